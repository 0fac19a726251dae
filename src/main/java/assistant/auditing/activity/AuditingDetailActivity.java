/*
 * Shows a single coordinate audit record taken from intent extras, with its code, name, person,
 * time and location text, and places a marker for it on a Baidu map once location permissions are
 * granted. For a pending record (status 0), the reviewer can approve it or reject it with a reason
 * typed into a dialog. Both actions go through commit, which sends applyStatus 1 or 2 to
 * URL_COORDINATE_UPDATE and, on success, finishes with RESULT_OK. For records already decided
 * (status 1 or 2), the result is shown and the approve button becomes a plain back button. The
 * MapView's resume, pause and destroy calls are passed on from the activity lifecycle.
 */
package assistant.auditing.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import assistant.base.WaterBaseActivity;
import assistant.utils.StatusBarUtil;

import cn.gd95009.zhushou.R;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.tbruyelle.rxpermissions.RxPermissions;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import utils.AppUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

public class AuditingDetailActivity extends WaterBaseActivity {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tvDtCode;
    private TextView tvDtName;
    private TextView tvPerson;
    private TextView tvTime;
    private TextView tvSpecificLocation;
    private MapView mapview;
    private Button btnEnable;
    private Button btnDisable;
    private TextView tvStatus;
    /**
     * -1 when the extra is missing; it is sent unchanged in commit.
     */
    private int coordinateId;
    /**
     * 0 means pending, 1 approved, 2 rejected; any other value matches no case in initData and
     * leaves the layout as inflated.
     */
    private int status;
    private String dtCode;
    private String dtName;
    private String person;
    private String time;
    private String longitude;
    private String latitude;
    private String specificLocation;
    private String remark;
    private LinearLayout ll_status;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auditing_confirm_detail;
    }

    @Override
    protected void initWidget() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue1), 0);
        StatusBarUtil.setDarkMode(this);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tvDtCode = (TextView) findViewById(R.id.tv_dt_code);
        tvDtName = (TextView) findViewById(R.id.tv_dt_name);
        tvPerson = (TextView) findViewById(R.id.tv_person);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvSpecificLocation = (TextView) findViewById(R.id.tv_specificLocation);
        mapview = (MapView) findViewById(R.id.mapview);
        btnEnable = (Button) findViewById(R.id.btn_enable);
        btnDisable = (Button) findViewById(R.id.btn_disable);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        ll_status = (LinearLayout) findViewById(R.id.ll_status);
        // Hides the map's second child, but only when it is an ImageView or ZoomControls, so other
        // layouts of the MapView are left untouched.
        View child = mapview.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapview.showScaleControl(false);
        //点击返回
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击通过
        btnEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initData sets the text "返回" (back) for statuses 1 and 2, so the same button
                // either closes the screen or approves with the fixed remark "通过".
                if (btnEnable.getText().equals("返回")) {
                    finish();
                } else {
                    commit(1, "通过");
                }
            }
        });
        //点击驳回
        btnDisable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting needs a reason, so this opens the input dialog instead of committing
                // straight away.
                show();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        coordinateId = getIntent().getIntExtra("coordinateId", -1);
        dtCode = getIntent().getStringExtra("dtCode");
        dtName = getIntent().getStringExtra("dtName");
        person = getIntent().getStringExtra("person");
        time = getIntent().getStringExtra("time");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        specificLocation = getIntent().getStringExtra("specificLocation");
        status = getIntent().getIntExtra("status", -1);
        remark = getIntent().getStringExtra("remark");
        switch (status) {
            case 0:
                // A pending record hides the status row and keeps both action buttons.
                ll_status.setVisibility(View.GONE);
                tv_title.setText("待确认列表");
                break;
            case 1:
                tv_title.setText("已确认列表");
                tvStatus.setText("审核通过");
                tvStatus.setTextColor(Color.parseColor("#29CC8E"));
                btnDisable.setVisibility(View.GONE);
                btnEnable.setText("返回");
                break;
            case 2:
                tv_title.setText("已确认列表");

                // A non-empty reject remark is appended after a comma; null or empty shows only
                // the rejected text.
                if (remark == null || remark.isEmpty()) {
                    tvStatus.setText("已驳回");
                } else {
                    tvStatus.setText("已驳回，" + remark);
                }
                tvStatus.setTextColor(Color.parseColor("#EF214A"));
                btnDisable.setVisibility(View.GONE);
                btnEnable.setText("返回");
                break;
        }
        tvDtCode.setText(dtCode);
        tvDtName.setText(dtName);
        tvPerson.setText(person);
        tvTime.setText(time);
        tvSpecificLocation.setText(specificLocation);
        RxPermissions rxPermissions = new RxPermissions(AuditingDetailActivity.this);
        // RxPermissions emits one Boolean here, which is true only when all three permissions are
        // granted; the marker is drawn only in that case, and otherwise the settings prompt opens.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        ).subscribe(new rx.Observer<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // The longitude and latitude extras must be numeric strings, or parseDouble
                    // throws. bd_encrypt returns "lng,lat", so index 1 is the latitude and index 0
                    // the longitude, matching LatLng's (latitude, longitude) order.
                    String lat = AppUtils.bd_encrypt(Double.parseDouble(longitude), Double.parseDouble(latitude)).split(",")[1];
                    String lng = AppUtils.bd_encrypt(Double.parseDouble(longitude), Double.parseDouble(latitude)).split(",")[0];
                    LatLng mlocationPoint = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromResource(R.mipmap.ic_mark);
                    OverlayOptions option = new MarkerOptions()
                            .position(mlocationPoint)
                            .icon(bitmap);
                    mapview.getMap().addOverlay(option);
                    // Centres the map on the marker at zoom level 18.
                    MapStatus ms = new MapStatus.Builder().target(mlocationPoint).zoom(18).build();
                    // 设置当前地图的状态
                    MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
                    mapview.getMap().setMapStatus(u);
                } else {
                    openGPS();
                }
            }
        });
    }

    /**
     * 提示打开定位的窗口
     */
    private void openGPS() {
        // Both buttons finish this screen; the positive one first opens the system location-source
        // settings.
        new AlertDialog.Builder(AuditingDetailActivity.this)
                .setTitle("提示")
                .setMessage("您当前没有开启定位权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 887);
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }
    /**
     * Sends the decision as a request with the stored accessToken (an empty string if none is
     * saved), coordinateId, applyStatus (1 approve, 2 reject) and the remark.
     */
    private void commit(int applyStatus, String remark) {
        String accessToken = (String) new SharedPreferencesHelper(AuditingDetailActivity.this, "SharedPreferences_User").getSharedPreference("accessToken", "");
        RequestParam parameter = new RequestParam();
        parameter.addParameter("accessToken", accessToken);
        parameter.addParameter("coordinateId", coordinateId);
        parameter.addParameter("applyStatus", applyStatus);
        parameter.addParameter("remark", remark);
        HttpUtils.getInstance(AuditingDetailActivity.this).getRequest(HttpUrlPath.URL_COORDINATE_UPDATE, parameter, new OnResultObjectCallBack<Object>(AuditingDetailActivity.this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailure(Object object, Exception e) {

            }

            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object object, Object extra) {
                // On success, RESULT_OK lets the caller refresh before this screen closes.
                if (isSuccess) {
                    ToastUtils.showToast(AuditingDetailActivity.this, "提交成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Code 2 shows the server message and also calls AppUtils.toHome; any other
                    // failure only shows the message. onFailure does nothing, so a network error
                    // leaves the screen open without a notice.
                    if (code == 2) {
                        ToastUtils.showToast(AuditingDetailActivity.this, msg);
                        AppUtils.toHome(AuditingDetailActivity.this, null);
                    } else {
                        ToastUtils.showToast(AuditingDetailActivity.this, msg);
                    }
                }
            }
        });
    }

    /**
     * Builds the reject-reason dialog; it cannot be cancelled by tapping outside or by back, only
     * by the close icon, the dismiss text or a successful confirm.
     */
    public void show() {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
        // show() runs before getWindow and setContentView so that the dialog window already
        // exists, and the custom view then replaces the content that show installs.
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_apply_dialog, null);
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        TextView dismiss = (TextView) view.findViewById(R.id.dismiss);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(v -> {
            // An empty reason only shows a toast and keeps the dialog open; otherwise commit runs
            // and the dialog closes at once, without waiting for the server reply.
            if (et_content.getText().toString().isEmpty()) {
                ToastUtils.showToast(AuditingDetailActivity.this, "请输入驳回原因");
            } else {
                commit(2, et_content.getText().toString());
                dialog.dismiss();
            }
        });
        window.setContentView(view);
        // 设置窗口的大小
        // 获取屏幕的宽和高
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Makes the dialog 90% of the display width, for example 972 on a display 1080 wide, with
        // height following the content.
        p.width = (int) (d.getWidth() * 0.9);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        window.setBackgroundDrawableResource(R.drawable.xieyi_bg);
        // Clearing these flags lets the EditText take focus and receive the soft keyboard inside
        // an AlertDialog window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the activity's lifecycle calls; the null check covers the case
        // where initWidget has not assigned it.
        if (mapview != null) {
            mapview.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapview != null) {
            mapview.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapview != null) {
            mapview.onDestroy();
        }
    }
}
