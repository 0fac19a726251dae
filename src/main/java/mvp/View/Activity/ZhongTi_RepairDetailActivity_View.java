/*
 * Shows one emergency repair task, read-only, identified by the faultId in the launch bundle.
 * BaseActivity drives setup: getBundleValue reads the id, and initView builds the three-column
 * photo grid and the refresh listener. init then starts the first refresh, whose listener runs
 * request; a successful response is rendered by show. The static hasChange flag is set from other
 * screens and checked in onResume. name, address and type fold or unfold the three long rows,
 * while liftFile opens the elevator file screen for the elevator of the last loaded detail.
 */
package mvp.View.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assistant.bean.response.RepairDetailBean;
import assistant.utils.ImageLoader;

import base.BaseActivity;
import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import evvoria.CommonARouterPath;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import utils.AppUtils;
import utils.ToastUtils;

/**
 * 应急维修详情: the task with its handling report. Reloads on return when hasChange is 1 (the
 * fault reason screen sets it after a report).
 */
@Route(path = CommonARouterPath.ZHONGTI_URL_REPAIR_DETAIL_ACTIVITY)
public class ZhongTi_RepairDetailActivity_View extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    /**
     * Static, so another screen can set it while this one is in the background; onResume reacts
     * only to the value 1.
     */
    public static int hasChange;

    /**
     * Each of name, address and fault type has a one-line view and a full-text view (suffix 1),
     * and toggle swaps between them.
     */
    TextView tv_elevatorName, tv_elevatorName1, tv_address, tv_address1, tv_breakdownFaultType, tv_breakdownFaultType1;
    TextView tv_elevatorFloor, tv_contactNumber, tv_createTime, tv_user, tv_resultOpinion;
    LinearLayout ll_elevatorName;
    RelativeLayout ll_address, ll_breakdownFaultType, rl_photos;
    ImageView iv_elevatorName_arrow, iv_address_arrow, iv_breakdownFaultType_arrow;
    RecyclerView gridView;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Stays 0 when no bundle is passed; it is the only request parameter.
     */
    private long faultId;
    /**
     * Remains 0 until a detail has loaded, so liftFile would send "0" before then.
     */
    private long elevatorId;
    /**
     * Backs the photo grid adapter; show clears and refills this same list instead of replacing
     * it.
     */
    private final ArrayList<String> photos = new ArrayList<>();

    @Override
    public BasePresenter<BaseView> initPresenter() {
        // An empty presenter: this screen makes its own request.
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_repair_detail;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        if (bundle != null) faultId = bundle.getLong("faultId");
    }

    @Override
    protected void initView() {
        // Three photo thumbnails per row.
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        gridView.setAdapter(new SuperAdapter<String>(this, photos, R.layout.item_help_pic) {
            @Override
            public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
                // default_error is the image shown for a URL that fails to load.
                ImageLoader.getInstance().loadImage(mContext, item, R.mipmap.default_error, (ImageView) holder.findViewById(R.id.iv));
            }
        });
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> request());
    }

    @Override
    protected void init() {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the flag before reloading means one setting of it gives exactly one reload.
        if (hasChange == 1) {
            hasChange = 0;
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onClickListener() {
    }

    @Override
    protected void initActionBar() {
        setActionBar("应急维修详情", R.color.text_typeface_1, com.just.agentweb.R.color.white, true, true);
        toolbar_img_right.setImageResource(R.mipmap.word_img);
    }

    private void request() {
        RequestParam param = new RequestParam();
        param.addParameter("faultId", faultId);
        HttpUtils.getInstance(this).getRequest(HttpUrlPath.URL_REPAIR_DETAIL, param, new OnResultObjectCallBack<RepairDetailBean.DataBean>(this) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object object, RepairDetailBean.DataBean data) {
                smartRefreshLayout.finishRefresh();
                if (isSuccess) {
                    // Only the faultDetail part of the response is rendered.
                    show(data.getFaultDetail());
                } else if (code == 2) {
                    // Code 2 goes home with flag 1, the expired-session case in AppUtils.toHome,
                    // and shows no toast.
                    AppUtils.toHome(mContext, 1);
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }

            @Override
            public void onFailure(Object object, Exception e) {
                smartRefreshLayout.finishRefresh();
                // The previously shown detail stays on screen.
                ToastUtils.showToast(mContext, "服务器请求失败");
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void show(RepairDetailBean.DataBean.FaultDetailBean d) {
        // Saved so that liftFile can open the file for this elevator.
        elevatorId = d.getElevatorId();
        both(tv_elevatorName, tv_elevatorName1, d.getElevatorName());
        both(tv_address, tv_address1, d.getAddress());
        both(tv_breakdownFaultType, tv_breakdownFaultType1, d.getBreakdownFaultType());
        tv_elevatorFloor.setText(orDash(d.getElevatorFloor()));
        tv_contactNumber.setText(orDash(d.getContactNumber()));
        tv_createTime.setText(orDash(d.getCreateTime()));
        tv_user.setText(orDash(d.getMaintainUserName()));
        tv_resultOpinion.setText(orDash(d.getResultOpinion()));
        photos.clear();
        // A null photo list is treated like an empty one: the grid empties and the photo section
        // is hidden.
        if (d.getSceneFileCode() != null) photos.addAll(d.getSceneFileCode());
        gridView.getAdapter().notifyDataSetChanged();
        rl_photos.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The folded row and the full view get the same text, so unfolding reveals the complete value.
     */
    private static void both(TextView line, TextView detail, String text) {
        line.setText(orDash(text));
        detail.setText(orDash(text));
    }

    private static String orDash(String text) {
        // Blank values display as a dash, e.g. null or "" gives "--", while "3" stays "3".
        return text == null || text.isEmpty() ? "--" : text;
    }

    /** Shows the full text under a one-line row, or folds it again. */
    private static void toggle(TextView line, TextView detail, ImageView arrow) {
        // The state is read from the full view: when it is hidden, the call opens it and rotates
        // the arrow to 90, and the next call reverses this.
        boolean open = detail.getVisibility() != View.VISIBLE;
        detail.setVisibility(open ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the one-line row's space, so the layout does not jump.
        line.setVisibility(open ? View.INVISIBLE : View.VISIBLE);
        arrow.setRotation(open ? 90 : 0);
    }

    void name() {
        toggle(tv_elevatorName, tv_elevatorName1, iv_elevatorName_arrow);
    }

    void address() {
        toggle(tv_address, tv_address1, iv_address_arrow);
    }

    void type() {
        toggle(tv_breakdownFaultType, tv_breakdownFaultType1, iv_breakdownFaultType_arrow);
    }

    void back() {
        finish();
    }

    void liftFile() {
        Bundle bundle = new Bundle();
        // Passed as a string, e.g. 42 becomes "42".
        bundle.putString("elevatorId", elevatorId + "");
        ARouter.getInstance().build(CommonARouterPath.ZHONGTI_LIFT_FILE_ACTIVITY).with(bundle).navigation();
    }
}
