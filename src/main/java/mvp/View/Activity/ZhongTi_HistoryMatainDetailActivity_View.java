/*
 * Loads one maintenance record by planId from URL_MAITAIN_DETAIL and fills the screen from it. The
 * refresh layout drives loading: init() calls autoRefresh, which runs the listener set in
 * initView, so the request runs on entry and on each pull, with load-more turned off. show()
 * copies every field, keeps elevatorId for liftFile, and the activity does its own request, so its
 * presenter is an empty BasePresenter.
 */
package mvp.View.Activity;

import adapter.ZhongTi_ImageView_Adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Model.ResponseBean.ZhongTi_MaintainDetails_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

import utils.StringUtils;
import utils.ToastUtils;

/**
 * A done maintenance record (extra "planId"): the elevator, the result, the workers, photos,
 * signature and remarks. A tap on a shortened row shows its full text.
 */
@Route(path = "/ARouterHttp/zhongti/MatainDetailActivity")
public class ZhongTi_HistoryMatainDetailActivity_View extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    /**
     * Each shortened row has a twin ending in 1 holding the same text in full; the twin's
     * visibility, flipped with its arrow, decides whether the full text shows.
     */
    TextView tv_registerCode, tv_housingName, tv_housingName1, tv_elevatorName, tv_elevatorName1, tv_address, tv_address1,
            tv_brand, tv_modal, tv_eleType, tv_retedLoad, tv_maintainType, tv_startRunTime, tv_propertyUnitName,
            tv_propertyUnitName1, tv_result, tv_user, tv_commit_time, tv_location, tv_resultCode, tv_remark, tv_line;
    LinearLayout ll_housingName, ll_elevatorName, ll_address;
    ImageView iv_housingName_arrow, iv_elevatorName_arrow, iv_address_arrow, iv_propertyUnitName_arrow, iv_sign;
    RecyclerView gridView;
    RelativeLayout rl_remark_title;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * planId comes from the extras; elevatorId stays null until a detail has loaded.
     */
    private String planId, elevatorId;

    @Override
    protected void getBundleValue(Bundle bundle) {
        planId = bundle.getString("planId");
    }

    @Override
    protected void initView() {
        // Photos are laid out three to a row.
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> request());
    }

    @Override
    protected void init() {
        smartRefreshLayout.autoRefresh();
    }

    private void request() {
        RequestParam param = new RequestParam();
        param.addParameter("planId", planId);
        param.addParameter("userType", "1");
        HttpUtils.getInstance(this).getRequest(HttpUrlPath.URL_MAITAIN_DETAIL, param, new OnResultObjectCallBack<ZhongTi_MaintainDetails_BaseBean>(this) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object object, ZhongTi_MaintainDetails_BaseBean bean) {
                // The refresh spinner stops before the result is checked, so it ends on success
                // and refusal alike; onFailure stops it as well.
                smartRefreshLayout.finishRefresh();
                // A success with no bean falls to the toast branch with the server's message.
                if (isSuccess && bean != null) show(bean.getMaintainDeatil());
                else ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onFailure(Object object, Exception e) {
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void show(ZhongTi_MaintainList_Bean d) {
        // Kept for liftFile, which passes it on as "elevatorId".
        elevatorId = d.getElevatorId();
        tv_registerCode.setText(StringUtils.checkEmpty(d.getRegisterCode()));
        both(tv_housingName, tv_housingName1, d.getHousingName());
        both(tv_elevatorName, tv_elevatorName1, d.getElevatorName());
        both(tv_address, tv_address1, d.getAddress());
        both(tv_propertyUnitName, tv_propertyUnitName1, d.getPropertyUnitName());
        tv_brand.setText(StringUtils.checkEmpty(d.getBrand()));
        tv_modal.setText(StringUtils.checkEmpty(d.getModal()));
        tv_eleType.setText(StringUtils.checkEmpty(d.getEleType()));
        tv_retedLoad.setText(StringUtils.checkEmpty(d.getRetedLoad()));
        tv_startRunTime.setText(StringUtils.checkEmpty(d.getStartRunTime()));
        // maintainType "1" to "4" indexes this table from one: "3" gives 半年保养. Any other value,
        // such as null, "5" or "12", shows "--".
        String[] types = {"半月保养", "季度保养", "半年保养", "年度保养"};
        String type = d.getMaintainType();
        tv_maintainType.setText(type != null && type.matches("[1-4]") ? types[Integer.parseInt(type) - 1] : "--");
        // Only "1" reads as 合格; any other value, null included, shows 不合格.
        tv_result.setText("1".equals(d.getMaintainResult()) ? "合格" : "不合格");
        // Example: counts 20, 1 and 3 give 合格20项，不合格1项，无此项3项; a null conform count leaves the line
        // blank.
        tv_resultCode.setText(d.getMaintainConform() == null ? "" : "合格" + d.getMaintainConform() + "项，不合格" + d.getMaintainUnConform() + "项，无此项" + d.getNoMaintainConform() + "项");
        // The group member is appended after 、 only when present, e.g. A alone or A、B.
        tv_user.setText(StringUtils.checkEmpty(d.getUserName()) + (TextUtils.isEmpty(d.getGroupUserName()) ? "" : "、" + d.getGroupUserName()));
        tv_commit_time.setText(StringUtils.checkEmpty(d.getPracticalMaintainTime()));
        tv_location.setText(StringUtils.checkEmpty(d.getLocation()));
        gridView.setAdapter(new ZhongTi_ImageView_Adapter(this, d.getMaintainImg(), R.layout.childgrid_item));
        Glide.with(this).load(d.getSignUrl()).into(iv_sign);
        // The remark title and text share one visibility, both hidden when the remark is empty or
        // null.
        int remark = TextUtils.isEmpty(d.getRemarks()) ? View.GONE : View.VISIBLE;
        rl_remark_title.setVisibility(remark);
        tv_remark.setVisibility(remark);
        tv_remark.setText(d.getRemarks());
    }

    /**
     * Writes the same checked text to a row and its full-text twin, so opening the twin shows the
     * current value.
     */
    private static void both(TextView shortText, TextView fullText, String value) {
        shortText.setText(StringUtils.checkEmpty(value));
        fullText.setText(StringUtils.checkEmpty(value));
    }

    /**
     * Flips a twin between shown and gone and turns the arrow to match, 0 degrees closed and 90
     * open. Anything not VISIBLE, INVISIBLE included, counts as closed, so the first tap opens it.
     */
    private static void toggle(View fullText, View arrow) {
        boolean open = fullText.getVisibility() != View.VISIBLE;
        fullText.setVisibility(open ? View.VISIBLE : View.GONE);
        arrow.setRotation(open ? 90 : 0);
    }

    /**
     * Each of these four handlers toggles one row's full text and arrow.
     */
    void useHouse() {
        toggle(tv_housingName1, iv_housingName_arrow);
    }

    void name() {
        toggle(tv_elevatorName1, iv_elevatorName_arrow);
    }

    void address() {
        toggle(tv_address1, iv_address_arrow);
    }

    void propertyUnit() {
        toggle(tv_propertyUnitName1, iv_propertyUnitName_arrow);
    }

    void back() {
        finish();
    }

    /**
     * Needs a loaded detail, since elevatorId is only set in show().
     */
    void liftFile() {
        Bundle bundle = new Bundle();
        bundle.putString("elevatorId", elevatorId);
        ARouter.getInstance().build("/ARouterHttp/zhongti/MyLiftFileActivity").with(bundle).navigation();
    }

    @Override
    protected void onClickListener() {
    }

    @Override
    protected void initActionBar() {
        setActionBar("保养记录详情", R.color.tv_3, R.color.white, true, false);
        toolbar_img_right.setImageResource(R.mipmap.ic_elevator);
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_history_matain_detail;
    }

    @Override
    public BasePresenter<BaseView> initPresenter() {
        // An empty anonymous BasePresenter fills the base class's presenter slot; the network work
        // here goes through HttpUtils directly.
        return new BasePresenter<BaseView>() {
        };
    }
}
