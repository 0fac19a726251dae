/*
 * Assigns the profile activity's annotated view fields by looking up their ids under a source
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as the source. Each lookup throws if the id is missing or the view has another type.
 */
package mvp.View.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

import widget.CircularImage;

public class ZhongTi_MyInforActivity_View_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fields; null once unbind has run.
   */
  private ZhongTi_MyInforActivity_View target;

  @UiThread
  public ZhongTi_MyInforActivity_View_ViewBinding(ZhongTi_MyInforActivity_View target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_MyInforActivity_View_ViewBinding(ZhongTi_MyInforActivity_View target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_workLicense = Utils.findRequiredViewAsType(source, R.id.tv_workLicense, "field 'tv_workLicense'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", CircularImage.class);
    target.headimg_re = Utils.findRequiredViewAsType(source, R.id.headimg_re, "field 'headimg_re'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongTi_MyInforActivity_View target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view drops the activity's references to the layout after unbind.
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_company = null;
    target.tv_workLicense = null;
    target.tv_time = null;
    target.iv_image = null;
    target.headimg_re = null;
  }
}
