/*
 * ButterKnife binding that fills the activity's three @BindView fields from its view tree and
 * nulls them again on unbind. The one-argument constructor uses the window's decor view as the
 * root. findRequiredViewAsType throws when an id is missing or has the wrong type, naming the
 * field in the message.
 */
package mvp.View.Activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhongTi_ApplyLiftActivity_View_ViewBinding implements Unbinder {
  private ZhongTi_ApplyLiftActivity_View target;

  @UiThread
  public ZhongTi_ApplyLiftActivity_View_ViewBinding(ZhongTi_ApplyLiftActivity_View target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_ApplyLiftActivity_View_ViewBinding(ZhongTi_ApplyLiftActivity_View target,
      View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_notask = Utils.findRequiredViewAsType(source, R.id.ll_notask, "field 'll_notask'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongTi_ApplyLiftActivity_View target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recycler_view = null;
    target.ll_notask = null;
  }
}
