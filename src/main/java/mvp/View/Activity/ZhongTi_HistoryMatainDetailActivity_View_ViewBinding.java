/*
 * Binds the detail activity's text, image, list, layout and refresh views from a root view into
 * the activity's fields, and attaches debounced click listeners that call the activity's handler
 * methods. The constructor does all lookups up front, so a missing or mistyped view fails at bind
 * time instead of at first use. Six view fields keep the clickable views so that unbind can detach
 * their listeners. unbind must run at most once: it clears the activity's fields and listeners,
 * and a second call throws.
 */
package mvp.View.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhongTi_HistoryMatainDetailActivity_View_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that null as the marker that bindings
   * are already cleared.
   */
  private ZhongTi_HistoryMatainDetailActivity_View target;

  /**
   * This and the five similar fields below hold the views that got click listeners, because some
   * of them, such as the toolbar and property-unit views, have no field on the activity through
   * which unbind could reach them.
   */
  private View view7f080253;

  private View view7f080247;

  private View view7f080235;

  private View view7f0803dc;

  private View view7f0803de;

  private View view7f080265;

  @UiThread
  public ZhongTi_HistoryMatainDetailActivity_View_ViewBinding(
      ZhongTi_HistoryMatainDetailActivity_View target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_HistoryMatainDetailActivity_View_ViewBinding(
      final ZhongTi_HistoryMatainDetailActivity_View target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tv_registerCode = Utils.findRequiredViewAsType(source, R.id.tv_registerCode, "field 'tv_registerCode'", TextView.class);
    target.tv_housingName = Utils.findRequiredViewAsType(source, R.id.tv_housingName, "field 'tv_housingName'", TextView.class);
    // Found and cast in two steps because the same view is both stored in a field and given a
    // listener; the description names both so an error reports each use.
    view = Utils.findRequiredView(source, R.id.ll_housingName, "field 'll_housingName' and method 'useHouse'");
    target.ll_housingName = Utils.castView(view, R.id.ll_housingName, "field 'll_housingName'", LinearLayout.class);
    // Kept here so unbind can remove this listener even after the activity's field is cleared.
    view7f080253 = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // pending, so a double tap calls useHouse once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured by the listener, which is why unbind must detach it for the activity
        // to be released.
        target.useHouse();
      }
    });
    target.iv_housingName_arrow = Utils.findRequiredViewAsType(source, R.id.iv_housingName_arrow, "field 'iv_housingName_arrow'", ImageView.class);
    target.tv_housingName1 = Utils.findRequiredViewAsType(source, R.id.tv_housingName1, "field 'tv_housingName1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_elevatorName, "field 'll_elevatorName' and method 'name'");
    target.ll_elevatorName = Utils.castView(view, R.id.ll_elevatorName, "field 'll_elevatorName'", LinearLayout.class);
    view7f080247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.name();
      }
    });
    target.iv_elevatorName_arrow = Utils.findRequiredViewAsType(source, R.id.iv_elevatorName_arrow, "field 'iv_elevatorName_arrow'", ImageView.class);
    target.tv_elevatorName = Utils.findRequiredViewAsType(source, R.id.tv_elevatorName, "field 'tv_elevatorName'", TextView.class);
    target.tv_elevatorName1 = Utils.findRequiredViewAsType(source, R.id.tv_elevatorName1, "field 'tv_elevatorName1'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'address'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    view7f080235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    target.tv_address1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tv_address1'", TextView.class);
    target.iv_address_arrow = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow, "field 'iv_address_arrow'", ImageView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_modal = Utils.findRequiredViewAsType(source, R.id.tv_modal, "field 'tv_modal'", TextView.class);
    target.tv_eleType = Utils.findRequiredViewAsType(source, R.id.tv_eleType, "field 'tv_eleType'", TextView.class);
    target.tv_retedLoad = Utils.findRequiredViewAsType(source, R.id.tv_retedLoad, "field 'tv_retedLoad'", TextView.class);
    target.tv_maintainType = Utils.findRequiredViewAsType(source, R.id.tv_maintainType, "field 'tv_maintainType'", TextView.class);
    target.tv_startRunTime = Utils.findRequiredViewAsType(source, R.id.tv_startRunTime, "field 'tv_startRunTime'", TextView.class);
    target.tv_propertyUnitName = Utils.findRequiredViewAsType(source, R.id.tv_propertyUnitName, "field 'tv_propertyUnitName'", TextView.class);
    target.tv_propertyUnitName1 = Utils.findRequiredViewAsType(source, R.id.tv_propertyUnitName1, "field 'tv_propertyUnitName1'", TextView.class);
    target.iv_propertyUnitName_arrow = Utils.findRequiredViewAsType(source, R.id.iv_propertyUnitName_arrow, "field 'iv_propertyUnitName_arrow'", ImageView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_commit_time = Utils.findRequiredViewAsType(source, R.id.tv_commit_time, "field 'tv_commit_time'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // The field is named gridView but is bound as a RecyclerView, so code using it must treat it
    // as one.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", RecyclerView.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    target.tv_resultCode = Utils.findRequiredViewAsType(source, R.id.tv_resultCode, "field 'tv_resultCode'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.rl_remark_title = Utils.findRequiredViewAsType(source, R.id.rl_remark_title, "field 'rl_remark_title'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Bound only for its click handler, so no activity field is set and this view field is the
    // sole reference unbind has.
    view = Utils.findRequiredView(source, R.id.toolbar_img_left, "method 'back'");
    view7f0803dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Same pattern: a click-only binding whose view is kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.toolbar_img_right_parent, "method 'liftFile'");
    view7f0803de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liftFile();
      }
    });
    // Click-only binding; the activity's tv_propertyUnitName1 and arrow fields are bound
    // separately above and are not this layout.
    view = Utils.findRequiredView(source, R.id.ll_propertyUnitName, "method 'propertyUnit'");
    view7f080265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.propertyUnit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongTi_HistoryMatainDetailActivity_View target = this.target;
    // Calling unbind twice reaches this throw because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity even if a later step
    // fails.
    this.target = null;

    // After these assignments any activity code that touches these fields gets a
    // NullPointerException, so they must not be used after unbind.
    target.tv_registerCode = null;
    target.tv_housingName = null;
    target.ll_housingName = null;
    target.iv_housingName_arrow = null;
    target.tv_housingName1 = null;
    target.ll_elevatorName = null;
    target.iv_elevatorName_arrow = null;
    target.tv_elevatorName = null;
    target.tv_elevatorName1 = null;
    target.tv_address = null;
    target.ll_address = null;
    target.tv_address1 = null;
    target.iv_address_arrow = null;
    target.tv_brand = null;
    target.tv_modal = null;
    target.tv_eleType = null;
    target.tv_retedLoad = null;
    target.tv_maintainType = null;
    target.tv_startRunTime = null;
    target.tv_propertyUnitName = null;
    target.tv_propertyUnitName1 = null;
    target.iv_propertyUnitName_arrow = null;
    target.tv_result = null;
    target.tv_user = null;
    target.tv_commit_time = null;
    target.tv_location = null;
    target.gridView = null;
    target.iv_sign = null;
    target.tv_resultCode = null;
    target.tv_remark = null;
    target.tv_line = null;
    target.rl_remark_title = null;
    target.smartRefreshLayout = null;

    // Removing each listener drops the last link from the views to the captured activity; the view
    // fields are then nulled too.
    view7f080253.setOnClickListener(null);
    view7f080253 = null;
    view7f080247.setOnClickListener(null);
    view7f080247 = null;
    view7f080235.setOnClickListener(null);
    view7f080235 = null;
    view7f0803dc.setOnClickListener(null);
    view7f0803dc = null;
    view7f0803de.setOnClickListener(null);
    view7f0803de = null;
    view7f080265.setOnClickListener(null);
    view7f080265 = null;
  }
}
