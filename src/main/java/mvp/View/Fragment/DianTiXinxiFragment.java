/*
 * Shows one lift record from a ZhongTi_LiftFile_Bean: its text fields, a Baidu map marker at its
 * stored coordinates, and a coordinate-collection button whose label and state follow the
 * coordinate status (0 to 3). newInstance puts the bean into the arguments, and onCreate reads it
 * back and gives a missing status the value 3. inflateView binds the views and fills them through
 * setData. A click goes to checkLocation, which needs location services and permissions and then
 * opens CommitCoordinateActivity with request code 100. onActivityResult writes the returned
 * coordinates and a new status into the same bean and calls setData again. The MapView follows the
 * fragment's resume, pause and destroy callbacks.
 */
package mvp.View.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gd95009.zhushou.R;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.Objects;

import mvp.Contract.Activity.CommitCoordinateActivity;
import mvp.Contract.Fragment.DianTiDangAn_Contract;
import mvp.Model.ResponseBean.ZhongTi_LiftFile_Bean;
import mvp.Presenter.Fragment.DianTiDangAn_Presenter;

import rx.Observer;

import utils.AppUtils;
import utils.FastClickUtils;
import utils.StringUtils;
import utils.ToastUtils;

public class DianTiXinxiFragment extends BaseFragment<DianTiDangAn_Contract.View, DianTiDangAn_Presenter> implements DianTiDangAn_Contract.View {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The only data source for every view. setData reads it without a null check, so the fragment
     * must be built through newInstance, and onActivityResult changes it in place.
     */
    private ZhongTi_LiftFile_Bean mParam1;
    private String mParam2;

