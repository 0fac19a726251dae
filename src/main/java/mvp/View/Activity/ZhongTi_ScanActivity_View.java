/*
 * Scans an elevator QR code with a ZXingView and routes the result by the int type read from the
 * launch bundle. Task and repair types check the code against the registration code passed in
 * BUNDLE_CODE and return it to the caller with SCANRESULT_CODE. The location type forwards the
 * code to the location report screen. The home type first sends the last Baidu fix and the code to
 * the presenter, and the bean that reaches scanCompleteApply picks the detail screen to open. Each
 * onStart starts the camera and one location request, and onStop stops both. With no network, or
 * by the user's choice, the scan can be skipped in favour of manual code entry or an empty code.
 */
package mvp.View.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.liftinfo.activity.LiftInfoActivity;

import base.BaseActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import mvp.Contract.Activity.ZhongTi_ScanActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_ElevatorScan_Bean;
import mvp.Presenter.Activity.ZhongTi_ScanActivity_Presenter;

import utils.AppUtils;
import utils.L;
import utils.NetworkUtil;
import utils.ToastUtils;

import widget.DefineDialog;

/**
 * 扫描界面
 */
@Route(path = "/ARouterHttp/zhongti/ScanActivity")
public class ZhongTi_ScanActivity_View extends BaseActivity<ZhongTi_ScanActivity_Contract.View, ZhongTi_ScanActivity_Presenter>
        implements ZhongTi_ScanActivity_Contract.View, QRCodeView.Delegate {

    private static final String TAG = "ZhongTi_ScanActivity_Vi";

    private ZXingView mZXingView;
    private ImageView mFlashlightImg;
    private RelativeLayout title_re;
    /**
     * latitude and longitude hold strings parsed from the location listener's result. They stay
     * null until the first fix arrives, and that null state blocks the home path in
     * onScanQRCodeSuccess.
     */
    private String latitude;
    private String longitude;
    /**
     * Flashlight state flipped by taps on flashlight_img. It starts false, so the first tap turns
     * the light on.
     */
    private boolean isOpen;
    private SharedPreferences sps;
    public static final int SCANREQUSET_CODE = 100;
    /**
     * Result code used together with the twoDimensionCode extra, both for a real scan and for a
     * skip that returns an empty string.
     */
    public static final int SCANRESULT_CODE = 101;
    public static final int SCANREQUSET_CODE_ADVANCE = 102;

    /**
     * Intent extra key for the task's registration code, which onScanQRCodeSuccess compares with
     * the code taken from the scanned QR string.
     */
    public static final String BUNDLE_CODE = "BUNDLE_CODE";

    // 代表扫描界面的类型
    // 维修类型
    public static int REPAIR_TYPE = 1;
    // 报位置类型
    public static int LOCATION_TYPE = 2;
    // 首页直接扫描的类型
    public static int HOME_TYPE = 3;
    // 任务类型
    public static int MATAIN_TYPE = 0;

    /**
     * Set from the bundle's "type" int. Bundle.getInt returns 0 when the key is missing, and 0
     * equals MATAIN_TYPE, so an untyped launch behaves like a task scan. Any value outside 0 to 3
     * makes a successful scan only vibrate and makes the skip button only close its dialog.
     */
    public int type;
    private TextView scan_title_tv;
    private TextView skip_scan_tv;
    private ImageView device_code_img;
    /**
     * Last non-empty scan result. The home path finishes asynchronously, so scanCompleteApply
     * reads this field later and passes it on to the next screen.
     */
    private String twoDimensionCode;
    /**
     * Starts empty, but init overwrites it with the BUNDLE_CODE extra whenever an intent exists.
     */
    private String task_registe_code="";

    @Override
    protected boolean isActionBar() {
        return false;
    }

    @Override
    protected void initActionBar() {
    }

    @Override
    protected int getLayoutId() {
        // Keeps the preferences handle and picks the layout from area_code. 0, which is also the
        // result when the key is absent, gives the changzhou layout, 1 gives the kaifeng layout,
        // and any other value gives the generic one.
        sps =getSharedPreferences("assistant", Context.MODE_PRIVATE);
        int areaCode=sps.getInt("area_code",0);
        if(areaCode==0)
            return R.layout.zhongti_act_scan_layout_changzhou;
        else if(areaCode==1)
            return R.layout.zhongti_act_scan_layout_kaifeng;
        else
            return R.layout.zhongti_act_scan_layout;
    }

    @Override
    protected void initView() {
        title_re = findViewById(R.id.title_re);
        mZXingView = (ZXingView) findViewById(R.id.zxingview);
        mFlashlightImg = (ImageView) findViewById(R.id.flashlight_img);
        // Registers this activity as the QRCodeView.Delegate, so decoded strings arrive in
        // onScanQRCodeSuccess and camera errors arrive in onScanQRCodeOpenCameraError.
        mZXingView.setDelegate(this);
        toolbar_img_left = (ImageView) findViewById(R.id.toolbar_img_left);
        scan_title_tv = (TextView) findViewById(R.id.scan_title_tv);
        skip_scan_tv = (TextView) findViewById(R.id.skip_scan_tv);
        device_code_img = (ImageView) findViewById(R.id.device_code_img);
    }

    @Override
    protected void init() {
        // Failures while setting the status bar flags are only printed, so the screen still opens.
        try {
            // 这样就将状态栏文字颜色改为暗色
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.e("aaaaaaa","aaaaaaaaa"+!NetworkUtil.isNetworkAvailable(mContext));
        //判断网络环境，如果网络不好则需要跳过扫描功能，输入编号去处理相关事务
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            skipNetDialog();
        }

        // The home scan hides the skip link and shows the device-code shortcut instead. Every
        // other type hides the shortcut and wires the skip link to skipScanDialog.
        if (type == HOME_TYPE) {
            skip_scan_tv.setVisibility(View.GONE);
            device_code_img.setVisibility(View.VISIBLE);
        } else {
            skip_scan_tv.setVisibility(View.VISIBLE);
            skip_scan_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    skipScanDialog();
                }
            });
            device_code_img.setVisibility(View.GONE);
        }

        if(getIntent()!=null){
            task_registe_code=getIntent().getStringExtra(BUNDLE_CODE);
        }
    }

    /**
     * Shown when init finds no network. Confirming opens InputEquipmentCodeActivity and closes the
     * scanner; cancelling only dismisses the dialog, so scanning goes on.
     */
    public void skipNetDialog() {
        DefineDialog eliminateTimeCheckDialog = new DefineDialog.Builder(this)
                .setTitle("网络异常提示")
                .setMessage("当前网络环境较差，请使用输入设备代码功能")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ARouter.getInstance().build("/ARouterHttp/zhongti/InputEquipmentCodeActivity").navigation();

                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        eliminateTimeCheckDialog.show();
        // Called after show, this stops a touch outside the dialog from dismissing it, so the user
        // has to press one of the two buttons.
        eliminateTimeCheckDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Reachable only through skip_scan_tv, which init wires up only for types other than home.
     */
    public void skipScanDialog() {
        new DefineDialog.Builder(this)
                .setTitle("跳过二维码扫描")
                .setMessage("无法扫描电梯救援码标识牌，跳过二维码扫描")
                .setPositiveButton("跳过", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Task and repair callers get SCANRESULT_CODE with the same
                        // twoDimensionCode extra a real scan fills, set here to an empty string,
                        // so a skip shows up as that empty value.
                        if (type == MATAIN_TYPE || type == REPAIR_TYPE) {
                            Intent intent = new Intent();
                            intent.putExtra("twoDimensionCode", "");
                            setResult(SCANRESULT_CODE, intent);
                            mZXingView.stopSpot();
                            finish();
                        } else if (type == LOCATION_TYPE) {
                            Bundle bundle = new Bundle();
                            bundle.putString("twoDimensionCode", "");
                            ARouter.getInstance().build("/ARouterHttp/zhongti/LocationReportActivity")
                                    .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                                    .with(bundle)
                                    .navigation();
                            mZXingView.stopSpot();
                            finish();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onClickListener() {
        // Both images go to this activity's onClick override. The back arrow gets its own
        // listener, which only finishes the activity.
        mFlashlightImg.setOnClickListener(this);
        device_code_img.setOnClickListener(this);
        toolbar_img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Flips isOpen first and then calls the matching ZXingView method, so the flag always
        // names the last request made.
        if (v.getId() == R.id.flashlight_img) {
            if (isOpen) {
                isOpen = false;
                mZXingView.closeFlashlight();
            } else {
                isOpen = true;
                mZXingView.openFlashlight();
            }
        } else if (v.getId() == R.id.device_code_img) {
            ARouter.getInstance().build("/ARouterHttp/zhongti/InputEquipmentCodeActivity").navigation();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initImmersionBar(R.color.colorTransparent80, true);

        // A location request is made on every start, because onStop stops the client.
        initLocation();
        mZXingView.startCamera(); // 打开摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        // The camera and the location client are released before super.onStop so neither keeps
        // running in the background; onStart starts both again.
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A 200 ms buzz that confirms a non-empty decode.
        vibrator.vibrate(200);
    }

    @Override
    public ZhongTi_ScanActivity_Presenter initPresenter() {
        return new ZhongTi_ScanActivity_Presenter();
    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        twoDimensionCode = result;
        Log.v(TAG, result);

        if (!TextUtils.isEmpty(twoDimensionCode)) {
            vibrate();
            if (type == MATAIN_TYPE || type == REPAIR_TYPE) {
                Log.v(TAG, "scan result:" + result);
                // For task and repair scans, AppUtils.getCodeFromQrcode takes a code from the QR
                // string, and that code must equal task_registe_code. On a mismatch the activity
                // finishes without calling setResult, so the caller receives no SCANRESULT_CODE.
                if(!task_registe_code.equals(AppUtils.getCodeFromQrcode(result))){
                    ToastUtils.showToast(this,"扫描结果不匹配，请扫描任务电梯！");
                    mZXingView.stopSpot();
                    finish();
                    return;
                }
                // On a match the raw scan string is returned, not the extracted code.
                Intent intent = new Intent();
                intent.putExtra("twoDimensionCode", result);
                setResult(SCANRESULT_CODE, intent);
                mZXingView.stopSpot();
                finish();
            } else if (type == LOCATION_TYPE) {
                Bundle bundle = new Bundle();
                bundle.putString("twoDimensionCode", result);
                ARouter.getInstance().build("/ARouterHttp/zhongti/LocationReportActivity")
                        .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                        .with(bundle)
                        .navigation();
                mZXingView.stopSpot();
                finish();
            } else if (type == HOME_TYPE) {
                // 首页扫描需要先检查位置
                if (latitude != null && !latitude.isEmpty()) {
                    // Longitude is set in the same listener call as latitude, so checking latitude
                    // alone covers both. The code goes to the presenter with both coordinates, and
                    // this class continues in locationCheckApply.
                    mPresenter.requestLocationCheck(latitude, longitude, result);
                } else {
                    // Without a fix yet, a new single location request starts and recognition
                    // resumes, so the user can scan again once coordinates arrive.
                    ToastUtils.showToast(this,"暂未获取到位置,请重试");
                    //初始化位置信息
                    initLocation();
                    mZXingView.startSpotAndShowRect();
                }
            }


        } else {
            // An empty decode restarts the preview and recognition instead of routing anywhere, so
            // scanning simply goes on.
            mZXingView.startCamera();
            mZXingView.startSpotAndShowRect();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        Log.i(TAG, "onCameraAmbientBrightnessChanged: 这里好像就是写打开闪光灯的 : " + isDark);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "onScanQRCodeOpenCameraError: 打开相机错误");
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        type = bundle.getInt("type");
    }

    @Override
    public void scanCompleteApply(ZhongTi_ElevatorScan_Bean bean) {
        // A null bean returns early without stopping the scan or finishing, which leaves the
        // scanner open.
        if (bean == null) {
            return;
        }

        // Routes by the operation string. "0", "1" and "2" all open ElevatorScanInfoActivity with
        // the whole bean and the scanned code. "3" opens MaintainDetailsActivity with the plan id
        // and isScanning false. "4" starts LiftInfoActivity with the elevator id. Any other value
        // opens nothing, but the scanner still stops and finishes below.
        if (bean.getOperation().equals("0") || bean.getOperation().equals("1") || bean.getOperation().equals("2")) {

            Bundle bundle = new Bundle();
            bundle.putParcelable("elevatorScanBean", bean);
            bundle.putString("twoDimensionCode", twoDimensionCode);
            ARouter.getInstance().build("/ARouterHttp/zhongti/ElevatorScanInfoActivity")
                    .with(bundle)
                    .navigation();

        } else if (bean.getOperation().equals("3")) {//保养详情

            Bundle bundle = new Bundle();
            bundle.putString("planId", bean.getMaintainPlanId());
            bundle.putBoolean("isScanning", false);
            bundle.putString("twoDimensionCode", twoDimensionCode);
            ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainDetailsActivity")
                    .with(bundle)
                    .navigation();

        } else if (bean.getOperation().equals("4")) {//梯详情

            Intent intent = new Intent(mContext, LiftInfoActivity.class);
            intent.putExtra("elevatorId", bean.getElevatorId());
            mContext.startActivity(intent);

        }

        mZXingView.stopSpot();
        finish();
    }

    @Override
    public void scanFail() {
        // Closes the scanner without setting a result or starting another screen.
        finish();
    }

    @Override
    public void locationCheckApply(String result) {
        // Second step of the home path: the string passed here is sent on to requestElevatorScan.
        // This class handles elevator-scan outcomes in scanCompleteApply and scanFail.
        mPresenter.requestElevatorScan(result);
    }


/*****************************************location******************************************************/
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Stops the client at the first fix so that only one location is taken. It then passes the
         * bd09ll coordinates to AppUtils.bd_decrypt and splits the returned comma-separated string
         * with longitude first. For example, "113.26,23.13" gives latitude "23.13" and longitude
         * "113.26".
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 只定位一次，收到结果即停止
            mLocationClient.stop();
            //获取纬度信息
            latitude = AppUtils.bd_decrypt(location.getLongitude(), location.getLatitude()).split(",")[1];

            //获取经度信息
            longitude = AppUtils.bd_decrypt(location.getLongitude(), location.getLatitude()).split(",")[0];

        }

    }

    /**
     * Replaced on each initLocation call. Both onStop and the listener stop it.
     */
    public LocationClient mLocationClient;
    /**
     * The same listener instance is reused, so initLocation can unregister it from the old client
     * before registering it on a new one.
     */
    private MyLocationListener myListener = new MyLocationListener();

    private void initLocation() {
        // Tears down the previous client first, so repeated calls from onStart and from the home
        // retry leave no old client running and do not stack listener registrations.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        try {
            // If the constructor throws, the field keeps the previous, already stopped client,
            // which is then registered and started again. On a first call the field stays null and
            // no request is made.
            mLocationClient = new LocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocationClient != null) {
            mLocationClient.registerLocationListener(myListener);//注册监听函数

            LocationClientOption option = new LocationClientOption();

            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 设置定位模式为高精度
            option.setCoorType("bd09ll");
            // 设置返回经纬度坐标类型
            // bd09ll：百度经纬度坐标；
            option.setScanSpan(0);
            // 设置为0，则代表单次定位，即仅定位一次

            option.setOpenGps(true);
            // 设置使用gps

            option.setLocationNotify(false);
            // 设置当GPS有效时不按照1S/1次频率输出GPS结果

            option.setIsNeedAddress(true);
            // 设置需要地址信息

            mLocationClient.setLocOption(option);

            mLocationClient.start();
            // 发起定位请求

        }
    }
    /**
     * The back arrow, found in initView and set in onClickListener to finish the activity.
     */
    private ImageView toolbar_img_left;
}
