/*
 * Screen where the current user picks a co-worker from a group list before starting a maintenance
 * task on one elevator. On start it checks that both the GPS and network location providers are
 * on, asks for location permissions and takes one Baidu location fix, whose address text is
 * stored; starting the task is refused while that address is empty. The start button sends the
 * elevator, plan, selectType, twoDimensionCode, chosen user id and address to the presenter. A
 * status of "0" leads to a task details request, whose result is forwarded to
 * MaintainRecordTabActivity together with co-worker data saved in SharedPreferences, and then this
 * screen closes. When userId2 arrives in the bundle, that worker is preselected.
 */
package mvp.View.Activity;

import adapter.WorkerListAdapter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assistant.bean.response.GetTongZuBean;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.SelectWorker_Activity_Contract;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;
import mvp.Presenter.Activity.ZhongTi_SelectWorker_Presenter;

import rx.Observer;

import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.CircularImage;

/**
 * 接受任务选择工人的界面
 */

@Route(path = "/ARouterHttp/zhongti/SelectWorkerActivity")
public class SelectWorkerActivity extends BaseActivity<SelectWorker_Activity_Contract.View, SelectWorker_Activity_Contract.Presenter> implements SelectWorker_Activity_Contract.View {


    private CircularImage leftImg;
    private TextView leftName;
    private ImageView duihao;
    private CircularImage rightImg;
    private TextView rightName;
    private TextView tishi;
    private RecyclerView recyclerView;
    private Button startTask;
    /**
     * Reads the logged-in user's name and avatar, which are shown on the left side.
     */
    private SharedPreferencesHelper spsHelper;
    private List<GetTongZuBean.DataBean.GroupUserListBean> mlist = new ArrayList<>();
    private String elevatorId;
    private String planId;
    private String address;
    /**
     * Null until a worker is chosen, either by tapping a row or by the userId2 preselection.
     */
    private Long selectUserId;
    private String selectAvatar;
    private String selectName;
    private String maintainType;
    private final int REQ_MAINTAIN = 2001;
    private String twoDimensionCode;
    /**
     * Bundle.getInt gives 0 when "selectType" is absent; the value is sent to the presenter as
     * text.
     */
    private int selectType;
    /**
     * Compared as text against each group user id to decide which worker is preselected.
     */
    private String userId2;
    private String elevatorType;
    private String registerCode;
    private String useCompany;

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_worker;
    }

    @Override
    protected void initView() {
        leftImg = (CircularImage) findViewById(R.id.left_img);
        leftName = (TextView) findViewById(R.id.left_name);
        duihao = (ImageView) findViewById(R.id.duihao);
        rightImg = (CircularImage) findViewById(R.id.right_img);
        rightName = (TextView) findViewById(R.id.right_name);
        tishi = (TextView) findViewById(R.id.tishi);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        startTask = (Button) findViewById(R.id.button);
        // Stays disabled until a worker is chosen, so a start cannot be sent without a selection.
        startTask.setEnabled(false);

        spsHelper = new SharedPreferencesHelper(SelectWorkerActivity.this, "SharedPreferences_User");
        String userName = (String) spsHelper.getSharedPreference("username", "");
        String avatar = (String) spsHelper.getSharedPreference("avatar", "");
        // The placeholder and fallback show the default avatar while loading and when the stored
        // URL is null.
        Glide.with(this).load(avatar).apply(new RequestOptions().placeholder(R.drawable.avatar).fallback(R.drawable.avatar)).into(leftImg);
        leftName.setText(userName);
    }

    @Override
    protected void init() {
        // The worker list request does not wait for the location check; the two run independently.
        checkLocation();
        mPresenter.reruestWorkerList(elevatorId);
    }

    private void checkLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(mContext.LOCATION_SERVICE);
        boolean isOpenGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isOpenNet = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Both providers must be on; if either is off, the dialog sends the user to system
        // settings instead.
        if (isOpenGPS && isOpenNet) {
            RxPermissions rxPermissions = new RxPermissions(mContext);
            rxPermissions
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE
                    )
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // RxPermissions emits one combined result here, which is true only
                            // when all three permissions are granted.
                            if (aBoolean) {
                                initLocation();
                            } else {
                                ToastUtils.showToast(SelectWorkerActivity.this, "权限被拒绝,请打开定位开关和权限");
                                // Without permissions no address can be found, so the screen
                                // closes instead of leaving an unusable start button.
                                finish();
                            }
                        }
                    });

        } else {
            openGPS();
        }
    }


    private void openGPS() {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("您当前没有开启定位服务")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling closes the screen, because a task cannot start without
                        // location.
                        dialog.dismiss();
                        finish();
                    }
                }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // onActivityResult handles 887 by repeating the provider check, so coming back from
                // settings can start locating.
                startActivityForResult(intent, 887); //设置完成后返回到原来的界面

                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onClickListener() {
        startTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // address is only set by MyLocationListener, so this blocks starting until a
                // location fix with an address has arrived.
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(SelectWorkerActivity.this, "定位失败,请打开定位开关和权限后重试");
                    return;
                }
                mPresenter.startTask(elevatorId, planId, String.valueOf(selectType), twoDimensionCode, String.valueOf(selectUserId), address);
                // Disabled while the start request is pending to avoid duplicate starts;
                // handleError enables it again.
                startTask.setSelected(false);
                startTask.setEnabled(false);
            }
        });
    }


    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        if (bundle != null) {
            elevatorId = bundle.getString("elevatorId");//电梯id
            planId = bundle.getString("planId");
            maintainType = bundle.getString("maintainType");
            twoDimensionCode = bundle.getString("twoDimensionCode");
            elevatorType = bundle.getString("elevatorType");//电梯类型
            registerCode = bundle.getString("registerCode");//注册代码
            useCompany = bundle.getString("useCompany");//使用单位

            selectType = bundle.getInt("selectType");//接单方式
            // A non-null value means that worker must be preselected when the list arrives.
            userId2 = bundle.getString("userId2");//已绑定的工人id，若有值需要占位
        }
    }


    @Override
    protected void initActionBar() {
        setActionBar("选择工人", R.color.tv_3, com.just.agentweb.R.color.white, true, false);
        Typeface tf_1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(tf_1);
    }

    @Override
    public SelectWorker_Activity_Contract.Presenter initPresenter() {
        return new ZhongTi_SelectWorker_Presenter();
    }

    @Override
    public void setWorkerList(GetTongZuBean itemWorker) {

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // With no userId2 the list is added as received and nothing is preselected.
        if (userId2 == null) {//无指定工人
            mlist.addAll(itemWorker.getData().getGroupUserList());
        } else {

            for (int i = 0; i < itemWorker.getData().getGroupUserList().size(); i++) {
                // The numeric id is concatenated with "" so it compares as text; for example,
                // userId2 "15" matches a groupUserId of 15.
                if (userId2.equals(itemWorker.getData().getGroupUserList().get(i).getGroupUserId() + "")) {
                    GetTongZuBean.DataBean.GroupUserListBean usrChoice = itemWorker.getData().getGroupUserList().get(i);
                    // The matched worker is marked selected and gets the same field and view
                    // updates as a row tap, so start is usable right away.
                    usrChoice.setSelect(true);
                    mlist.add(usrChoice);
                    selectUserId = usrChoice.getGroupUserId();
                    selectAvatar = usrChoice.getPortrait();
                    selectName = usrChoice.getGroupUserName();
                    Glide.with(this).load(usrChoice.getPortrait()).apply(new RequestOptions().placeholder(R.drawable.avatar).fallback(R.drawable.avatar)).into(rightImg);
                    rightName.setText(usrChoice.getGroupUserName());
                    duihao.setVisibility(View.VISIBLE);
                    startTask.setSelected(true);
                    startTask.setEnabled(true);

                } else {
                    mlist.add(itemWorker.getData().getGroupUserList().get(i));
                }
            }
        }
        WorkerListAdapter adapter = new WorkerListAdapter(SelectWorkerActivity.this, mlist, R.layout.select_workers_item);
        adapter.setOnLitemClickListener(new WorkerListAdapter.OnLitemClickListener() {
            @Override
            public void onclick(int position) {

                // Saves the tapped worker and shows them on the right side; tapping another row
                // replaces the choice.
                selectUserId = mlist.get(position).getGroupUserId();
                selectAvatar = mlist.get(position).getPortrait();
                selectName = mlist.get(position).getGroupUserName();
                Glide.with(SelectWorkerActivity.this).load(mlist.get(position).getPortrait()).apply(new RequestOptions().placeholder(R.drawable.avatar).fallback(R.drawable.avatar)).into(rightImg);
                rightName.setText(mlist.get(position).getGroupUserName());
                duihao.setVisibility(View.VISIBLE);
                startTask.setSelected(true);
                startTask.setEnabled(true);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void startMaintainSuccess(String allStatus, String faultStatus, String message) {
        // "0" fetches task details, which continue in setMaintainDetails, and "2" shows the server
        // message; any other value leaves the start button disabled.
        if (allStatus.equals("0")) {
            mPresenter.requestMaintainDetails(planId);
        } else if (allStatus.equals("2")) {
            ToastUtils.showToast(mContext, message);
        }
    }

    @Override
    public void setMaintainDetails(ZhongTi_MaintainList_Bean itemMaintain) {

        Bundle bundle = new Bundle();
        bundle.putString("maintainType", maintainType);
        bundle.putString("planId", planId);
        bundle.putString("elevatorId", elevatorId);

        bundle.putString("elevatorType", elevatorType);//电梯类型
        bundle.putString("registerCode", registerCode);//注册代码
        bundle.putString("useCompany", useCompany);//使用单位

        // Forwards whether found faults need confirming, along with the report text.
        bundle.putInt("isConfirmReport", itemMaintain.getIsConfirmReport());//是否需要上报发现的故障
        bundle.putString("reportContent", itemMaintain.getReportContent());
        // The whole task bean is serialized to JSON; the safety officer screen reads and forwards
        // this same key.
        bundle.putString("BUNDLE_TASK_INFO", new Gson().toJson(itemMaintain));//任务内容
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(this, "SharedPreferences_Common");
        // When there is a co-worker name, both avatar keys are written, with empty strings for
        // missing values, so avatars from an earlier task are not reused.
        if (!TextUtils.isEmpty(itemMaintain.getGroupUserName())) {//共人名字
            sharedPreferencesHelper.put("SAME_GROUP_NAME",itemMaintain.getGroupUserName());
            if (!TextUtils.isEmpty(itemMaintain.getPortrait())){//共人头像
                sharedPreferencesHelper.put("SAME_GROUP_AVATAR",itemMaintain.getPortrait());
            }else {
                sharedPreferencesHelper.put("SAME_GROUP_AVATAR","");
            }
            if (!TextUtils.isEmpty(itemMaintain.getPortrait2())){
                sharedPreferencesHelper.put("SAME_GROUP_AVATAR2",itemMaintain.getPortrait2());
            }else {
                sharedPreferencesHelper.put("SAME_GROUP_AVATAR2","");
            }

        }else {//无共人
            // With no co-worker, the name and first avatar are blanked.
            sharedPreferencesHelper.put("SAME_GROUP_NAME","");
            sharedPreferencesHelper.put("SAME_GROUP_AVATAR","");
        }

        // Navigates with REQ_MAINTAIN and then closes this screen right away.
        ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainRecordTabActivity").with(bundle).navigation(mContext, REQ_MAINTAIN);
        finish();

    }

    @Override
    public void handleError(String msg) {
        ToastUtils.showToast(SelectWorkerActivity.this, msg + "");
        // After a failure the button is enabled again so the user can retry the start.
        startTask.setSelected(true);
        startTask.setEnabled(true);
    }

    private void initLocation() {
        try {

            // If construction throws, mLocationClient stays null and no fix is requested, so
            // address stays empty and start is refused.
            mLocationClient = new LocationClient(SelectWorkerActivity.this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mLocationClient != null) {
            MyLocationListener myLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(myLocationListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // bd09ll is Baidu's latitude/longitude coordinate type.
            option.setCoorType("bd09ll");
            // A scan span of 0 asks for a single fix instead of periodic updates.
            option.setScanSpan(0);
            option.setOpenGps(true);
            option.setLocationNotify(false);
            // Needed so that getAddrStr in the listener returns an address.
            option.setIsNeedAddress(true);
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }

    }

    private LocationClient mLocationClient;

    @Override
    protected void onDestroy() {
        // Stops the client if it was created, so location work does not continue after the screen
        // is gone.
        if (mLocationClient != null) mLocationClient.stop();
        super.onDestroy();
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // Stopping on the first callback makes this a single fix; the address text from that
            // fix is what startTask later sends.
            mLocationClient.stop();
            address = bdLocation.getAddrStr();

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 887 is the request code used by openGPS; checking again either starts locating or shows
        // the dialog again if providers are still off.
        if (requestCode == 887) {
            checkLocation();
        }
        // RESULT_OK is passed on to the caller. Result 11 is forwarded for any request code.
        if (requestCode == REQ_MAINTAIN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();

        }


        if (resultCode == 11) {
            setResult(11);
            finish();

        }

    }
}
