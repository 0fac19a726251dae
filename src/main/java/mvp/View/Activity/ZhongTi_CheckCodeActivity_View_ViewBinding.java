/*
 * Binds the checkcode activity's five views from a root view into its fields. It also sets
 * debouncing click listeners that route ll_cha to back() and tv_num to againSend(). unbind clears
 * those fields and listeners exactly once.
 */
package mvp.View.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

import widget.InputVerifyCodeEditText;

public class ZhongTi_CheckCodeActivity_View_ViewBinding implements Unbinder {
  private ZhongTi_CheckCodeActivity_View target;

  private View llChaClickView;

  private View tvNumClickView;

  @UiThread
  public ZhongTi_CheckCodeActivity_View_ViewBinding(ZhongTi_CheckCodeActivity_View target) {
    // The single-argument form binds against the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_CheckCodeActivity_View_ViewBinding(final ZhongTi_CheckCodeActivity_View target,
      View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error thrown when the id is missing from the
    // layout or has the wrong type.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", InputVerifyCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_cha, "field 'll_cha' and method 'back'");
    target.ll_cha = Utils.castView(view, R.id.ll_cha, "field 'll_cha'", ImageView.class);
    // The view is kept so unbind can detach its listener later.
    llChaClickView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // re-enabled, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tv_num' and method 'againSend'");
    target.tv_num = Utils.castView(view, R.id.tv_num, "field 'tv_num'", TextView.class);
    tvNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.againSend();
      }
    });
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongTi_CheckCodeActivity_View target = this.target;
    // target is cleared before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.ll_cha = null;
    target.tv_num = null;
    target.tv_text = null;
    target.tv_text1 = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    llChaClickView.setOnClickListener(null);
    llChaClickView = null;
    tvNumClickView.setOnClickListener(null);
    tvNumClickView = null;
  }
}
