/*
 * Shows a plan's details, reloaded on every onResume and on onCompleted. The bean's status selects
 * the button's action: a finished plan opens its done record, an in-progress plan (iswb "1") opens
 * the record screen, and otherwise the start flow runs. The start flow needs a location fix, then
 * the plan check, whose iswb answer leads to the scan, an early-maintenance dialog or a message.
 * After scanning, or straight away when isScanning is false, chooseWay picks single or two-person
 * maintenance. The oneClick flag blocks further taps while the plan check is pending.
 */
package mvp.View.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;

import mvp.Contract.Activity.ZhongTi_MaintainDetailsActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;
import mvp.Presenter.Activity.ZhongTi_MaintainDetailsActivity_Presenter;

import utils.AppUtils;
import utils.SharedPreferencesHelper;
import utils.StringUtils;
import utils.ToastUtils;

import widget.DefineDialog;

/**
 * 保养详情 of "planId". Starting: the plan check at the worker's position (isHavingMaintainPlan;
 * a plan before its day is moved to today first), the task scan unless "isScanning" is false
 * (the caller scanned already and passes "twoDimensionCode"), then alone (newStartMaintain) or
 * with a co-worker (SelectWorkerActivity); a started plan continues in the record screen, a finished
 * one opens its done record.
 */
