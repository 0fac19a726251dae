/*
 * Looks up DianTiZiLiaoFragment's four ImageViews and two LinearLayout groups by id in the
 * inflated view, assigns them to its fields, and nulls them again in unbind. Construction must
 * follow inflation, and unbind may be called only once.
 */
package mvp.View.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

public class DianTiZiLiaoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws IllegalStateException.
   */
  private DianTiZiLiaoFragment target;

  @UiThread
  public DianTiZiLiaoFragment_ViewBinding(DianTiZiLiaoFragment target, View source) {
    this.target = target;

    // The library throws if an id is missing or the view is not the requested class, so the layout
    // must contain all six ids.
    target.hegebaogao = Utils.findRequiredViewAsType(source, R.id.hegebaogao, "field 'hegebaogao'", ImageView.class);
    target.hegebaogaoGroup = Utils.findRequiredViewAsType(source, R.id.hegebaogao_group, "field 'hegebaogaoGroup'", LinearLayout.class);
    target.dengjibiao = Utils.findRequiredViewAsType(source, R.id.dengjibiao, "field 'dengjibiao'", ImageView.class);
    target.dengjibiaoGroup = Utils.findRequiredViewAsType(source, R.id.dengjibiao_group, "field 'dengjibiaoGroup'", LinearLayout.class);
    target.dengjizheng = Utils.findRequiredViewAsType(source, R.id.dengjizheng, "field 'dengjizheng'", ImageView.class);
    target.shiyongbiaozhi = Utils.findRequiredViewAsType(source, R.id.shiyongbiaozhi, "field 'shiyongbiaozhi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DianTiZiLiaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same six fields the constructor set, so none of them outlives the view.
    target.hegebaogao = null;
    target.hegebaogaoGroup = null;
    target.dengjibiao = null;
    target.dengjibiaoGroup = null;
    target.dengjizheng = null;
    target.shiyongbiaozhi = null;
  }
}
