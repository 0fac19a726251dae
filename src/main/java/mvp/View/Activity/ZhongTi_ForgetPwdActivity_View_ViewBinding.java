/*
 * Looks up the phone input, the next button and the title text under a root view and assigns them
 * to the activity's fields. It also attaches click listeners that call subMit for the next button
 * and back for the back image. unbind clears these fields and listeners, and can succeed only once
 * per binding.
 */
package mvp.View.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

import customView.ClearEditText;

import widget.ObserverButton;

public class ZhongTi_ForgetPwdActivity_View_ViewBinding implements Unbinder {
  private ZhongTi_ForgetPwdActivity_View target;

  private View btnNextView;

  private View backImgView;

  @UiThread
  public ZhongTi_ForgetPwdActivity_View_ViewBinding(ZhongTi_ForgetPwdActivity_View target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_ForgetPwdActivity_View_ViewBinding(final ZhongTi_ForgetPwdActivity_View target,
      View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    // One lookup serves both the field and the click binding; the view is kept in btnNextView so
    // unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'subMit'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", ObserverButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subMit();
      }
    });
    target.found_title_tv = Utils.findRequiredViewAsType(source, R.id.found_title_tv, "field 'found_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'back'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongTi_ForgetPwdActivity_View target = this.target;
    // Because target is nulled on the first call, a second unbind fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.btn_next = null;
    target.found_title_tv = null;

    // Removing the listeners drops the anonymous listeners that capture target, so these views no
    // longer keep the activity reachable.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
