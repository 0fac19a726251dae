/*
 * Connects the three @BindView fields of ZhongTi_MainPlanFragment_View to views found by id in the
 * inflated root, and disconnects them again. The constructor fills the fields. unbind nulls them
 * and the stored target, so each binding can be cleared only once.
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

public class ZhongTi_MainPlanFragment_View_ViewBinding implements Unbinder {
  private ZhongTi_MainPlanFragment_View target;

  @UiThread
  public ZhongTi_MainPlanFragment_View_ViewBinding(ZhongTi_MainPlanFragment_View target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type, so a
    // layout missing these ids fails at bind time.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_notask = Utils.findRequiredViewAsType(source, R.id.ll_notask, "field 'll_notask'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongTi_MainPlanFragment_View target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recycler_view = null;
    target.ll_notask = null;
  }
}
