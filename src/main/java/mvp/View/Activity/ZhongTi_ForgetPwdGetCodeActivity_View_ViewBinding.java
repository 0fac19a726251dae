/*
 * Looks up the code and password inputs, the resend label, the submit button and the title text
 * under a root view, and assigns them to the activity's fields. It attaches click listeners that
 * call againSend, subMit and back. unbind clears those fields and listeners and can succeed only
 * once per binding.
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

public class ZhongTi_ForgetPwdGetCodeActivity_View_ViewBinding implements Unbinder {
  private ZhongTi_ForgetPwdGetCodeActivity_View target;

  private View tvNumView;

  private View btnOverView;

  private View llBackView;

  @UiThread
  public ZhongTi_ForgetPwdGetCodeActivity_View_ViewBinding(ZhongTi_ForgetPwdGetCodeActivity_View target) {
    // The decor view serves as the root, so the layout must be set before this runs, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_ForgetPwdGetCodeActivity_View_ViewBinding(
      final ZhongTi_ForgetPwdGetCodeActivity_View target, View source) {
    this.target = target;

    View view;
    target.et_captha = Utils.findRequiredViewAsType(source, R.id.et_captha, "field 'et_captha'", ClearEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", ClearEditText.class);
    // tv_num is both a field and a click target, so one lookup feeds the typed cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tv_num' and method 'againSend'");
    target.tv_num = Utils.castView(view, R.id.tv_num, "field 'tv_num'", TextView.class);
    tvNumView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not fire
    // two code requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.againSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_over, "field 'btn_over' and method 'subMit'");
    target.btn_over = Utils.castView(view, R.id.btn_over, "field 'btn_over'", ObserverButton.class);
    btnOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subMit();
      }
    });
    target.found_loginpwd_tv = Utils.findRequiredViewAsType(source, R.id.found_loginpwd_tv, "field 'found_loginpwd_tv'", TextView.class);
    // The back container is bound only for its click, so no activity field holds it; llBackView
    // keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    llBackView = view;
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
    ZhongTi_ForgetPwdGetCodeActivity_View target = this.target;
    // Because target is nulled right after this check, a repeated unbind fails here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_captha = null;
    target.et_password = null;
    target.tv_num = null;
    target.btn_over = null;
    target.found_loginpwd_tv = null;

    // Removing each listener releases the target reference that the anonymous listeners capture.
    tvNumView.setOnClickListener(null);
    tvNumView = null;
    btnOverView.setOnClickListener(null);
    btnOverView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