@Route(path = "/ARouterHttp/zhongti/MaintainDetailsActivity")
public class ZhongTi_MaintainDetailsActivity_View extends BaseActivity<ZhongTi_MaintainDetailsActivity_Contract.View, ZhongTi_MaintainDetailsActivity_Presenter>
        implements ZhongTi_MaintainDetailsActivity_Contract.View {
    /**
     * Indexed by maintainType "1" to "4"; index 0 is never read because the regex in
     * setMaintainDetails admits only those four digits.
     */
    private static final String[] TYPES = {"", "半月保养", "季度保养", "半年保养", "年度保养"};
    private TextView start_maintain;
    private String planId;
    /**
     * Defaults to true; the bundle sets it false when the caller has already scanned.
     */
    private boolean isScanning = true;
    private String twoDimensionCode;
    private ZhongTi_MaintainList_Bean bean;
    private String latitude, longitude;
    /**
     * Set false when the plan check is sent and back to true only through oneClickChangeTrue.
     */
    private boolean oneClick = true;
    private LocationClient mLocationClient;

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_maintain_details;
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        // The bundle is read without a null test, so this screen has to be opened with extras;
        // planId keys every request made here.
        planId = bundle.getString("planId");
        isScanning = bundle.getBoolean("isScanning", true);
        twoDimensionCode = bundle.getString("twoDimensionCode");
    }

    @Override
    protected void initView() {
        start_maintain = findViewById(R.id.start_maintain);
    }

    @Override
    protected void init() {
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stops after the first result so a single fix is kept; a non-null latitude is
                // what onClick treats as "position available".
                mLocationClient.stop();
                String[] position = AppUtils.bd_decrypt(location.getLongitude(), location.getLatitude()).split(",");
                longitude = position[0];
                latitude = position[1];
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume means the status and button text are current after returning from
        // the scan, worker-selection or record screens.
        mPresenter.requestMaintainDetails(planId);
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onClickListener() {
        start_maintain.setOnClickListener(this);
    }

    @Override
    protected void initActionBar() {
        setActionBar("保养详情", R.color.text_typeface_1, R.color.white, true, false);
    }

    @Override
    public ZhongTi_MaintainDetailsActivity_Presenter initPresenter() {
        return new ZhongTi_MaintainDetailsActivity_Presenter();
    }

    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(StringUtils.checkEmpty(text));
    }

    @Override
    public void setMaintainDetails(ZhongTi_MaintainList_Bean bean) {
        this.bean = bean;
        show(R.id.registration_code, bean.getRegisterCode());
        show(R.id.elevator_name, bean.getElevatorName());
        show(R.id.elevator_address, bean.getAddress());
        show(R.id.use_company, bean.getHousingName());
        show(R.id.maintain_company, bean.getUnitName());
        // The regex guards parseInt, so for example "3" shows 季度保养 while "5" or "" shows an empty
        // text.
        show(R.id.maintain_type, bean.getMaintainType().matches("[1-4]") ? TYPES[Integer.parseInt(bean.getMaintainType())] : "");
        show(R.id.plan_date, bean.getPlanDate());
        show(R.id.group_worker, bean.getGroupUserName());
        if (finished()) {
            show(R.id.maintain_status, "保养完成：" + bean.getMaintainTime());
            start_maintain.setText("查看保养记录");
        } else if ("1".equals(bean.getIswb())) {
            show(R.id.maintain_status, "保养中");
            start_maintain.setText("继续保养");
        } else {
            show(R.id.maintain_status, "未开始");
            start_maintain.setText("开始保养");
        }
        // Enabled only once details are shown; onClick also ignores taps while bean is null.
        start_maintain.setEnabled(true);
    }

    private boolean finished() {
        // Both status "1" and "3" count as finished.
        return "1".equals(bean.getMaintainStatus()) || "3".equals(bean.getMaintainStatus());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Ignores other views, taps before details load, and taps while a plan check is in flight.
        if (view.getId() != R.id.start_maintain || bean == null || !oneClick) return;
        if (finished()) {
            Bundle bundle = new Bundle();
            bundle.putString("planId", planId);
            ARouter.getInstance().build("/ARouterHttp/zhongti/MatainDetailActivity").with(bundle).navigation();
        } else if ("1".equals(bean.getIswb())) {
            openRecord();
        } else if (latitude == null) {
            ToastUtils.showToast(this, "暂未获取到位置,请重试");
            mLocationClient.start();
        } else {
            // Cleared before the request so a second tap cannot send another check.
            oneClick = false;
            mPresenter.requestIsHavingMaintainPlan(bean.getElevatorId(), planId, latitude, longitude);
        }
    }

    @Override
    public void oneClickChangeTrue() {
        oneClick = true;
    }

    @Override
    public void setTaskHintDialog(String iswb, String planId, String msg) {
        // iswb "0" from the plan check means the plan can start now, so the flow goes straight to
        // scanning.
        if ("0".equals(iswb)) {
            scan();
        } else if ("1".equals(iswb)) {
            // iswb "1" asks to confirm early maintenance. Confirming moves the plan via
            // requestUpdateMaintainPlan, and updateMaintainPlanSuccess continues with scan();
            // cancelling simply stops the flow.
            new DefineDialog.Builder(this).setTitle("提前保养").setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mPresenter.requestUpdateMaintainPlan(bean.getElevatorId());
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void updateMaintainPlanSuccess() {
        scan();
    }

    private void scan() {
        // When isScanning is false, the code passed in the bundle is used and the scan screen is
        // skipped.
        if (isScanning) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", ZhongTi_ScanActivity_View.MATAIN_TYPE);
            // The scan screen gets the plan's register code under its BUNDLE_CODE key, together
            // with MATAIN_TYPE.
            bundle.putString(ZhongTi_ScanActivity_View.BUNDLE_CODE, bean.getRegisterCode());
            ARouter.getInstance().build("/ARouterHttp/zhongti/ScanActivity").with(bundle).navigation(this, ZhongTi_ScanActivity_View.SCANREQUSET_CODE);
        } else {
            chooseWay();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan that returns SCANRESULT_CODE continues; any other result leaves the flow
        // idle. The data intent is then read without a null test.
        if (requestCode == ZhongTi_ScanActivity_View.SCANREQUSET_CODE && resultCode == ZhongTi_ScanActivity_View.SCANRESULT_CODE) {
            twoDimensionCode = data.getStringExtra("twoDimensionCode");
            chooseWay();
        }
    }

    private void chooseWay() {
        // The positive button is two-person maintenance, which goes to SelectWorkerActivity with
        // selectType 1 and the task bundle.
        new DefineDialog.Builder(this).setTitle("开始保养").setMessage("请选择保养方式").setPositiveButton("双人保养", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Bundle bundle = taskBundle();
                bundle.putString("twoDimensionCode", twoDimensionCode);
                bundle.putInt("selectType", 1);
                // An empty second-worker id is passed as null rather than "".
                bundle.putString("userId2", TextUtils.isEmpty(bean.getUserId2()) ? null : bean.getUserId2());
                ARouter.getInstance().build("/ARouterHttp/zhongti/SelectWorkerActivity").with(bundle).navigation();
            }
        }).setNegativeButton("单人保养", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Single maintenance starts directly with the scanned code; startMaintainSuccess
                // then decides whether to open the record screen.
                mPresenter.requestStartMaintain(bean.getElevatorId(), planId, "0", twoDimensionCode);
            }
        }).create().show();
    }

    @Override
    public void startMaintainSuccess(String iswb, String planId, String msg) {
        // Only iswb "0" opens the record screen; any other value shows the server's message.
        if ("0".equals(iswb)) {
            openRecord();
        } else {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void onCompleted() {
        mPresenter.requestMaintainDetails(planId);
    }

    @Override
    public void handleError(String msg) {
        // Falls back to a generic retry message when the server message is empty.
        ToastUtils.showToast(this, TextUtils.isEmpty(msg) ? "请求失败，请重试" : msg);
    }

    /**
     * The shared task fields used by both the worker-selection route and the record screen.
     */
    private Bundle taskBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("elevatorId", bean.getElevatorId());
        bundle.putString("planId", planId);
        bundle.putString("maintainType", bean.getMaintainType());
        bundle.putString("elevatorType", bean.getEleType());
        bundle.putString("registerCode", bean.getRegisterCode());
        bundle.putString("useCompany", bean.getHousingName());
        return bundle;
    }

    /**
     * The record screen with what SelectWorkerActivity gives it, the co-worker stored as it does
     * (the presenter made the bean's null texts "").
     */
    private void openRecord() {
        SharedPreferencesHelper common = new SharedPreferencesHelper(this, "SharedPreferences_Common");
        // The co-worker's name and avatars are stored under the same SharedPreferences_Common keys
        // the record screen reads.
        common.put("SAME_GROUP_NAME", bean.getGroupUserName());
        common.put("SAME_GROUP_AVATAR", bean.getPortrait());
        common.put("SAME_GROUP_AVATAR2", bean.getPortrait2());
        Bundle bundle = taskBundle();
        bundle.putInt("isConfirmReport", bean.getIsConfirmReport());
        bundle.putString("reportContent", bean.getReportContent());
        // The whole bean goes along as JSON under BUNDLE_TASK_INFO, which the record screen
        // forwards to its submit chain.
        bundle.putString("BUNDLE_TASK_INFO", new Gson().toJson(bean));
        // Started with request code 2001; this class does not handle that result, and onResume
        // refreshes the details on return.
        ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainRecordTabActivity").with(bundle).navigation(this, 2001);
    }
}
