/*
 * Connects the three @BindView fields of ZhongTi_MainRecordFragment_View to views found by id in
 * the inflated root. unbind later clears them. Clearing nulls the fields and the target reference,
 * so unbind works once per binding.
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

public class ZhongTi_MainRecordFragment_View_ViewBinding implements Unbinder {
  private ZhongTi_MainRecordFragment_View target;

  @UiThread
  public ZhongTi_MainRecordFragment_View_ViewBinding(ZhongTi_MainRecordFragment_View target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent from source or the view is not of the
    // requested class.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_notask = Utils.findRequiredViewAsType(source, R.id.ll_notask, "field 'll_notask'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongTi_MainRecordFragment_View target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recycler_view = null;
    target.ll_notask = null;
  }
}
