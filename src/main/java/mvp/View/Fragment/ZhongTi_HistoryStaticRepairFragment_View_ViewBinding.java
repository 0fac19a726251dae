/*
 * Connects the fragment's fields to views in its inflated layout and sends clicks on four views to
 * its handler methods. The constructor looks up each id in source, checks its type and stores it
 * in the target. It keeps a reference to every clicked view so that unbind can detach its
 * listener. unbind clears the fields and listeners and can run only once.
 */
package mvp.View.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhongTi_HistoryStaticRepairFragment_View_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here means the bindings were already cleared.
   */
  private ZhongTi_HistoryStaticRepairFragment_View target;

  /**
   * Kept only so unbind can remove the click listeners from these four views.
   */
  private View selectDateView;
  private View llUndoneView;
  private View llDoneView;
  private View backImgView;

  @UiThread
  public ZhongTi_HistoryStaticRepairFragment_View_ViewBinding(
      final ZhongTi_HistoryStaticRepairFragment_View target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming this description if the id is absent from source;
    // the same view then serves as both field and click target.
    view = Utils.findRequiredView(source, R.id.tv_selectdate, "field 'tv_selectdate' and method 'selectDate'");
    // castView checks that the view is a TextView before it is assigned to the field.
    target.tv_selectdate = Utils.castView(view, R.id.tv_selectdate, "field 'tv_selectdate'", TextView.class);
    selectDateView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap opens the date picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_maintainSum = Utils.findRequiredViewAsType(source, R.id.tv_maintainSum, "field 'tv_maintainSum'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_undone = Utils.findRequiredViewAsType(source, R.id.tv_undone, "field 'tv_undone'", TextView.class);
    // Clicks on the undone tab call noDone, which sets status "0" and reloads.
    view = Utils.findRequiredView(source, R.id.ll_undone, "field 'll_undone' and method 'noDone'");
    target.ll_undone = Utils.castView(view, R.id.ll_undone, "field 'll_undone'", LinearLayout.class);
    llUndoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noDone();
      }
    });
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    // Clicks on the done tab call haveDone, which sets status "1" and reloads.
    view = Utils.findRequiredView(source, R.id.ll_done, "field 'll_done' and method 'haveDone'");
    target.ll_done = Utils.castView(view, R.id.ll_done, "field 'll_done'", LinearLayout.class);
    llDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.haveDone();
      }
    });
    target.stati_recy = Utils.findRequiredViewAsType(source, R.id.stati_recy, "field 'stati_recy'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.notask_img = Utils.findRequiredViewAsType(source, R.id.notask_img, "field 'notask_img'", ImageView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_jixiuText = Utils.findRequiredViewAsType(source, R.id.tv_jixiuText, "field 'tv_jixiuText'", TextView.class);
    target.tv_baifenhao = Utils.findRequiredViewAsType(source, R.id.tv_baifenhao, "field 'tv_baifenhao'", TextView.class);
    target.tv_wanchenglv = Utils.findRequiredViewAsType(source, R.id.tv_wanchenglv, "field 'tv_wanchenglv'", TextView.class);
    // back_img has no field in the fragment; only its view is kept, so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'back'");
    backImgView = view;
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
    ZhongTi_HistoryStaticRepairFragment_View target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_selectdate = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_maintainSum = null;
    target.tv_percent = null;
    target.tv_undone = null;
    target.ll_undone = null;
    target.tv_done = null;
    target.ll_done = null;
    target.stati_recy = null;
    target.smartRefreshLayout = null;
    target.notask_img = null;
    target.tv_title1 = null;
    target.tv_jixiuText = null;
    target.tv_baifenhao = null;
    target.tv_wanchenglv = null;

    // Detaching the listeners releases the anonymous listener objects that captured the target.
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    llUndoneView.setOnClickListener(null);
    llUndoneView = null;
    llDoneView.setOnClickListener(null);
    llDoneView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
