/*
 * Wires the statistics fragment to its layout. The constructor looks up each required view id in
 * source, casts it to the field's type, and writes it straight into the fragment's package-private
 * fields. It also attaches debouncing click listeners that forward to selectDate, overDone,
 * noDone, haveDone and back. The five clicked views are kept so that unbind can detach their
 * listeners. unbind clears every bound field and listener, and it may run only once per binding.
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

public class ZhongTi_HistoryStaticMatainFragment_View_ViewBinding implements Unbinder {
  private ZhongTi_HistoryStaticMatainFragment_View target;

  /**
   * Held only so unbind can remove each listener; each one captures target.
   */
  private View selectDateClick;
  private View overDoneClick;
  private View noDoneClick;
  private View haveDoneClick;
  private View backClick;

  @UiThread
  public ZhongTi_HistoryStaticMatainFragment_View_ViewBinding(
      final ZhongTi_HistoryStaticMatainFragment_View target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails with this description string if the id is absent from source,
    // so every id here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_selectdate, "field 'tv_selectdate' and method 'selectDate'");
    target.tv_selectdate = Utils.castView(view, R.id.tv_selectdate, "field 'tv_selectdate'", TextView.class);
    selectDateClick = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a fast
    // double tap runs selectDate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    // Utils.findRequiredViewAsType combines the lookup and the cast for views that have no click
    // handler.
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_maintainSum = Utils.findRequiredViewAsType(source, R.id.tv_maintainSum, "field 'tv_maintainSum'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_yuqi = Utils.findRequiredViewAsType(source, R.id.tv_yuqi, "field 'tv_yuqi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yuqi, "field 'll_yuqi' and method 'overDone'");
    target.ll_yuqi = Utils.castView(view, R.id.ll_yuqi, "field 'll_yuqi'", LinearLayout.class);
    overDoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overDone();
      }
    });
    target.tv_undone = Utils.findRequiredViewAsType(source, R.id.tv_undone, "field 'tv_undone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_undone, "field 'll_undone' and method 'noDone'");
    target.ll_undone = Utils.castView(view, R.id.ll_undone, "field 'll_undone'", LinearLayout.class);
    noDoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noDone();
      }
    });
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_done, "field 'll_done' and method 'haveDone'");
    target.ll_done = Utils.castView(view, R.id.ll_done, "field 'll_done'", LinearLayout.class);
    haveDoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.haveDone();
      }
    });
    target.tv_done_yuqi = Utils.findRequiredViewAsType(source, R.id.tv_done_yuqi, "field 'tv_done_yuqi'", TextView.class);
    target.stati_recy = Utils.findRequiredViewAsType(source, R.id.stati_recy, "field 'stati_recy'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.notask_img = Utils.findRequiredViewAsType(source, R.id.notask_img, "field 'notask_img'", ImageView.class);
    target.matin_static_title = Utils.findRequiredViewAsType(source, R.id.matin_static_title, "field 'matin_static_title'", TextView.class);
    target.tv_numtext = Utils.findRequiredViewAsType(source, R.id.tv_numtext, "field 'tv_numtext'", TextView.class);
    target.tv_zhunshi = Utils.findRequiredViewAsType(source, R.id.tv_zhunshi, "field 'tv_zhunshi'", TextView.class);
    target.tv_baifenhao = Utils.findRequiredViewAsType(source, R.id.tv_baifenhao, "field 'tv_baifenhao'", TextView.class);
    // back_img has no field in the fragment; only its click is wired.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'back'");
    backClick = view;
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
    ZhongTi_HistoryStaticMatainFragment_View target = this.target;
    // target doubles as the bound flag: the first unbind clears it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are released;
    // nested_scrollview and appbar_layout are not among them.
    target.tv_selectdate = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_maintainSum = null;
    target.tv_percent = null;
    target.tv_yuqi = null;
    target.ll_yuqi = null;
    target.tv_undone = null;
    target.ll_undone = null;
    target.tv_done = null;
    target.ll_done = null;
    target.tv_done_yuqi = null;
    target.stati_recy = null;
    target.smartRefreshLayout = null;
    target.notask_img = null;
    target.matin_static_title = null;
    target.tv_numtext = null;
    target.tv_zhunshi = null;
    target.tv_baifenhao = null;

    // Removing the listeners breaks the reference from each view back to the fragment through the
    // captured target.
    selectDateClick.setOnClickListener(null);
    selectDateClick = null;
    overDoneClick.setOnClickListener(null);
    overDoneClick = null;
    noDoneClick.setOnClickListener(null);
    noDoneClick = null;
    haveDoneClick.setOnClickListener(null);
    haveDoneClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
