/*
 * Binds the views of a repair-detail activity to its fields and routes taps on five of those views
 * to its handler methods, then undoes all of it on request. The constructor looks up each view by
 * id under one root view and casts it to the field's type; a missing or mistyped view makes the
 * lookup throw. Five views also get click listeners that call methods on the target, and this
 * object keeps those views in its own fields. unbind may run once after construction: it clears
 * every target field and detaches each listener.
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

/**
 * Holds the activity and the views that carry listeners from construction until unbind drops both.
 */
public class ZhongTi_RepairDetailActivity_View_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the sign that the bindings were already cleared.
     */
    private ZhongTi_RepairDetailActivity_View target;

    /**
     * Each of these five views has a listener attached here; the views are kept so unbind can
     * detach the listeners, since two of them have no matching field on the target.
     */
    private View view7f080247;
    private View view7f080235;
    private View view7f080239;
    private View view7f0803dc;
    private View view7f0803de;

    @UiThread
    public ZhongTi_RepairDetailActivity_View_ViewBinding(ZhongTi_RepairDetailActivity_View target) {
        // The window's decor view is the lookup root, so any view in the activity's layout can be
        // found; the layout must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhongTi_RepairDetailActivity_View_ViewBinding(final ZhongTi_RepairDetailActivity_View target, View source) {
        this.target = target;

        // Reused for each clickable view, because that view is needed three times: to cast into
        // the field, to keep here, and to receive a listener.
        View view;
        target.tv_elevatorName = Utils.findRequiredViewAsType(source, R.id.tv_elevatorName, "field 'tv_elevatorName'", TextView.class);
        target.tv_elevatorName1 = Utils.findRequiredViewAsType(source, R.id.tv_elevatorName1, "field 'tv_elevatorName1'", TextView.class);
        // Found and cast in two steps rather than one, since the same view is also stored and
        // given a listener; the description names both the field and the method so an error shows
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.ll_elevatorName, "field 'll_elevatorName' and method 'name'");
        target.ll_elevatorName = Utils.castView(view, R.id.ll_elevatorName, "field 'll_elevatorName'", LinearLayout.class);
        view7f080247 = view;
        // The debouncing listener ignores a tap that comes right after another, so a quick double
        // tap does not call name() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.name();
            }
        });
        // Plain views with no click handler are found and cast in one step and are only stored on
        // the target.
        target.iv_elevatorName_arrow = Utils.findRequiredViewAsType(source, R.id.iv_elevatorName_arrow, "field 'iv_elevatorName_arrow'", ImageView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'address'");
        target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", RelativeLayout.class);
        view7f080235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.address();
            }
        });
        target.tv_address1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tv_address1'", TextView.class);
        target.iv_address_arrow = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow, "field 'iv_address_arrow'", ImageView.class);
        target.tv_breakdownFaultType = Utils.findRequiredViewAsType(source, R.id.tv_breakdownFaultType, "field 'tv_breakdownFaultType'", TextView.class);
        target.tv_breakdownFaultType1 = Utils.findRequiredViewAsType(source, R.id.tv_breakdownFaultType1, "field 'tv_breakdownFaultType1'", TextView.class);
        target.iv_breakdownFaultType_arrow = Utils.findRequiredViewAsType(source, R.id.iv_breakdownFaultType_arrow, "field 'iv_breakdownFaultType_arrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_breakdownFaultType, "field 'll_breakdownFaultType' and method 'type'");
        target.ll_breakdownFaultType = Utils.castView(view, R.id.ll_breakdownFaultType, "field 'll_breakdownFaultType'", RelativeLayout.class);
        view7f080239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.type();
            }
        });
        target.tv_elevatorFloor = Utils.findRequiredViewAsType(source, R.id.tv_elevatorFloor, "field 'tv_elevatorFloor'", TextView.class);
        target.tv_contactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contactNumber, "field 'tv_contactNumber'", TextView.class);
        target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        target.tv_resultOpinion = Utils.findRequiredViewAsType(source, R.id.tv_resultOpinion, "field 'tv_resultOpinion'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rl_photos = Utils.findRequiredViewAsType(source, R.id.rl_photos, "field 'rl_photos'", RelativeLayout.class);
        // This toolbar view is bound only to a method, with no target field, so the reference kept
        // here is the only handle unbind has to detach its listener.
        view = Utils.findRequiredView(source, R.id.toolbar_img_left, "method 'back'");
        view7f0803dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Like the left toolbar view, this one has only a method binding and is reachable at
        // unbind only through this field.
        view = Utils.findRequiredView(source, R.id.toolbar_img_right_parent, "method 'liftFile'");
        view7f0803de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.liftFile();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhongTi_RepairDetailActivity_View target = this.target;
        // A second unbind throws instead of doing nothing, because the target reference is already
        // gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so any later call to unbind meets the check above.
        this.target = null;

        // After this point the target's view fields are null, so code in the activity that runs
        // later must not use them.
        target.tv_elevatorName = null;
        target.tv_elevatorName1 = null;
        target.ll_elevatorName = null;
        target.iv_elevatorName_arrow = null;
        target.tv_address = null;
        target.ll_address = null;
        target.tv_address1 = null;
        target.iv_address_arrow = null;
        target.tv_breakdownFaultType = null;
        target.tv_breakdownFaultType1 = null;
        target.iv_breakdownFaultType_arrow = null;
        target.ll_breakdownFaultType = null;
        target.tv_elevatorFloor = null;
        target.tv_contactNumber = null;
        target.tv_createTime = null;
        target.tv_user = null;
        target.tv_resultOpinion = null;
        target.gridView = null;
        target.smartRefreshLayout = null;
        target.rl_photos = null;

        // Each listener captures the target, so it is detached before the reference is dropped;
        // otherwise the views would still hold the activity.
        view7f080247.setOnClickListener(null);
        view7f080247 = null;
        view7f080235.setOnClickListener(null);
        view7f080235 = null;
        view7f080239.setOnClickListener(null);
        view7f080239 = null;
        view7f0803dc.setOnClickListener(null);
        view7f0803dc = null;
        view7f0803de.setOnClickListener(null);
        view7f0803de = null;
    }
}
