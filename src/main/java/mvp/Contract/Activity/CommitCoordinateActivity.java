/*
 * Shows the device's current position on a map and sends it, with a place typed by the user, to
 * the server. The location listener and commit() share the location field: the listener stores
 * each usable fix and marks it on the map, and commit() reads the latest one. Commit converts the
 * fix with AppUtils.bd_decrypt, sends the request through HttpUtils, and on success returns the
 * same converted values to the caller before finishing. The client is started in onCreate and
 * stopped in onDestroy, so fixes arrive only while the screen exists.
 */
package mvp.Contract.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.gd95009.zhushou.R;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import utils.AppUtils;
import utils.ToastUtils;

/**
 * Coordinate collection of an elevator (extras elevatorId, wyUnitId, housingId as long): the
 * current position and the place typed in go to elevatorCoordinate/add; the result carries
 * longitude, latitude and specificLocation.
 */
public class CommitCoordinateActivity extends AppCompatActivity {
    private LocationClient locationClient;
    private MapView mapview;
    /**
     * Latest fix that passed AppUtils.hasFix; null until the first one arrives, and commit()
     * refuses to send while it is null.
     */
    private BDLocation location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhongti_act_commit_coordinate);
        mapview = findViewById(R.id.mapview);
        findViewById(R.id.toolbar_img_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_commit).setOnClickListener(v -> commit());
        // Only address lookup is switched on; every other setting keeps the option's defaults.
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        locationClient = new LocationClient(this);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Unusable callbacks return early, so location keeps the last good fix instead of
                // being overwritten.
                if (bdLocation == null || !AppUtils.hasFix(bdLocation)) {
                    return;
                }
                location = bdLocation;
                ((TextView) findViewById(R.id.tv_location)).setText(bdLocation.getLongitude() + "," + bdLocation.getLatitude());
                // LatLng takes latitude first, the reverse of the longitude,latitude order shown
                // in the text above.
                LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                mapview.getMap().addOverlay(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_mark)));
                // Centres the map on the new fix at zoom level 18.
                mapview.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18).build()));
            }
        });
        locationClient.start();
    }

    private void commit() {
        // Trimmed, so input of only spaces counts as empty and is rejected below.
        final String place = ((EditText) findViewById(R.id.et_location)).getText().toString().trim();
        // The fix is checked before the place, so with neither present the user sees the waiting
        // message first.
        if (location == null) {
            ToastUtils.showToast(this, "正在定位，请稍候");
            return;
        }
        if (TextUtils.isEmpty(place)) {
            ToastUtils.showToast(this, "请输入具体位置");
            return;
        }
        // The returned string is split on its comma into longitude at index 0 and latitude at
        // index 1; these converted values, not the raw fix, are both sent and handed back in the
        // result.
        String[] position = AppUtils.bd_decrypt(location.getLongitude(), location.getLatitude()).split(",");
        final String longitude = position[0];
        final String latitude = position[1];
        RequestParam params = new RequestParam();
        // A missing extra is sent as 0 rather than left out.
        params.addParameter("elevatorId", getIntent().getLongExtra("elevatorId", 0));
        params.addParameter("wyUnitId", getIntent().getLongExtra("wyUnitId", 0));
        params.addParameter("housingId", getIntent().getLongExtra("housingId", 0));
        params.addParameter("longitude", longitude);
        params.addParameter("latitude", latitude);
        params.addParameter("specificLocation", place);
        HttpUtils.getInstance(this).getRequest(HttpUrlPath.URL_COORDINATE_ADD, params, new OnResultObjectCallBack<Object>(this) {
            @Override
            public void onSuccess(boolean b, int resultCode, String reason, Object o, Object data) {
                // The server's reason is shown for every reply, whether it reports success or not.
                ToastUtils.showToast(CommitCoordinateActivity.this, reason);
                if (b) {
                    setResult(RESULT_OK, new Intent().putExtra("longitude", longitude)
                            .putExtra("latitude", latitude).putExtra("specificLocation", place));
                    finish();
                } else if (resultCode == 2) {
                    AppUtils.toHome(CommitCoordinateActivity.this, null);
                }
            }

            @Override
            public void onFailure(Object o, Exception e) {
                // Runs for network or parsing errors, where no server reason is available.
                ToastUtils.showToast(CommitCoordinateActivity.this, "提交失败，请检查网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped before the map is destroyed, so the listener can no
        // longer draw on it.
        locationClient.stop();
        mapview.onDestroy();
        super.onDestroy();
    }
}
