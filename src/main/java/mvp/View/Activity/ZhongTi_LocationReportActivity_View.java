/*
 * Gets a single location fix and shows its address, falling back to its coordinates. With no
 * scanned elevator code, the report button is enabled straight away. With a code, the position and
 * code go to the presenter for a location check, and the contract's locationCheckApply is the only
 * place here that enables the button. A report sends the stored latitude, longitude and code, and
 * success and failure both close the screen.
 */
package mvp.View.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import mvp.Contract.Activity.ZhongTi_LocationReportActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_LocationReportActivity_Presenter;

import utils.AppUtils;
import utils.ToastUtils;

/**
 * 位置上报: locates once; a scanned elevator ("twoDimensionCode") must pass the location check before
 * the report button works (a skipped scan reports the position alone).
 */
@Route(path = "/ARouterHttp/zhongti/LocationReportActivity")
public class ZhongTi_LocationReportActivity_View extends BaseActivity<ZhongTi_LocationReportActivity_Contract.View, ZhongTi_LocationReportActivity_Presenter>
        implements ZhongTi_LocationReportActivity_Contract.View {
    private TextView tv_location;
    private View btn_report;
    /**
     * Defaults to "" so the isEmpty checks need no null test; getBundleValue replaces it only with
     * a non-null string.
     */
    private String code = "";
    /**
     * Both stay null until the first usable fix arrives, and onClick sends them exactly as they
     * are.
     */
    private String latitude, longitude;
    private LocationClient mLocationClient;

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_location_report;
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        if (bundle != null && bundle.getString("twoDimensionCode") != null) {
            code = bundle.getString("twoDimensionCode");
        }
    }

    @Override
    protected void initView() {
        tv_location = findViewById(R.id.tv_location);
        btn_report = findViewById(R.id.btn_report);
        ((TextView) findViewById(R.id.tv_code)).setText(code.isEmpty() ? "未扫描电梯二维码" : "电梯：" + AppUtils.getCodeFromQrcode(code));
    }

    @Override
    protected void init() {
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first callback makes this a one-shot fix; a failed fix is not
                // retried automatically.
                mLocationClient.stop();
                if (!AppUtils.hasFix(location)) {
                    ToastUtils.showToast(ZhongTi_LocationReportActivity_View.this, "定位失败，请稍后重试");
                    return;
                }
                // The converted result is read as "longitude,latitude", so index 0 is the
                // longitude and index 1 the latitude.
                String[] position = AppUtils.bd_decrypt(location.getLongitude(), location.getLatitude()).split(",");
                longitude = position[0];
                latitude = position[1];
                // Without an address the text shows the coordinates, for example "23.1,113.3".
                tv_location.setText(location.getAddrStr() == null ? latitude + "," + longitude : location.getAddrStr());
                // No scanned code means no server check, so the button is enabled directly.
                if (code.isEmpty()) {
                    locationCheckApply();
                } else {
                    mPresenter.requestLocationCheck(latitude, longitude, code);
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        // Coordinates are requested in bd09ll and converted by bd_decrypt in the listener. A scan
        // span of 0 asks for one locate, and the address flag makes getAddrStr available.
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        // Stops a locate that may still be pending when the screen goes away.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onClickListener() {
        btn_report.setOnClickListener(this);
    }

    @Override
    protected void initActionBar() {
        setActionBar("位置上报", R.color.text_typeface_1, R.color.white, true, false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_report) {
            // Disabled before the request so repeated taps cannot send duplicate reports; it is
            // not re-enabled because both outcomes finish the screen.
            btn_report.setEnabled(false);
            mPresenter.requestLocationReport(latitude, longitude, code);
        }
    }

    @Override
    public ZhongTi_LocationReportActivity_Presenter initPresenter() {
        return new ZhongTi_LocationReportActivity_Presenter();
    }

    @Override
    public void locationCheckApply() {
        btn_report.setEnabled(true);
    }

    @Override
    public void reportSuccess() {
        finish();
    }

    @Override
    public void reportFailed() {
        finish();
    }
}
