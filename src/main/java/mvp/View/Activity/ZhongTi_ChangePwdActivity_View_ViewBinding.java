/*
 * ButterKnife binding for the change-password activity. It fills three EditText fields and the
 * confirm button, then attaches click listeners so the button calls subMit and the toolbar back
 * icon calls back. The two clickable views are kept in fields so unbind can detach their listeners
 * after nulling the activity's fields. DebouncingOnClickListener drops clicks that arrive before
 * the previous one has been processed.
 */
package mvp.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

public class ZhongTi_ChangePwdActivity_View_ViewBinding implements Unbinder {
  private ZhongTi_ChangePwdActivity_View target;

  private View btnSureView;

  private View backView;

  @UiThread
  public ZhongTi_ChangePwdActivity_View_ViewBinding(ZhongTi_ChangePwdActivity_View target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_ChangePwdActivity_View_ViewBinding(final ZhongTi_ChangePwdActivity_View target,
                                                    View source) {
    this.target = target;

    View view;
    target.input_userpw = Utils.findRequiredViewAsType(source, R.id.input_userpw, "field 'input_userpw'", EditText.class);
    target.input_usernewpw = Utils.findRequiredViewAsType(source, R.id.input_usernewpw, "field 'input_usernewpw'", EditText.class);
    target.input_usernewpw_confirm = Utils.findRequiredViewAsType(source, R.id.input_usernewpw_confirm, "field 'input_usernewpw_confirm'", EditText.class);
    // The description string appears in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'subMit'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.subMit();
      }
    });
    // The back icon is bound only to a method, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.toolbar_img_left, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongTi_ChangePwdActivity_View target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_userpw = null;
    target.input_usernewpw = null;
    target.input_usernewpw_confirm = null;
    target.btn_sure = null;

    // Detaching the listeners stops the views from calling back into the unbound activity.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
