/*
 * Binds the pager view into the statistics activity's field and clears it on unbind. A missing or
 * non-ViewPager view makes the constructor throw; unbind nulls the activity reference first, so
 * calling it a second time throws instead of clearing twice.
 */
package mvp.View.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

public class ZhongTi_HistoryStaticActivity_View_ViewBinding implements Unbinder {
  private ZhongTi_HistoryStaticActivity_View target;

  @UiThread
  public ZhongTi_HistoryStaticActivity_View_ViewBinding(
      ZhongTi_HistoryStaticActivity_View target) {
    // Looks up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_HistoryStaticActivity_View_ViewBinding(
      ZhongTi_HistoryStaticActivity_View target, View source) {
    this.target = target;

    target.statistics_viewPager = Utils.findRequiredViewAsType(source, R.id.statistics_viewPager, "field 'statistics_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongTi_HistoryStaticActivity_View target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statistics_viewPager = null;
  }
}
