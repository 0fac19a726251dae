/*
 * Connects the fragment's three bound view fields to the views with matching ids in the given
 * source view, and unbind clears them again.
 */
package mvp.View.Fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhongTi_RepairFragment_View_ViewBinding implements Unbinder {
  private ZhongTi_RepairFragment_View target;

  @UiThread
  public ZhongTi_RepairFragment_View_ViewBinding(ZhongTi_RepairFragment_View target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, and puts the quoted field name into
    // the message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_notask = Utils.findRequiredViewAsType(source, R.id.ll_notask, "field 'll_notask'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongTi_RepairFragment_View target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recycler_view = null;
    target.ll_notask = null;
  }
}
