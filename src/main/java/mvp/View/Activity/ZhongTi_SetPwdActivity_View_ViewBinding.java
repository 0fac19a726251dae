/*
 * Butter Knife binding for the password activity. The constructor looks up each annotated view by
 * ID, stores it in the activity's fields, and attaches debounced click listeners that call back,
 * sendregist and againSend. unbind reverses this: it clears the fields, detaches the listeners,
 * and throws if called a second time.
 */
package mvp.View.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

import customView.ClearEditText;

import widget.ObserverButton;

public class ZhongTi_SetPwdActivity_View_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private ZhongTi_SetPwdActivity_View target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewLlCha;

  private View viewBtnOver;

  private View viewTvDisclaimer;

  @UiThread
  public ZhongTi_SetPwdActivity_View_ViewBinding(ZhongTi_SetPwdActivity_View target) {
    // Uses the window's decor view as the search root, so every ID must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_SetPwdActivity_View_ViewBinding(ZhongTi_SetPwdActivity_View target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing or the view has the wrong type, so a layout change fails here
    // rather than later with a null field.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_cha, "field 'll_cha' and method 'back'");
    target.ll_cha = Utils.castView(view, R.id.ll_cha, "field 'll_cha'", LinearLayout.class);
    viewLlCha = view;
    // The debouncing listener drops a click that arrives immediately after another, so a double
    // tap on back or submit runs the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_over, "field 'btn_over' and method 'sendregist'");
    target.btn_over = Utils.castView(view, R.id.btn_over, "field 'btn_over'", ObserverButton.class);
    viewBtnOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendregist();
      }
    });
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.iv_agree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'iv_agree'", CheckBox.class);
    // The activity also calls setOnClickListener on this view. A View holds only one click
    // listener, so whichever is set last is the one that runs.
    view = Utils.findRequiredView(source, R.id.tv_disclaimer, "field 'tv_disclaimer' and method 'againSend'");
    target.tv_disclaimer = Utils.castView(view, R.id.tv_disclaimer, "field 'tv_disclaimer'", TextView.class);
    viewTvDisclaimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.againSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongTi_SetPwdActivity_View target = this.target;
    // A second unbind fails fast instead of setting already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.ll_cha = null;
    target.btn_over = null;
    target.tv_text = null;
    target.tv_text1 = null;
    target.iv_agree = null;
    target.tv_disclaimer = null;

    // Removing the listeners drops the anonymous classes that refer to the activity.
    viewLlCha.setOnClickListener(null);
    viewLlCha = null;
    viewBtnOver.setOnClickListener(null);
    viewBtnOver = null;
    viewTvDisclaimer.setOnClickListener(null);
    viewTvDisclaimer = null;
  }
}