    @BindView(R.id.tv_btn_collection)
    TextView collection;
    @BindView(R.id.tv_status)
    TextView status;
    @BindView(R.id.tv_remark)
    TextView remark;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_coordinate)
    TextView coordinate;
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.ll_map)
    RelativeLayout map;
    @BindView(R.id.iv_fail)
    ImageView iv_fail;
    @BindView(R.id.diantimingcheng)
    TextView diantimingcheng;
    @BindView(R.id.xiaoqu)
    TextView xiaoqu;
    @BindView(R.id.xiaoqudizhi)
    TextView xiaoqudizhi;
    @BindView(R.id.diantizhuangtai)
    TextView diantizhuangtai;
    @BindView(R.id.wuzhi)
    TextView wuzhi;
    @BindView(R.id.diantizhucema)
    TextView diantizhucema;
    @BindView(R.id.changsuofenlei)
    TextView changsuofenlei;
    @BindView(R.id.dengjizhengbianhao)
    TextView dengjizhengbianhao;
    @BindView(R.id.yingjijiuyuan_shibiema)
    TextView yingjijiuyuanShibiema;
    @BindView(R.id.dianti_jianyanjigou)
    TextView diantiJianyanjigou;
    @BindView(R.id.kaishiyunxingshijian)
    TextView kaishiyunxingshijian;
    @BindView(R.id.xiacinianjianshijian)
    TextView xiacinianjianshijian;
    @BindView(R.id.shiyongdengjijigou)
    TextView shiyongdengjijigou;
    @BindView(R.id.shiyongdengjiriqi)
    TextView shiyongdengjiriqi;
    @BindView(R.id.weihubaoyangdanwei)
    TextView weihubaoyangdanwei;
    @BindView(R.id.weihubaoyangleixing)
    TextView weihubaoyangleixing;
    @BindView(R.id.diantipingpai)
    TextView diantipingpai;
    @BindView(R.id.diantixinghao)
    TextView diantixinghao;
    @BindView(R.id.chanquandanwei)
    TextView chanquandanwei;
    @BindView(R.id.zhizaodanwei)
    TextView zhizaodanwei;
    @BindView(R.id.cuchangbianhao)
    TextView cuchangbianhao;
    @BindView(R.id.xukezhengbianhao)
    TextView xukezhengbianhao;
    @BindView(R.id.anzhuangdanwei)
    TextView anzhuangdanwei;
    @BindView(R.id.anzhuangriqi)
    TextView anzhuangriqi;
    @BindView(R.id.gaizaodanwei)
    TextView gaizaodanwei;
    @BindView(R.id.zhongdaxiuli)
    TextView zhongdaxiuli;
    @BindView(R.id.wuzhi_parent)
    LinearLayout wuzhiParent;
    /**
     * Set in inflateView and released in onDestroyView, after the map has been destroyed.
     */
    private Unbinder unbinder;

    //判断楼栋点是否开始采集，默认未采集：3，区分是否展示地图和详细位置，已采集有三种状态
    private int currentCoordinateStatus = -1;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DianTiXinxiFragment.
     */
    public static DianTiXinxiFragment newInstance(ZhongTi_LiftFile_Bean param1, String param2) {
        // The bean goes into the arguments as a Serializable, so onCreate can read it back both on
        // first creation and when the fragment is recreated.
        DianTiXinxiFragment fragment = new DianTiXinxiFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = (ZhongTi_LiftFile_Bean) getArguments().getSerializable(ARG_PARAM1);
            // A null status becomes 3 (not yet collected). This keeps the unboxing on the next
            // line and the switch in setData from failing on a null Integer.
            if (mParam1.getCoordinateStatus() == null)
                mParam1.setCoordinateStatus(3);
            // Set here from the initial status, and updated in onActivityResult after each
            // collection.
            currentCoordinateStatus = mParam1.getCoordinateStatus();
            mParam2 = getArguments().getString(ARG_PARAM2);

        }


    }

    @Override
    protected void init() {

    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dian_ti_xinxi, container, false);
        unbinder = ButterKnife.bind(this, view);
        // setData writes into bound views, so it must run after ButterKnife.bind; called earlier,
        // every view field would still be null.
        setData();
        return view;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setData() {
        // Only a use state of "0" shows the normal label. Any other value, including empty, shows
        // "--".
        if ("0".equals(StringUtils.checkEmpty(mParam1.getUseState()))) {
            diantizhuangtai.setText("正常");
        } else {
            diantizhuangtai.setText("--");
        }
        // The report content row appears only when the confirm-report flag is exactly 1. Any other
        // value hides the whole row.
        if (1 == mParam1.getIsConfirmReport()) {
            wuzhiParent.setVisibility(View.VISIBLE);
            wuzhi.setText(mParam1.getReportContent());
        } else {
            wuzhiParent.setVisibility(View.GONE);
        }
        // Each case only turns its own views on or sets them. Nothing is reset between cases, so
        // views made visible by case 2 stay visible after a later redraw unless onActivityResult
        // hides them. A status outside 0 to 3 leaves the button and icons unchanged.
        switch (mParam1.getCoordinateStatus()) {
            case 0:
                collection.setText("已提交待审核");
                collection.setTextColor(Color.parseColor("#B4BAC2"));
                // Status 0 disables the button, and no case enables it again, so a record waiting
                // for review cannot start another collection from this screen.
                collection.setEnabled(false);
                status.setBackground(getResources().getDrawable(R.drawable.shape_item_index_yellow));
                iv_left.setVisibility(View.GONE);
                map.setVisibility(View.VISIBLE);
                break;
            case 1:
                collection.setText("初始化");
                status.setBackground(getResources().getDrawable(R.drawable.shape_item_index_green));
                iv_left.setVisibility(View.VISIBLE);
                iv_left.setBackgroundResource(R.mipmap.ic_reset);
                map.setVisibility(View.VISIBLE);
                break;
            case 2:
                collection.setText("重新采集");
                status.setBackground(getResources().getDrawable(R.drawable.shape_item_index_red));
                remark.setVisibility(View.VISIBLE);
                remark.setText(StringUtils.checkEmpty(mParam1.getRemark()));
                iv_left.setVisibility(View.VISIBLE);
                iv_left.setBackgroundResource(R.mipmap.ic_gather);
                map.setVisibility(View.VISIBLE);
                iv_fail.setVisibility(View.VISIBLE);
                break;
            case 3:
                collection.setText("去采集");
                status.setBackground(getResources().getDrawable(R.drawable.shape_item_index_red));
                iv_left.setVisibility(View.VISIBLE);
                iv_left.setBackgroundResource(R.mipmap.ic_gather);
                // This hide can be undone by the coordinate check below. Map visibility is decided
                // last by whether latitude and longitude are present.
                map.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // A null or empty location description shows the "not collected" text instead.
        if (mParam1.getSpecificLocation() != null && !mParam1.getSpecificLocation().isEmpty()) {
            coordinate.setText(mParam1.getSpecificLocation());
        } else {
            coordinate.setText("未采集坐标");
        }
        //如果当前坐标为空，不展示地图，否则显示地图
        if (mParam1.getLatitude() != null && !mParam1.getLatitude().isEmpty() &&
                mParam1.getLongitude() != null && !mParam1.getLongitude().isEmpty()) {
            // This overrides the visibility chosen in the switch. For example, status 3 with
            // stored latitude and longitude still shows the map, and status 1 with an empty
            // longitude hides it.
            map.setVisibility(View.VISIBLE);
            // 楼栋地图比例尺 18.0f
            String latitude = AppUtils.bd_encrypt(Double.parseDouble(mParam1.getLongitude()), Double.parseDouble(mParam1.getLatitude())).split(",")[1];
            String longitude = AppUtils.bd_encrypt(Double.parseDouble(mParam1.getLongitude()), Double.parseDouble(mParam1.getLatitude())).split(",")[0];
            //百度地图经纬度
            LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            // 显示标记
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_mark);
            // LatLng takes latitude first, which is why the converted parts are passed in this
            // order.
            MarkerOptions overlay = new MarkerOptions().position(latLng).icon(bitmap);
            // Clearing first means a redraw after onActivityResult replaces the old marker instead
            // of adding a second one.
            mapview.getMap().clear();
            mapview.getMap().addOverlay(overlay);

            // Centres the map on the marker at zoom level 18.
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18).build());
            mapview.getMap().setMapStatus(mMapStatusUpdate);
        } else {
            map.setVisibility(View.GONE);
        }

        // Each remaining row copies one bean field through StringUtils.checkEmpty, so all rows
        // share the same empty-value handling.
        diantimingcheng.setText(StringUtils.checkEmpty(mParam1.getElevator_name()));
        xiaoqu.setText(StringUtils.checkEmpty(mParam1.getHousingName()));
        xiaoqudizhi.setText(StringUtils.checkEmpty(mParam1.getAddress()));
        diantizhucema.setText(StringUtils.checkEmpty(mParam1.getElevatorRegisterCode()));
        changsuofenlei.setText(StringUtils.checkEmpty(mParam1.getBuildingType()));
        dengjizhengbianhao.setText(StringUtils.checkEmpty(mParam1.getUseRegistrationNumber()));
        yingjijiuyuanShibiema.setText(StringUtils.checkEmpty(mParam1.getLiftLiberatorCode()));
        diantiJianyanjigou.setText(StringUtils.checkEmpty(mParam1.getElevatorInspectionOrganization()));
        kaishiyunxingshijian.setText(StringUtils.checkEmpty(mParam1.getStart_run_time()));
        xiacinianjianshijian.setText(StringUtils.checkEmpty(mParam1.getNextAnnualInspectionTime()));
        shiyongdengjijigou.setText(StringUtils.checkEmpty(mParam1.getUseRegistrationAuthority()));
        shiyongdengjiriqi.setText(StringUtils.checkEmpty(mParam1.getUseRegistrationDate()));
        weihubaoyangdanwei.setText(StringUtils.checkEmpty(mParam1.getWbUnitName()));
        weihubaoyangleixing.setText(StringUtils.checkEmpty(mParam1.getMaintenanceType()));
        diantipingpai.setText(StringUtils.checkEmpty(mParam1.getBrand()));
        diantixinghao.setText(StringUtils.checkEmpty(mParam1.getModal()));
        // Objects.toString with a null default turns a non-null value into its string form and
        // passes null through unchanged, so checkEmpty still sees a missing name as null.
        chanquandanwei.setText(StringUtils.checkEmpty(Objects.toString(mParam1.getPropertyCompanyName(), null)));
        zhizaodanwei.setText(StringUtils.checkEmpty(mParam1.getElevatorManufactureUnit()));
        cuchangbianhao.setText(StringUtils.checkEmpty(mParam1.getFactoryNumber()));
        xukezhengbianhao.setText(StringUtils.checkEmpty(mParam1.getRegistrationCertificate()));
        anzhuangdanwei.setText(StringUtils.checkEmpty(mParam1.getElevatorInstallationUnit()));
        anzhuangriqi.setText(StringUtils.checkEmpty(mParam1.getInstall_time()));
        gaizaodanwei.setText(StringUtils.checkEmpty(mParam1.getElevatorReformUnit()));
        zhongdaxiuli.setText(StringUtils.checkEmpty(mParam1.getElevatorOverhaulModificationDate()));
    }

    @Override
    protected void initView(View view) {
        //隐藏百度地图logo
        View child = mapview.getChildAt(1);
        // The child at index 1 is hidden only when it is an ImageView or ZoomControls. A map view
        // laid out differently keeps that child visible.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //隐藏比例尺
        mapview.showScaleControl(false);


    }

    @Override
    protected void onClickListener() {
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that FastClickUtils rejects do nothing, which stops a double tap from
                // starting two permission requests or two collection screens.
                if (FastClickUtils.validClick())
                    checkLocation();
            }
        });
    }

    @Override
    public void setLiftBasic(ZhongTi_LiftFile_Bean zhongTi_liftFile_bean) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public DianTiDangAn_Presenter initPresenter() {
        return new DianTiDangAn_Presenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapview != null)
            mapview.onDestroy();
        // Runs after mapview.onDestroy because unbinding sets the bound fields, mapview included,
        // to null.
        unbinder.unbind();
    }

    protected void checkLocation() {
        // Both the GPS and the network providers must be enabled. If either is off, the user gets
        // the openGPS dialog instead of the permission request.
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        //判断GPS是否正常启动
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //判断网络定位是否启动
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        //开启了定位服务才能获取到经纬度
        if (gps && network) {
            // 一次请求多个权限
            RxPermissions mRxPermission = new RxPermissions(mContext);
            // RxPermissions emits one Boolean for all three permissions together. It is true only
            // when every one is granted, so a single refusal leads to the refusal toast.
            mRxPermission.request(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE).subscribe(new Observer<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showToast(mContext, "权限获取错误");
                }

                @Override
                public void onNext(Boolean aBoolean) {

                    if (aBoolean) {
                        Intent intent = new Intent(mContext, CommitCoordinateActivity.class);
                        intent.putExtra("elevatorId", mParam1.getElevatorId());
                        intent.putExtra("wyUnitId", mParam1.getWyUnitId());
                        intent.putExtra("housingId", mParam1.getHousingId());
                        // Request code 100 is the only code onActivityResult handles. The three
                        // extras tell the collection screen which lift, unit and housing the
                        // coordinates belong to.
                        startActivityForResult(intent, 100);
                    } else {
                        ToastUtils.showToast(mContext, "您拒绝了相应权限，无法使用该功能");
                    }
                }
            });
        } else {
            openGPS();
        }
    }

    private void openGPS() {

        // The dialog offers two ways out. Cancel closes the host activity. Settings opens the
        // system location settings.
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("您当前没有开启定位服务")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // This finishes the whole host activity, not just the dialog, so refusing
                        // to turn on location leaves the screen.
                        getActivity().finish();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 转到手机设置界面，用户设置GPS
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // onActivityResult ignores code 887, so after returning from settings the
                        // user has to tap the button again to start collection.
                        startActivityForResult(intent, 887); // 设置完成后返回到原来的界面
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled collection returns no data and leaves the bean untouched. If an extra is
        // missing, its field becomes null and setData then shows the placeholder text or hides the
        // map.
        if (requestCode == 100 && data != null) {
            String Longitude = data.getStringExtra("longitude");
            String latitude = data.getStringExtra("latitude");
            String coordinate = data.getStringExtra("specificLocation");
            mParam1.setLongitude(Longitude);
            mParam1.setLatitude(latitude);
            mParam1.setSpecificLocation(coordinate);
            // A first collection (status 3) goes straight to 1. Recollecting from 0, 1 or 2 goes
            // to 0, waiting for review. currentCoordinateStatus follows each new status, so later
            // collections go to 0.
            if (currentCoordinateStatus == 3) {
                mParam1.setCoordinateStatus(1);
            } else {
                mParam1.setCoordinateStatus(0);
                if (currentCoordinateStatus == 2) {
                    // Hidden here because case 0 in setData() does not hide the remark and fail
                    // icon that case 2 made visible.
                    remark.setVisibility(View.GONE);
                    iv_fail.setVisibility(View.GONE);
                }
            }
            currentCoordinateStatus = mParam1.getCoordinateStatus();
            // Redraws from the updated bean. For example, status 3 goes to 1 and shows "初始化" with
            // the reset icon. A later collection goes to 0 and shows the disabled "已提交待审核" button.
            setData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes resume to the MapView so the map restarts with the fragment. mapview is null
        // whenever no view is bound.
        if (mapview != null)
            mapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes pause to the MapView so the map stops while the fragment is not in front.
        if (mapview != null)
            mapview.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onDestroyView has unbound, mapview is already null, so the map is destroyed only
        // once. The call here acts only when mapview is still set at this point.
        if (mapview != null)
            mapview.onDestroy();
    }


}
