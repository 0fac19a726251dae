/*
 * Fills SheBeiCanShuFragment's six TextView fields from the inflated view by id and nulls them in
 * unbind. Each instance binds one fragment and may be unbound only once.
 */
package mvp.View.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

public class SheBeiCanShuFragment_ViewBinding implements Unbinder {
  private SheBeiCanShuFragment target;

  @UiThread
  public SheBeiCanShuFragment_ViewBinding(SheBeiCanShuFragment target, View source) {
    // Kept so that unbind can reach the fields; unbind sets it to null.
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the library throw at that field,
    // leaving the earlier fields set.
    target.diantileixing = Utils.findRequiredViewAsType(source, R.id.diantileixing, "field 'diantileixing'", TextView.class);
    target.tuodongfangshi = Utils.findRequiredViewAsType(source, R.id.tuodongfangshi, "field 'tuodongfangshi'", TextView.class);
    target.erjileixing = Utils.findRequiredViewAsType(source, R.id.erjileixing, "field 'erjileixing'", TextView.class);
    target.zaizhongliang = Utils.findRequiredViewAsType(source, R.id.zaizhongliang, "field 'zaizhongliang'", TextView.class);
    target.edingsudu = Utils.findRequiredViewAsType(source, R.id.edingsudu, "field 'edingsudu'", TextView.class);
    target.jiceng = Utils.findRequiredViewAsType(source, R.id.jiceng, "field 'jiceng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheBeiCanShuFragment target = this.target;
    // A second unbind finds target already null and throws, rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diantileixing = null;
    target.tuodongfangshi = null;
    target.erjileixing = null;
    target.zaizhongliang = null;
    target.edingsudu = null;
    target.jiceng = null;
  }
}
