/*
 * Lets the user type an elevator's register code and opens the screen a scan of that code would
 * open. Location is requested when the screen starts; confirm needs a non-empty code and a
 * location fix, then disables the button and asks the presenter for a location check. The
 * presenter calls back through locationCheckApply, which chains the elevator scan, and through
 * scanCompleted and scanCompleteApply, where the bean's operation picks the next screen and this
 * one closes.
 */
package mvp.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import assistant.liftinfo.activity.LiftInfoActivity;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import mvp.Contract.Activity.ZhongTi_InputEquipmentCodeActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_ElevatorScan_Bean;
import mvp.Presenter.Activity.ZhongTi_InputEquipmentCodeActivity_Presenter;

import utils.AppUtils;
import utils.ToastUtils;

/**
 * 输入设备代码: the home scan by the elevator's register code (location check, then elevatorScan),
 * opening what the scan would open.
 */
@Route(path = "/ARouterHttp/zhongti/InputEquipmentCodeActivity")
public class ZhongTi_InputEquipmentCodeActivity_View extends BaseActivity<ZhongTi_InputEquipmentCodeActivity_Contract.View, ZhongTi_InputEquipmentCodeActivity_Presenter>
        implements ZhongTi_InputEquipmentCodeActivity_Contract.View {
    private EditText et_code;
    private View btn_confirm;
    /**
     * Set by the location listener; a null latitude means no fix has arrived yet.
     */
    private String latitude, longitude;
    private LocationClient mLocationClient;

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_input_equipment_code;
    }

    @Override
    protected void initView() {
        et_code = findViewById(R.id.et_code);
        btn_confirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void init() {
        initLocation();
    }

    @Override
    protected void onClickListener() {
        btn_confirm.setOnClickListener(this);
    }

    @Override
    protected void initActionBar() {
        setActionBar("输入设备代码", R.color.text_typeface_1, R.color.white, true, false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The base onClick runs first; only the confirm button goes further.
        if (view.getId() != R.id.btn_confirm) return;
        String code = et_code.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtils.showToast(this, "请输入设备代码");
        } else if (latitude == null) {
            ToastUtils.showToast(this, "暂未获取到位置,请重试");
            initLocation();
        } else {
            // Disabled to stop repeat taps while the check and scan run; scanCompleted enables it
            // again.
            btn_confirm.setEnabled(false);
            mPresenter.requestLocationCheck(latitude, longitude, code);
        }
    }

    @Override
    public ZhongTi_InputEquipmentCodeActivity_Presenter initPresenter() {
        return new ZhongTi_InputEquipmentCodeActivity_Presenter();
    }

    @Override
    public void locationCheckApply(String registerCode) {
        mPresenter.requestElevatorScan(registerCode);
    }

    @Override
    public void scanCompleted() {
        btn_confirm.setEnabled(true);
    }

    @Override
    public void scanCompleteApply(ZhongTi_ElevatorScan_Bean bean) {
        // A null bean stops here without navigating and leaves this screen open.
        if (bean == null) return;
        // The code is read again from the field and sent on as "twoDimensionCode" to whichever
        // screen opens.
        String code = et_code.getText().toString().trim();
        Bundle bundle = new Bundle();
        bundle.putString("twoDimensionCode", code);
        // Operation "3" opens maintenance details with the plan id and isScanning false, "4" opens
        // the lift info screen for the elevator, and any other value opens the scan info screen
        // with the whole bean.
        if ("3".equals(bean.getOperation())) {
            bundle.putString("planId", bean.getMaintainPlanId());
            bundle.putBoolean("isScanning", false);
            ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainDetailsActivity").with(bundle).navigation();
        } else if ("4".equals(bean.getOperation())) {
            startActivity(new Intent(this, LiftInfoActivity.class).putExtra("elevatorId", bean.getElevatorId()));
        } else {
            bundle.putParcelable("elevatorScanBean", bean);
            ARouter.getInstance().build("/ARouterHttp/zhongti/ElevatorScanInfoActivity").with(bundle).navigation();
        }
        // This screen closes after any of the three routes.
        finish();
    }

    private void initLocation() {
        // A previous client is stopped before a new one replaces it, so a retry does not leave two
        // running.
        if (mLocationClient != null) mLocationClient.stop();
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client stops on the first result, so one fix is kept.
                mLocationClient.stop();
                // The returned string holds longitude then latitude split at the comma, e.g.
                // "113.2,23.1" gives longitude 113.2 and latitude 23.1.
                String[] position = AppUtils.bd_decrypt(location.getLongitude(), location.getLatitude()).split(",");
                longitude = position[0];
                latitude = position[1];
            }
        });
        LocationClientOption option = new LocationClientOption();
        // Asks for bd09ll coordinates, the kind passed to bd_decrypt above.
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the client so location work does not continue after the screen is gone.
        if (mLocationClient != null) mLocationClient.stop();
        super.onDestroy();
    }
}
