/*
 * Connects ZhongTi_RegisterActivity_View's bound fields and click methods to views found in the
 * activity's window, and undoes the connection in unbind. The constructor looks up each required
 * view by id, assigns the fields, and attaches debouncing click listeners that call subMit,
 * delete, login and back. The four clickable views are kept in their own fields so unbind can
 * detach their listeners. unbind works once and throws if called a second time.
 */
package mvp.View.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

import widget.ObserverButton;

public class ZhongTi_RegisterActivity_View_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private ZhongTi_RegisterActivity_View target;

  private View view7f0800a2;

  private View view7f080243;

  private View view7f080468;

  private View view7f08023a;

  @UiThread
  public ZhongTi_RegisterActivity_View_ViewBinding(ZhongTi_RegisterActivity_View target) {
    // Searches the whole decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_RegisterActivity_View_ViewBinding(final ZhongTi_RegisterActivity_View target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing, and the quoted description names the field
    // or method in the error message.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btn_phone' and method 'subMit'");
    target.btn_phone = Utils.castView(view, R.id.btn_phone, "field 'btn_phone'", ObserverButton.class);
    view7f0800a2 = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subMit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'delete'");
    target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    view7f080243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    // tv_login and ll_cha have no fields in the activity; their views are stored only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    view7f080468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cha, "method 'back'");
    view7f08023a = view;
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
    ZhongTi_RegisterActivity_View target = this.target;
    // Clearing target first makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.et_phone = null;
    target.btn_phone = null;
    target.ll_delete = null;
    target.tv_text = null;
    target.tv_text1 = null;

    // Each listener is cleared before its view reference is dropped, so the views no longer call
    // back into the activity.
    view7f0800a2.setOnClickListener(null);
    view7f0800a2 = null;
    view7f080243.setOnClickListener(null);
    view7f080243 = null;
    view7f080468.setOnClickListener(null);
    view7f080468 = null;
    view7f08023a.setOnClickListener(null);
    view7f08023a = null;
  }
}
