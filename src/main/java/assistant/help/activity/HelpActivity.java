/*
 * Shows one trapped-passenger rescue task, fetched by breakdownId, and moves it through its steps
 * from a single action button. requestDetail fills the screen and maps the server's
 * breakdownStatus to stepBy, which sets the button's label and what a tap does. A tap sets
 * isRefresh to false and starts the pull-to-refresh. The refresh listener then either gets a
 * one-shot location fix (steps 0 and 1) or submits counts that checkEmpty already accepted (step
 * 2), and handleEvent posts a log entry and reloads. The refreshing flag blocks further taps while
 * a request runs, and terminated tasks draw the elevator and the responder on a map with bitmap
 * text labels.
 */
package assistant.help.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import assistant.base.WaterBaseActivity;
import assistant.bean.response.HelpDeatilBean;
import assistant.bean.response.HelpHandleBean;
import assistant.help.adapter.HelpPicAdapter;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.saferconfirm.activity.SaferCommitMaintainActivity;
import assistant.utils.GeoHasher;
import assistant.utils.ImageLoader;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;
import assistant.widge.CanStopScrollView;
import assistant.widge.bigpic.BigPicActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.lzy.imagepicker.ImagePicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import http.HttpUrlPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import evvoria.GlideImageLoader;

import rx.Observer;

import utils.AppUtils;
import utils.GradientDrawableUtils;
import utils.ImageUtils;
import utils.L;
import utils.PxUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.MyGridView;

/**
 * Acts as its own click listener for the header buttons, the action button and the expandable
 * rows; onClick switches on the clicked view's id.
 */
public class HelpActivity extends WaterBaseActivity implements View.OnClickListener {

    private SmartRefreshLayout smartRefreshLayout;
    private TextView tv_handle;
    private RelativeLayout rl_back;
    private RelativeLayout rl_right;
    private ImageView iv_right;
    private ImageView iv_reason_right;
    private TextView tv_title;
    //基本信息
    private TextView tv_help_elevator;//电梯名称
    private TextView tv_registerCode;//注册代码
    private LinearLayout ll_help_address;//电梯地址
    private ImageView iv_address_right;
    private TextView tv_address_content;
    private TextView tv_address_detail;
    /**
     * Expanded state of the address row: false shows the one-line summary, true hides it and shows
     * tv_address_detail. onClick flips it on each tap.
     */
    private boolean isAddressOpen=false;

    private TextView tv_help_type;//救援类型
    private TextView tv_help_alarm_person_phone;//报警人电话
    private TextView tv_help_event_happened_time;//事件发生时间
    private TextView tv_help_alarm_source;//报警来源
    private TextView tv_call_center_phone;//呼叫中心电话
    private TextView tv_handle_customer_service_no;//客服号码

    private TextView tv_maintain_username;//维保单位人
    private TextView tv_maintain_username_phone;//维保单位人电话

    private TextView tv_fault_des_content;
    private TextView tv_fault_des_detail;
    /**
     * Toggle flag for the fault description row, flipped on every tap of ll_fault_description in
     * onClick.
     */
    private boolean is_open = false;

    private LinearLayout ll_fault_description;
    private ImageView iv_fault_description;
    //救援停止信息
    private LinearLayout ll_stop_help;
    private TextView tv_stop_time;//停止救援时间
    private TextView tv_help_status;//救援状态
    //救援后信息
    private LinearLayout ll_help_success;
    private EditText et_trapped_num;
    private EditText et_hurt_num;
    private EditText et_suspected_death_num;
    private LinearLayout ll_complete;
    private MapView mapview;
    private TextView tv_one_or_two_person;
    private TextView tv_one_or_two_phone;
    private TextView tv_handle_man;
    private TextView tv_handle_phone;

    private boolean isFaultReasonOpen=false;
    private ImageView iv_reason;
    private TextView tv_fault_reason_detail;
    private LinearLayout ll_fault_reason;
    private TextView tv_reason;
    private TextView tv_need_repair;
    private TextView tv_commit_person;
    private TextView tv_location;

    //维保单位提交确认救援记录
    private LinearLayout ll_help_man;
    private LinearLayout ll_reason_opinion;
    private TextView tv_reason_content;
    private TextView tv_reason_detail;
    private ImageView iv_sign;
    private TextView tv_trap_confirm;
    private TextView tv_hurt_confirm;
    private TextView tv_suspected_death_confirm;
    private boolean isReasonOpen=false;

    private LinearLayout ll_notice;
    private LinearLayout ll_nums;
    private LinearLayout ll_confirm_layout;

    private MyGridView gridView;
    private HelpPicAdapter helpPicAdapter;
    private TextView tv_safer_name;
    private TextView tv_safer_phone;
    private TextView tv_confirm_option;
    private TextView tv_safer_confirm_option_detail;
    private ImageView iv_confirm_option_right;
    private LinearLayout ll_confirm_option;
    private boolean isSaferOptionOpen=false;
    private ImageView iv_safer_sign;
    private TextView tv_safer_info;

    /**
     * setNeedStop(true) is set only for status 5, the case that shows the map. requestDetail
     * resets it to false before it switches on the status, so every other status starts with it
     * off.
     */
    private CanStopScrollView scroll;
    /**
     * Starts from the intent extra (0 when absent) and is overwritten by each successful detail
     * load. onClick passes it as a string to the elevator file screen.
     */
    private long elevatorId;
    /**
     * Key for both server calls: requestDetail sends it as faultId, and handleEvent sends it as
     * its first value. onNewIntent may replace it.
     */
    private long breakdownId;
    // 操作步骤：0 出动，1 到达现场，2 解救成功/提交处置报告，3 提交被困人数，4 确认救援记录
    private int stepBy;//状态标识
    private int enterFlag;//进入页面标识  0 直接返回  1 返回时按处理情况回传结果
    /**
     * True from the start of a pull or tap until the request chain ends. tv_handle taps are
     * refused with a toast while it is set. onRefresh sets it, and the finish paths of
     * requestDetail, handleEvent, the permission check and the GPS check clear it.
     */
    private boolean refreshing=false;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String accessToken;
    /**
     * Read from the preference key isMaitainWorker. It decides whether ll_nums shows for confirmed
     * records (status 1) and whether the confirm button appears for records awaiting confirmation
     * (status 6).
     */
    private boolean isWorker;

    /**
     * initLocation replaces it on each call. onDestroy stops and unregisters only the client it
     * holds at that time.
     */
    public LocationClient mLocationClient = null;
    /**
     * One listener instance is registered with each new client, so onDestroy can unregister the
     * same object.
     */
    private MyLocationListener myListener = new MyLocationListener();

    /**
     * breakdownId as echoed back in the detail response. It is used for the report, fault-reason
     * and confirm screens that open after a step completes.
     */
    private long faultId;
    /**
     * True makes the next refresh a plain reload. tv_handle sets it to false so that the refresh
     * which follows runs the current step's action, and onRefresh sets it back to true at once, so
     * later pulls reload again.
     */
    private boolean isRefresh=true;
    /**
     * Set from ifSubmitReason in the response to the first step-2 request. After the second
     * request it decides between the report screen (true) and the fault-reason screen (false).
     */
    private boolean reasonHasCommit;

    /**
     * checkEmpty copies the three counts here only after every check has passed. The second
     * request of the step-2 chain in handleEvent sends them as strings.
     */
    private int trapped_num;
    private int hurt_num;
    private int suspected_death_num;
    /**
     * Set by any tap on tv_handle that is accepted and reset in onNewIntent. When enterFlag is 1,
     * leaving the screen returns RESULT_OK only if it is true.
     */
    private boolean haveHandle;

    /**
     * The same list object is handed to HelpPicAdapter and to BigPicActivity. requestDetail
     * therefore clears and refills it in place and then notifies the adapter; assigning a new list
     * here would leave the adapter showing the old one.
     */
    private ArrayList<String> listPic;
    /**
     * Request code for the confirm screen opened at step 4. onActivityResult reloads only when
     * this code comes back with RESULT_OK.
     */
    private static final int COMMIT_CONFIRM=1001;

    /**
     * Selection limit passed to the shared ImagePicker in initImagePicker.
     */
    private int maxImgCount = 9;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_help;
    }

    /**
     * Binds every view and listener. It must run before initData, whose autoRefresh uses
     * smartRefreshLayout and triggers the refresh listener registered here.
     */
    @Override
    protected void initWidget() {
        StatusBarUtil.setColor(this, getResources().getColor(com.just.agentweb.R.color.white), 0);
        StatusBarUtil.setLightMode(this);
        Intent intent = getIntent();
        // Missing extras default to 0 for all three ids and flags, so enterFlag 0 (plain back)
        // applies when the caller sends none.
        elevatorId = intent.getLongExtra("elevatorId", 0);
        breakdownId = intent.getLongExtra("breakdownId", 0);
        enterFlag = intent.getIntExtra("enterFlag", 0);
        // Lets the window resize when the keyboard opens over the count fields instead of panning
        // the whole screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        smartRefreshLayout= (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        tv_handle= (TextView) findViewById(R.id.tv_handle);

        ll_help_success= (LinearLayout) findViewById(R.id.ll_help_success);

        et_trapped_num= (EditText) findViewById(R.id.et_trapped_num);
        et_hurt_num= (EditText) findViewById(R.id.et_hurt_num);
        et_suspected_death_num= (EditText) findViewById(R.id.et_suspected_death_num);

        ll_fault_description= (LinearLayout) findViewById(R.id.ll_fault_description);
        iv_fault_description= (ImageView) findViewById(R.id.iv_fault_description);
        tv_fault_des_content= (TextView) findViewById(R.id.tv_fault_des_content);
        tv_fault_des_detail= (TextView) findViewById(R.id.tv_fault_des_detail);
        scroll= (CanStopScrollView) findViewById(R.id.scroll);

        iv_sign= (ImageView) findViewById(R.id.iv_sign);
        ll_complete= (LinearLayout) findViewById(R.id.ll_complete);
        ll_help_man= (LinearLayout) findViewById(R.id.ll_help_man);
        ll_reason_opinion= (LinearLayout) findViewById(R.id.ll_reason_opinion);
        iv_reason_right= (ImageView) findViewById(R.id.iv_reason_right);
        tv_reason_content= (TextView) findViewById(R.id.tv_reason_content);
        tv_reason_detail= (TextView) findViewById(R.id.tv_reason_detail);

        ll_stop_help= (LinearLayout) findViewById(R.id.ll_stop_help);
        rl_right= (RelativeLayout) findViewById(R.id.rl_right);
        iv_right= (ImageView) findViewById(R.id.iv_right);
        tv_title= (TextView) findViewById(R.id.tv_title);
        rl_back= (RelativeLayout) findViewById(R.id.rl_back);

        tv_help_elevator= (TextView) findViewById(R.id.tv_help_elevator);
        tv_registerCode= (TextView) findViewById(R.id.tv_registerCode);
        ll_help_address= (LinearLayout) findViewById(R.id.ll_help_address);
        iv_address_right= (ImageView) findViewById(R.id.iv_address_right);
        tv_address_content= (TextView) findViewById(R.id.tv_address_content);
        tv_address_detail= (TextView) findViewById(R.id.tv_address_detail);

        tv_help_type= (TextView) findViewById(R.id.tv_help_type);
        tv_help_alarm_person_phone= (TextView) findViewById(R.id.tv_help_alarm_person_phone);
        tv_help_event_happened_time= (TextView) findViewById(R.id.tv_help_event_happened_time);
        tv_help_alarm_source= (TextView) findViewById(R.id.tv_help_alarm_source);
        tv_call_center_phone= (TextView) findViewById(R.id.tv_call_center_phone);
        tv_handle_customer_service_no= (TextView) findViewById(R.id.tv_handle_customer_service_no);

        tv_maintain_username= (TextView) findViewById(R.id.tv_maintain_username);
        tv_maintain_username_phone= (TextView) findViewById(R.id.tv_maintain_username_phone);

        gridView= (MyGridView) findViewById(R.id.gridView);
        tv_reason= (TextView) findViewById(R.id.tv_reason);
        tv_need_repair= (TextView) findViewById(R.id.tv_need_repair);
        tv_commit_person= (TextView) findViewById(R.id.tv_commit_person);
        tv_location= (TextView) findViewById(R.id.tv_location);
        ll_notice= (LinearLayout) findViewById(R.id.ll_notice);
        tv_fault_reason_detail= (TextView) findViewById(R.id.tv_fault_reason_detail);
        iv_reason= (ImageView) findViewById(R.id.iv_reason);
        ll_fault_reason= (LinearLayout) findViewById(R.id.ll_fault_reason);
        tv_stop_time= (TextView) findViewById(R.id.tv_stop_time);
        tv_help_status= (TextView) findViewById(R.id.tv_help_status);

        tv_one_or_two_person= (TextView) findViewById(R.id.tv_one_or_two_person);
        tv_one_or_two_phone= (TextView) findViewById(R.id.tv_one_or_two_phone);
        tv_handle_man= (TextView) findViewById(R.id.tv_handle_man);
        tv_handle_phone= (TextView) findViewById(R.id.tv_handle_phone);
        ll_nums= (LinearLayout) findViewById(R.id.ll_nums);
        tv_trap_confirm= (TextView) findViewById(R.id.tv_trap_confirm);
        tv_hurt_confirm= (TextView) findViewById(R.id.tv_hurt_confirm);
        tv_suspected_death_confirm= (TextView) findViewById(R.id.tv_suspected_death_confirm);

        ll_confirm_layout= (LinearLayout) findViewById(R.id.ll_confirm_layout);
        tv_safer_name= (TextView) findViewById(R.id.tv_safer_name);
        tv_safer_phone= (TextView) findViewById(R.id.tv_safer_phone);
        tv_confirm_option= (TextView) findViewById(R.id.tv_confirm_option);
        tv_safer_confirm_option_detail= (TextView) findViewById(R.id.tv_safer_confirm_option_detail);
        iv_confirm_option_right= (ImageView) findViewById(R.id.iv_confirm_option_right);
        ll_confirm_option= (LinearLayout) findViewById(R.id.ll_confirm_option);
        iv_safer_sign= (ImageView) findViewById(R.id.iv_safer_sign);
        tv_safer_info= (TextView) findViewById(R.id.tv_safer_info);


        // The expandable rows are registered here, but the layout listeners below attach or remove
        // their click listeners again depending on whether the text is cut off. ll_confirm_option
        // is not registered here and only gets a listener from its layout listener.
        tv_handle.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        ll_fault_description.setOnClickListener(this);
        ll_reason_opinion.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        ll_help_address.setOnClickListener(this);
        ll_fault_reason.setOnClickListener(this);

        mapview= (MapView) findViewById(R.id.mapview);
        // Only pull-down refresh is used. It serves both as the reload gesture and as the progress
        // indicator for step actions.
        smartRefreshLayout.setEnableLoadMore(false);

        tv_handle.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040),getResources().getColor(R.color.blue1),0,0));
        // Each refresh, whether pulled by the user or started by autoRefresh, comes through here.
        // isRefresh chooses between a plain reload and running the action for the current stepBy.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshing=true;
                // Plain reload: blank the basic fields, then fetch the task again. requestDetail
                // ends the refresh when it answers.
                if(isRefresh){
                    refreshInit();
                    requestDetail();
                }else{
                    // Reset first so that the next refresh, pulled by hand, is a reload again
                    // whatever the action's result.
                    isRefresh=true;
                    // Steps 0 and 1 upload the current position. Both the GPS and network
                    // providers must be on; if either is off, the refresh ends and the settings
                    // dialog opens.
                    if(stepBy==0||stepBy==1){
                        LocationManager locationManager = (LocationManager)getSystemService(LOCATION_SERVICE);
                        boolean gps_open = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        boolean net_open = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                        if (gps_open && net_open) {
                            // RxPermissions' request emits a single Boolean that is true only when
                            // every listed permission is granted.
                            new RxPermissions(HelpActivity.this)
                                    .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE)
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            refreshing=false;
                                            smartRefreshLayout.finishRefresh();
                                        }

                                        // On a grant the refresh stays running. initLocation
                                        // starts a one-shot fix, MyLocationListener passes it to
                                        // handleEvent, and the requestDetail that follows a
                                        // successful post ends the refresh.
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if (aBoolean){
                                                initLocation();
                                            }else{
                                                refreshing=false;
                                                smartRefreshLayout.finishRefresh();
                                                AppUtils.toHome(HelpActivity.this,null);
                                            }
                                        }
                                    });

                        }else{
                            refreshing=false;
                            smartRefreshLayout.finishRefresh();
                            openGPS();
                        }

                    }else if(stepBy==2){
                        handleEvent(stepBy,"","","","","");
                    }
                }
            }
        });
        Typeface typeFace =Typeface.createFromAsset(getAssets(),"fonts/type1.TTF");
        tv_title.setTypeface(typeFace);
        rl_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.word_img);
        // The token read here is sent with every request. Its default is an empty string when none
        // has been saved.
        sharedPreferencesHelper=new SharedPreferencesHelper(this, "SharedPreferences_User");
        accessToken= (String) sharedPreferencesHelper.getSharedPreference("accessToken","");
        isWorker= (boolean) sharedPreferencesHelper.getSharedPreference("isMaitainWorker",false);

        // Checks whether the address summary is cut off. If its last line carries an ellipsis, the
        // arrow shows, the row becomes tappable and the margin narrows to 5dp to leave room for
        // the arrow. Otherwise the arrow hides, taps are ignored and the margin widens to dm020.
        // The check runs on every global layout, so it follows new text after each reload.
        tv_address_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = tv_address_content.getLayout();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_address_content.getLayoutParams();
                int oldMargin = params.rightMargin;
                // getLayout is null before the text is first laid out. The params then stay as
                // they are.
                if (layout != null) {
                    int lines = layout.getLineCount();
                    // The ellipsis count of the last laid-out line is positive only when the text
                    // did not fit. For example, an address longer than the view allows ends with
                    // an ellipsis and turns the arrow on.
                    int ellipsisCount = layout.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        iv_address_right.setVisibility(View.VISIBLE);
                        ll_help_address.setOnClickListener(HelpActivity.this);
                        params.rightMargin=PxUtils.dp2px(5);
                    }else{
                        iv_address_right.setVisibility(View.GONE);
                        ll_help_address.setOnClickListener(null);
                        params.rightMargin=(int)getResources().getDimension(R.dimen.dm020);
                    }
                }
                // Only a changed margin asks for a new layout, so the passes stop.
                if (params.rightMargin != oldMargin) tv_address_content.setLayoutParams(params);
            }
        });

        // Same truncation check as the address row, applied to the fault description summary, its
        // arrow and ll_fault_description.
        tv_fault_des_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = tv_fault_des_content.getLayout();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_fault_des_content.getLayoutParams();
                int oldMargin = params.rightMargin;
                if (layout != null) {
                    int lines = layout.getLineCount();
                    int ellipsisCount = layout.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        iv_fault_description.setVisibility(View.VISIBLE);
                        ll_fault_description.setOnClickListener(HelpActivity.this);
                        params.rightMargin=PxUtils.dp2px(5);
                    }else{
                        iv_fault_description.setVisibility(View.GONE);
                        ll_fault_description.setOnClickListener(null);
                        params.rightMargin=(int)getResources().getDimension(R.dimen.dm020);
                    }
                }
                // Only a changed margin asks for a new layout, so the passes stop.
                if (params.rightMargin != oldMargin) tv_fault_des_content.setLayoutParams(params);
            }
        });

        // Same truncation check, applied to the handling opinion summary tv_reason_content, its
        // arrow and ll_reason_opinion.
        tv_reason_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = tv_reason_content.getLayout();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_reason_content.getLayoutParams();
                int oldMargin = params.rightMargin;
                if (layout != null) {
                    int lines = layout.getLineCount();
                    int ellipsisCount = layout.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        iv_reason_right.setVisibility(View.VISIBLE);
                        ll_reason_opinion.setOnClickListener(HelpActivity.this);
                        params.rightMargin=PxUtils.dp2px(5);
                    }else{
                        iv_reason_right.setVisibility(View.GONE);
                        ll_reason_opinion.setOnClickListener(null);
                        params.rightMargin=(int)getResources().getDimension(R.dimen.dm020);
                    }
                }
                // Only a changed margin asks for a new layout, so the passes stop.
                if (params.rightMargin != oldMargin) tv_reason_content.setLayoutParams(params);
            }
        });

        // Same truncation check, applied to the fault reason summary tv_reason, its arrow
        // iv_reason and ll_fault_reason.
        tv_reason.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = tv_reason.getLayout();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_reason.getLayoutParams();
                int oldMargin = params.rightMargin;
                if (layout != null) {
                    int lines = layout.getLineCount();
                    int ellipsisCount = layout.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        iv_reason.setVisibility(View.VISIBLE);
                        ll_fault_reason.setOnClickListener(HelpActivity.this);
                        params.rightMargin=PxUtils.dp2px(5);
                    }else{
                        iv_reason.setVisibility(View.GONE);
                        ll_fault_reason.setOnClickListener(null);
                        params.rightMargin=(int)getResources().getDimension(R.dimen.dm020);
                    }
                }
                // Only a changed margin asks for a new layout, so the passes stop.
                if (params.rightMargin != oldMargin) tv_reason.setLayoutParams(params);
            }
        });

        // Same truncation check, applied to the safety officer's opinion. It is the only code that
        // gives ll_confirm_option a click listener.
        tv_confirm_option.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = tv_confirm_option.getLayout();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_confirm_option.getLayoutParams();
                int oldMargin = params.rightMargin;
                if (layout != null) {
                    int lines = layout.getLineCount();
                    int ellipsisCount = layout.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        iv_confirm_option_right.setVisibility(View.VISIBLE);
                        ll_confirm_option.setOnClickListener(HelpActivity.this);
                        params.rightMargin=PxUtils.dp2px(5);
                    }else{
                        iv_confirm_option_right.setVisibility(View.GONE);
                        ll_confirm_option.setOnClickListener(null);
                        params.rightMargin=(int)getResources().getDimension(R.dimen.dm020);
                    }
                }
                // Only a changed margin asks for a new layout, so the passes stop.
                if (params.rightMargin != oldMargin) tv_confirm_option.setLayoutParams(params);
            }
        });
        initImagePicker();
        tv_title.setText("");
        // The list starts empty. Only the status 1 and status 6 branches of requestDetail fill it.
        listPic=new ArrayList<>();
        helpPicAdapter=new HelpPicAdapter(this,listPic);
        gridView.setAdapter(helpPicAdapter);
        // Opens the viewer with every picture URL and the tapped position i, so it can start at
        // that picture and page through the rest.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(HelpActivity.this, BigPicActivity.class);
                intent.putExtra("listPic",listPic);
                intent.putExtra("site",i);
                startActivity(intent);
            }
        });
    }

    /**
     * The first load runs through autoRefresh. isRefresh starts true, so this refresh is a plain
     * reload.
     */
    @Override
    protected void initData() {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Opens the elevator file screen. The id is sent as a string and is whichever value
            // was set last, from the intent or from a detail load.
            case R.id.rl_right:
                Bundle bundle=new Bundle();
                bundle.putString("elevatorId",elevatorId+"");
                ARouter.getInstance().build("/ARouterHttp/zhongti/MyLiftFileActivity")
                        .withTransition(R.anim.act_dync_in_from_right,R.anim.act_dync_out_to_left).with(bundle).navigation();
                break;
            case R.id.tv_handle:
                // Any tap accepted while no request runs marks the screen as handled for the back
                // result, even if validation then fails.
                if(!refreshing){
                    haveHandle=true;
                    // Steps 0 and 1 hand over to the refresh listener, which gets the location and
                    // posts the step.
                    if(stepBy==0||stepBy==1){
                        isRefresh=false;
                        smartRefreshLayout.autoRefresh();
                    }else if(stepBy==2){
                        // Step 2 posts only when all three counts pass checkEmpty. A failure shows
                        // a toast and leaves isRefresh true, so nothing is sent.
                        if(checkEmpty()){
                            isRefresh=false;
                            smartRefreshLayout.autoRefresh();
                        }
                    }else if(stepBy==3){
                        Bundle bundle1=new Bundle();
                        bundle1.putLong("faultId",breakdownId);
                        bundle1.putInt("type",1);
                        ARouter.getInstance().build("/ARouterHttp/zhongti/FaultReasonActivity").with(bundle1).navigation();
                        requestDetail();
                    }else if(stepBy==4){
                        Intent intent=new Intent(this, SaferCommitMaintainActivity.class);
                        intent.putExtra("planId",faultId);
                        intent.putExtra("flag",2);
                        startActivityForResult(intent,COMMIT_CONFIRM);
                    }
                }else{
                    ToastUtils.showToast(this,"正在请求网络中，请稍后...");
                }
                break;
            // Mirrors onBackPressed so that the header back button and the system back key give
            // the same result to the caller.
            case R.id.rl_back:
                if(enterFlag==0){
                    onBackPressed();
                }else if(enterFlag==1){
                    if(haveHandle){
                        setResult(RESULT_OK);
                    }
                    finish();
                }
                break;
            case R.id.ll_help_address:
                // INVISIBLE keeps the summary's space in the row while the detail shows; GONE
                // removes the detail entirely when it is collapsed.
                if(isAddressOpen){
                    isAddressOpen=false;
                    iv_address_right.setRotation(0);
                    tv_address_content.setVisibility(View.VISIBLE);
                    tv_address_detail.setVisibility(View.GONE);
                }else{
                    isAddressOpen=true;
                    iv_address_right.setRotation(90);
                    tv_address_content.setVisibility(View.INVISIBLE);
                    tv_address_detail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_fault_description:
                // Flipping the flag swaps between the full detail with the arrow at 90 degrees and
                // the one-line summary with the arrow at 0.
                if(is_open){
                    is_open=false;
                    iv_fault_description.setRotation(90);
                    tv_fault_des_content.setVisibility(View.INVISIBLE);
                    tv_fault_des_detail.setVisibility(View.VISIBLE);
                }else{
                    is_open=true;
                    iv_fault_description.setRotation(0);
                    tv_fault_des_content.setVisibility(View.VISIBLE);
                    tv_fault_des_detail.setVisibility(View.GONE);
                }
                // The scroll to the bottom is queued on the main thread's message queue, so it
                // runs after this click handler returns rather than in the middle of the
                // visibility change.
                new Handler().post(new Runnable(){
                    public void run() {
                            scroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });

                break;
            case R.id.ll_reason_opinion:
                // Same show/hide swap as the fault description, for the handling opinion, and it
                // also scrolls to the bottom afterwards.
                if(isReasonOpen){
                    isReasonOpen=false;
                    iv_reason_right.setRotation(90);
                    tv_reason_content.setVisibility(View.INVISIBLE);
                    tv_reason_detail.setVisibility(View.VISIBLE);
                }else{
                    isReasonOpen=true;
                    iv_reason_right.setRotation(0);
                    tv_reason_content.setVisibility(View.VISIBLE);
                    tv_reason_detail.setVisibility(View.GONE);
                }

                new Handler().post(new Runnable(){
                    public void run() {
                        scroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });

                break;
            case R.id.ll_fault_reason:
                // Same swap for the fault reason row, without the scroll to the bottom.
                if(isFaultReasonOpen){
                    isFaultReasonOpen=false;
                    iv_reason.setRotation(90);
                    tv_reason.setVisibility(View.INVISIBLE);
                    tv_fault_reason_detail.setVisibility(View.VISIBLE);
                }else{
                    isFaultReasonOpen=true;
                    iv_reason.setRotation(0);
                    tv_reason.setVisibility(View.VISIBLE);
                    tv_fault_reason_detail.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_confirm_option:
                // Toggles the safety officer's opinion the same way as the address row: the flag
                // set means the detail is showing.
                if(isSaferOptionOpen){
                    isSaferOptionOpen=false;
                    iv_confirm_option_right.setRotation(0);
                    tv_confirm_option.setVisibility(View.VISIBLE);
                    tv_safer_confirm_option_detail.setVisibility(View.GONE);
                }else{
                    isSaferOptionOpen=true;
                    iv_confirm_option_right.setRotation(90);
                    tv_confirm_option.setVisibility(View.INVISIBLE);
                    tv_safer_confirm_option_detail.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Offered when location services are off. Cancel leaves the screen; the other button opens the
     * system location settings.
     */
    private void openGPS() {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("您当前没有开启定位服务")
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppUtils.toHome(HelpActivity.this,null);
                    }
                })
                .setPositiveButton("去设置",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // onActivityResult only reacts to COMMIT_CONFIRM, so returning from the
                        // settings screen triggers nothing. The user has to tap the action button
                        // again.
                        startActivityForResult(intent,887);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Builds a new client for each step action and starts a single fix request. The result arrives
     * in MyLocationListener, which stops the client.
     */
    private void initLocation(){
        try {
            // If construction throws, mLocationClient keeps its previous value (null on the first
            // call), and the null check below skips setup in that case.
            mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        }catch (Exception e){
            e.printStackTrace();
        }
        if(mLocationClient!=null){
            mLocationClient.registerLocationListener(myListener);    //注册监听函数

            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
            option.setCoorType("bd09ll");//返回百度经纬度坐标系
            option.setScanSpan(0);//仅定位一次
            option.setOpenGps(true);//使用gps
            option.setLocationNotify(false);//GPS有效时不按固定频率输出结果
            option.setIsNeedAddress(true);//需要地址信息
            // Options must be set before start for the one-shot, high-accuracy, address-bearing
            // request to apply.
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }
    }
    /**
     * Validates the three counts in a fixed order and shows the first failing rule as a toast.
     * Empty fields come first, then the ranges: trapped 1 to 15, hurt 0 to 15, suspected deaths 0
     * to 15. The last rule is that hurt plus suspected deaths may not exceed trapped. For example,
     * trapped 3, hurt 2, suspected 2 fails because 4 is more than 3, while trapped 3, hurt 1,
     * suspected 2 passes.
     */
    private boolean checkEmpty() {
        String s_trap = et_trapped_num.getText().toString().trim();
        String s_hurt = et_hurt_num.getText().toString().trim();
        String s_suspected = et_suspected_death_num.getText().toString().trim();
        if(NullUtil.isStringEmpty(s_trap)){
            ToastUtils.showToast(this,"请输入被困人数");
            return false;
        }
        if(NullUtil.isStringEmpty(s_hurt)){
            ToastUtils.showToast(this,"请输入受伤人数");
            return false;
        }
        if(NullUtil.isStringEmpty(s_suspected)){
            ToastUtils.showToast(this,"请输入疑似死亡人数");
            return false;
        }
        if(Integer.parseInt(s_trap)<1){
            ToastUtils.showToast(this,"被困人数不能小于1");
            return false;
        }
        if(Integer.parseInt(s_trap)>15){
            ToastUtils.showToast(this,"被困人数上限为15");
            return false;
        }
        if(Integer.parseInt(s_suspected)<0){
            ToastUtils.showToast(this,"疑似死亡人数不能小于0");
            return false;
        }
        if(Integer.parseInt(s_suspected)>15){
            ToastUtils.showToast(this,"疑似死亡人数上限为15");
            return false;
        }
        if(Integer.parseInt(s_hurt)<0){
            ToastUtils.showToast(this,"受伤人数不能小于0");
            return false;
        }
        if(Integer.parseInt(s_hurt)>15){
            ToastUtils.showToast(this,"受伤人数上限为15");
            return false;
        }
        // Both limits are inclusive: the sum may equal the trapped count but not go above it.
        if(Integer.parseInt(s_hurt)+Integer.parseInt(s_suspected)>Integer.parseInt(s_trap)){
            ToastUtils.showToast(this,"受伤和疑似死亡人数之和不得大于被困人数");
            return false;
        }
        // The fields are written only on success, so a failed check leaves the previous values
        // untouched.
        trapped_num=Integer.parseInt(s_trap);
        hurt_num=Integer.parseInt(s_hurt);
        suspected_death_num=Integer.parseInt(s_suspected);
        return true;
    }

    /**
     * Reuses this instance for a new task. haveHandle is cleared, breakdownId is kept if the new
     * intent has no extra, and elevatorId and enterFlag are not reread.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        haveHandle=false;
        breakdownId=intent.getLongExtra("breakdownId",breakdownId);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is driven by these forwarded lifecycle calls; onPause and onDestroy below
        // follow the same pattern.
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the client created last is unregistered and stopped here.
        if(mLocationClient!=null){
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        mapview.onDestroy();
    }

    /**
     * Fetches the task detail for breakdownId, fills every section, and picks stepBy and the
     * visible sections from breakdownStatus. A non-success code sends the user home (code 2) or
     * shows the server's reason; a null detail closes the screen.
     */
    private void requestDetail() {
        // The key list and the trailing values of requestWeb pair up by position; here the single
        // key faultId takes breakdownId.
        List<String> lists=new ArrayList<>();
        lists.add("faultId");
        RequestWebInfo webInfo=new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // Every success outcome ends the refresh here before the response is read, so the
                // action button is usable again.
                refreshing=false;
                smartRefreshLayout.finishRefresh();
                String info=RequestWebInfo.jsonInfo;
                HelpDeatilBean helpDeatilBean= (HelpDeatilBean) responseObj;
                if (helpDeatilBean.getResultCode().equals("1")) {
                    // A successful response with no task detail closes the screen.
                    if (helpDeatilBean.getData().getTrapTaskDetail() != null) {
                        faultId=helpDeatilBean.getData().getTrapTaskDetail().getBreakdownId();
                        elevatorId=helpDeatilBean.getData().getTrapTaskDetail().getElevatorId();
                        // Each text field shows "--" when its value is empty, so a blank server
                        // field never leaves the previous task's text behind.
                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getElevatorName())){
                            tv_help_elevator.setText("--");
                        }else{
                            tv_help_elevator.setText(helpDeatilBean.getData().getTrapTaskDetail().getElevatorName());
                        }
                        // The summary and the expandable detail get the same address. The detail
                        // is written only when the address is non-empty.
                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getAddress())){
                            tv_address_content.setText("--");
                        }else{
                            tv_address_content.setText(helpDeatilBean.getData().getTrapTaskDetail().getAddress());
                            tv_address_detail.setText(helpDeatilBean.getData().getTrapTaskDetail().getAddress());
                        }
                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getRegisterCode())){
                            tv_registerCode.setText("--");
                        }else{
                            tv_registerCode.setText(helpDeatilBean.getData().getTrapTaskDetail().getRegisterCode());
                        }
                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getEvent())){
                            tv_help_type.setText("--");
                        }else{
                            tv_help_type.setText(helpDeatilBean.getData().getTrapTaskDetail().getEvent());
                        }
                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getContactNumber())){
                            tv_help_alarm_person_phone.setText("--");
                        }else{
                            tv_help_alarm_person_phone.setText(helpDeatilBean.getData().getTrapTaskDetail().getContactNumber());
                        }
                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getCreateTime())){
                            tv_help_event_happened_time.setText("--");
                        }else{
                            tv_help_event_happened_time.setText(helpDeatilBean.getData().getTrapTaskDetail().getCreateTime());
                        }
                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getFromType())){
                            tv_help_alarm_source.setText("--");
                        }else{
                            tv_help_alarm_source.setText(helpDeatilBean.getData().getTrapTaskDetail().getFromType());
                        }
                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getCallCenterPhone())){
                            tv_call_center_phone.setText("--");
                        }else{
                            tv_call_center_phone.setText(helpDeatilBean.getData().getTrapTaskDetail().getCallCenterPhone());
                        }
                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getCustomerServiceNumber())){
                            tv_handle_customer_service_no.setText("--");
                        }else{
                            tv_handle_customer_service_no.setText(helpDeatilBean.getData().getTrapTaskDetail().getCustomerServiceNumber());
                        }
                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getMaintainUserName())){
                            tv_maintain_username.setText("--");
                        }else{
                            tv_maintain_username.setText(helpDeatilBean.getData().getTrapTaskDetail().getMaintainUserName());
                        }
                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getMaintainUserMobile())){
                            tv_maintain_username_phone.setText("--");
                        }else{
                            tv_maintain_username_phone.setText(helpDeatilBean.getData().getTrapTaskDetail().getMaintainUserMobile());
                        }
                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getBreakdownDescribe())){
                            tv_fault_des_content.setText("--");
                        }else{
                            tv_fault_des_content.setText(helpDeatilBean.getData().getTrapTaskDetail().getBreakdownDescribe());
                            tv_fault_des_detail.setText(helpDeatilBean.getData().getTrapTaskDetail().getBreakdownDescribe());
                        }
                        // oneOrTwo 2 selects the second-level responder labels; any other value
                        // falls back to first-level.
                        if(helpDeatilBean.getData().getTrapTaskDetail().getOneOrTwo()==2){
                            tv_one_or_two_person.setText("二级应急处置人");
                            tv_one_or_two_phone.setText("二级应急处置人电话");
                        }else{
                            tv_one_or_two_person.setText("一级应急处置人");
                            tv_one_or_two_phone.setText("一级应急处置人电话");
                        }
                        tv_trap_confirm.setText(helpDeatilBean.getData().getTrapTaskDetail().getTrapPeopleNum()+"");
                        tv_hurt_confirm.setText(helpDeatilBean.getData().getTrapTaskDetail().getInjuredPeopleNumber()+"");
                        tv_suspected_death_confirm.setText(helpDeatilBean.getData().getTrapTaskDetail().getSuspectedDeathPeopleNumber()+"");
                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getSafetyOfficerName())){
                            tv_safer_name.setText("--");
                        }else{
                            tv_safer_name.setText(helpDeatilBean.getData().getTrapTaskDetail().getSafetyOfficerName());
                        }

                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getSafetyOfficerMobile())){
                            tv_safer_phone.setText("--");
                        }else{
                            tv_safer_phone.setText(helpDeatilBean.getData().getTrapTaskDetail().getSafetyOfficerMobile());
                        }
                        if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getSafetyOfficerConfirmOpinion())){
                            tv_confirm_option.setText("--");
                            tv_safer_confirm_option_detail.setText("--");
                        }else{
                            tv_confirm_option.setText(helpDeatilBean.getData().getTrapTaskDetail().getSafetyOfficerConfirmOpinion());
                            tv_safer_confirm_option_detail.setText(helpDeatilBean.getData().getTrapTaskDetail().getSafetyOfficerConfirmOpinion());
                        }
                        // Loads the officer's signature with default_error as its fallback image.
                        ImageLoader.getInstance().loadImage(HelpActivity.this,helpDeatilBean.getData().getTrapTaskDetail().getSafetyOfficerSignUrl(),R.mipmap.default_error,iv_safer_sign);
                        tv_safer_info.setText("确认人："+helpDeatilBean.getData().getTrapTaskDetail().getSafetyOfficerName()+"  "+helpDeatilBean.getData().getTrapTaskDetail().getSafetyOfficerConfirmTime());
                        // Every section is hidden and the notice shown before the switch, so each
                        // status starts from the same baseline and turns on only its own parts.
                        ll_help_man.setVisibility(View.GONE);
                        ll_stop_help.setVisibility(View.GONE);
                        ll_complete.setVisibility(View.GONE);
                        ll_help_success.setVisibility(View.GONE);
                        ll_notice.setVisibility(View.VISIBLE);
                        ll_nums.setVisibility(View.GONE);
                        ll_confirm_layout.setVisibility(View.GONE);
                        scroll.setNeedStop(false);

                        // Status to step: 0 to step 0, 3 to step 1, and 2 and 4 to step 2, with 4
                        // locking the count inputs. Status 6 maps to step 4. Statuses 1 and 5 hide
                        // the button and leave stepBy as it was.
                        switch (helpDeatilBean.getData().getTrapTaskDetail().getBreakdownStatus()){
                            case 0:
                                stepBy=0;
                                tv_handle.setText("立即出动");
                                tv_handle.setVisibility(View.VISIBLE);
                                tv_title.setText("困人救援任务");
                                break;
                            case 1:
                                // The list is refilled in place so the adapter, which holds the
                                // same list, sees the new pictures.
                                listPic.clear();
                                if(helpDeatilBean.getData().getTrapTaskDetail().getSceneFileCode()!=null){
                                   for(int i=0;i<helpDeatilBean.getData().getTrapTaskDetail().getSceneFileCode().size();i++){
                                      listPic.add(helpDeatilBean.getData().getTrapTaskDetail().getSceneFileCode().get(i));
                                   }
                                }
                                helpPicAdapter.notifyDataSetChanged();
                                ImageUtils.loadImage(iv_sign,helpDeatilBean.getData().getTrapTaskDetail().getSignUrl());
                                if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getFaultReason())){
                                    tv_reason.setText("--");
                                }else{
                                    tv_reason.setText(helpDeatilBean.getData().getTrapTaskDetail().getFaultReason());
                                }
                                tv_fault_reason_detail.setText(helpDeatilBean.getData().getTrapTaskDetail().getFaultReason());
                                // Only ifNeedRepaired 1 reads as needing repair; every other value
                                // reads as not needed.
                                tv_need_repair.setText(helpDeatilBean.getData().getTrapTaskDetail().getIfNeedRepaired()==1?"需要维修":"无需维修");
                                if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getResultOpinion())){
                                    tv_reason_content.setText("--");
                                }else{
                                    tv_reason_content.setText(helpDeatilBean.getData().getTrapTaskDetail().getResultOpinion());
                                }
                                tv_reason_detail.setText(helpDeatilBean.getData().getTrapTaskDetail().getResultOpinion());

                                tv_commit_person.setText("提交人："+helpDeatilBean.getData().getTrapTaskDetail().getSubmitUser()+" "+helpDeatilBean.getData().getTrapTaskDetail().getSubmitTime());
                                tv_location.setText(helpDeatilBean.getData().getTrapTaskDetail().getLocation());

                                tv_handle.setVisibility(View.GONE);
                                ll_complete.setVisibility(View.VISIBLE);
                                ll_help_man.setVisibility(View.VISIBLE);
                                ll_help_success.setVisibility(View.GONE);
                                tv_title.setText("已确认困人救援记录");
                                ll_notice.setVisibility(View.GONE);
                                // Maintenance workers also see the confirmed counts; other users
                                // keep ll_nums hidden.
                                if(isWorker){
                                    ll_nums.setVisibility(View.VISIBLE);
                                }
                                ll_confirm_layout.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                stepBy=2;
                                tv_handle.setText("解救成功");
                                tv_handle.setVisibility(View.VISIBLE);
                                ll_help_success.setVisibility(View.VISIBLE);
                                tv_title.setText("困人救援任务");
                                break;
                            // Status 3 leads to stepBy 1, so the next tap posts the arrival with a
                            // fresh location.
                            case 3:
                                stepBy=1;
                                tv_handle.setText("到达现场");
                                tv_handle.setVisibility(View.VISIBLE);
                                tv_title.setText("困人救援任务");
                                break;
                            case 4:
                                stepBy=2;
                                tv_handle.setText("提交处置报告");
                                tv_handle.setVisibility(View.VISIBLE);
                                // The count fields become read-only and are filled with the
                                // server's numbers. checkEmpty then checks these numbers when the
                                // report button is tapped, and the chain resends them.
                                et_trapped_num.setCursorVisible(false);
                                et_trapped_num.setFocusable(false);
                                et_trapped_num.setFocusableInTouchMode(false);
                                et_hurt_num.setCursorVisible(false);
                                et_hurt_num.setFocusable(false);
                                et_hurt_num.setFocusableInTouchMode(false);
                                et_suspected_death_num.setCursorVisible(false);
                                et_suspected_death_num.setFocusable(false);
                                et_suspected_death_num.setFocusableInTouchMode(false);
                                ll_help_success.setVisibility(View.VISIBLE);
                                et_trapped_num.setText(helpDeatilBean.getData().getTrapTaskDetail().getTrapPeopleNum()+"");
                                et_hurt_num.setText(helpDeatilBean.getData().getTrapTaskDetail().getInjuredPeopleNumber()+"");
                                et_suspected_death_num.setText(helpDeatilBean.getData().getTrapTaskDetail().getSuspectedDeathPeopleNumber()+"");
                                tv_title.setText("困人救援任务");
                                break;
                            case 5:
                                // Terminated task: no action button. The stop details and a map of
                                // the elevator and the responder are shown.
                                scroll.setNeedStop(true);
                                tv_handle.setVisibility(View.GONE);
                                ll_help_man.setVisibility(View.VISIBLE);
                                ll_stop_help.setVisibility(View.VISIBLE);
                                tv_title.setText("困人救援终止详情");

                                if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getSuspensionTime())){
                                    tv_stop_time.setText("--");
                                }else{
                                   tv_stop_time.setText(helpDeatilBean.getData().getTrapTaskDetail().getSuspensionTime());
                                }
                                if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getRescueStatus())){
                                    tv_help_status.setText("--");
                                }else{
                                    tv_help_status.setText(helpDeatilBean.getData().getTrapTaskDetail().getRescueStatus());
                                }

                                mapview.showZoomControls(false);//是否显示地图缩放控件
                                mapview.showScaleControl(false);//是否显示比例尺

                                BaiduMap mBaiduMap = mapview.getMap();
                                List<LatLng> listLatLng=new ArrayList<>();
                                String[] elevatorCoord=new String[2];

                                if(!NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getElevatorLongitude())&&!NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getElevatorLatitude())) {
                                    // AppUtils.bd_encrypt returns a comma-joined pair whose first
                                    // part is used as the longitude and second as the latitude;
                                    // LatLng takes latitude first.
                                    String s_elevator = AppUtils.bd_encrypt(Double.parseDouble(helpDeatilBean.getData().getTrapTaskDetail().getElevatorLongitude()), Double.parseDouble(helpDeatilBean.getData().getTrapTaskDetail().getElevatorLatitude()));
                                    elevatorCoord = s_elevator.split(",");
                                    LatLng pt1 = new LatLng(Double.parseDouble(elevatorCoord[1]), Double.parseDouble(elevatorCoord[0]));
                                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                                            .fromResource(R.mipmap.ic_elevator);
                                    mBaiduMap.addOverlay(new MarkerOptions().position(pt1)
                                            .icon(bitmap));
                                    listLatLng.add(pt1);
                                }

                                // The array starts with two empty slots and is filled only when
                                // both user coordinates are present. The label check further down
                                // tests these slots.
                                String[] userCoord=new String[2];

                                if(!NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getUserLongitude())&&!NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getUserLatitude())) {
                                    String s_user = AppUtils.bd_encrypt(Double.parseDouble(helpDeatilBean.getData().getTrapTaskDetail().getUserLongitude()), Double.parseDouble(helpDeatilBean.getData().getTrapTaskDetail().getUserLatitude()));
                                    userCoord = s_user.split(",");
                                    LatLng pt2 = new LatLng(Double.parseDouble(userCoord[1]), Double.parseDouble(userCoord[0]));
                                    BitmapDescriptor bitmap2 = BitmapDescriptorFactory
                                            .fromResource(R.mipmap.ic_helper);
                                    mBaiduMap.addOverlay(new MarkerOptions().position(pt2)
                                            .icon(bitmap2));
                                    listLatLng.add(pt2);
                                }

                                // Splits the zero to two points into latitude and longitude lists
                                // for the bounding box.
                                List<Double> la_list=new ArrayList<>();
                                List<Double> lo_list=new ArrayList<>();
                                for(int i=0;i<listLatLng.size();i++){
                                    double latitude = listLatLng.get(i).latitude;
                                    double longitude = listLatLng.get(i).longitude;
                                    la_list.add(latitude);
                                    lo_list.add(longitude);
                                }
                                // With no point there is nothing to frame, so zoom, centring and
                                // labels are skipped.
                                if(listLatLng.isEmpty()){
                                    break;
                                }
                                // With one point the maximum and minimum coincide, so the distance
                                // is 0 and the centre is that point.
                                double max_la = Collections.max(la_list);
                                double min_la = Collections.min(la_list);
                                double max_lo = Collections.max(lo_list);
                                double min_lo = Collections.min(lo_list);

                                double distance = GeoHasher.GetDistance(max_la, max_lo, min_la, min_lo);
                                    int[] zoomlist={10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000,
                                            100000, 200000, 500000, 1000000, 2000000};
                                // Picks the first table entry greater than distance times 1000 and
                                // sets zoom to 22 minus its index. For example, distance times
                                // 1000 of 150 first falls under 200 at index 4, giving zoom 18. A
                                // distance of 0 stops at index 0, giving 22. Nothing is set if no
                                // entry is larger.
                                for(int i=0;i<zoomlist.length;i++){
                                    if(zoomlist[i]-distance*1000>0){
                                        MapStatus.Builder builder = new MapStatus.Builder();
                                        float zoom=18-i+4;
                                        builder.zoom(zoom);
                                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                                        // Equal maximum and minimum levels lock the map at the
                                        // chosen zoom, so the user cannot zoom away from the
                                        // framed points.
                                        mBaiduMap.setMaxAndMinZoomLevel(zoom,zoom);
                                        break;
                                    }
                                }
                                // Centres on the midpoint of the bounding box over 500 ms.
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((max_la+min_la)/2,(max_lo+min_lo)/2)),500);
                                Button btn=new Button(HelpActivity.this);
                                btn.setBackgroundResource(R.mipmap.bg_map_info);
                                String marker_str;
                                if(helpDeatilBean.getData().getTrapTaskDetail().getOneOrTwo()==2){
                                    btn.setText("二级应急处置人");
                                    marker_str="二级应急处置人";
                                }else{
                                    btn.setText("一级应急处置人");
                                    marker_str="一级应急处置人";
                                }
                                // Builds the responder's label bitmap with the level text chosen
                                // just above.
                                Bitmap bit2a =drawtext(drawbitmap(),marker_str);
                                // The label is drawn over the responder's position with zIndex 9,
                                // so it sits above the plain icon added earlier.
                                if(!NullUtil.isStringEmpty(userCoord[1])&&!NullUtil.isStringEmpty(userCoord[0])) {
                                    LatLng pt2a = new LatLng(Double.parseDouble(userCoord[1]), Double.parseDouble(userCoord[0]));
                                    BitmapDescriptor bitmap2a = BitmapDescriptorFactory
                                            .fromBitmap(bit2a);
                                    mBaiduMap.addOverlay(new MarkerOptions().position(pt2a)
                                            .icon(bitmap2a).zIndex(9));
                                }
                                // Same label step for the elevator, using the fixed elevator text.
                                if(!NullUtil.isStringEmpty(elevatorCoord[1])&&!NullUtil.isStringEmpty(elevatorCoord[0])) {
                                    Bitmap bit3a = drawtext(drawbitmap(), "困人电梯");
                                    LatLng pt3a = new LatLng(Double.parseDouble(elevatorCoord[1]), Double.parseDouble(elevatorCoord[0]));
                                    BitmapDescriptor bitmap3a = BitmapDescriptorFactory
                                            .fromBitmap(bit3a);
                                    mBaiduMap.addOverlay(new MarkerOptions().position(pt3a)
                                            .icon(bitmap3a).zIndex(9));
                                }
                                break;
                            case 6:
                                // Status 6 is a record waiting for confirmation; stepBy 4 makes a
                                // tap open the confirm screen.
                                stepBy=4;
                                // The picture grid is shown only when the server sends scene
                                // pictures and is hidden otherwise.
                                if(!NullUtil.isListEmpty(helpDeatilBean.getData().getTrapTaskDetail().getSceneFileCode())){
                                    listPic.clear();
                                    gridView.setVisibility(View.VISIBLE);
                                    for(int i=0;i<helpDeatilBean.getData().getTrapTaskDetail().getSceneFileCode().size();i++){
                                        listPic.add(helpDeatilBean.getData().getTrapTaskDetail().getSceneFileCode().get(i));
                                    }
                                    helpPicAdapter.notifyDataSetChanged();
                                }else{
                                    gridView.setVisibility(View.GONE);
                                }
                                ImageUtils.loadImage(iv_sign,helpDeatilBean.getData().getTrapTaskDetail().getSignUrl());

                                if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getFaultReason())){
                                    tv_reason.setText("--");
                                }else{
                                    tv_reason.setText(helpDeatilBean.getData().getTrapTaskDetail().getFaultReason());
                                }
                                tv_fault_reason_detail.setText(helpDeatilBean.getData().getTrapTaskDetail().getFaultReason());
                                tv_need_repair.setText(helpDeatilBean.getData().getTrapTaskDetail().getIfNeedRepaired()==1?"需要维修":"无需维修");
                                if(NullUtil.isStringEmpty(helpDeatilBean.getData().getTrapTaskDetail().getResultOpinion())){
                                    tv_reason_content.setText("--");
                                }else{
                                    tv_reason_content.setText(helpDeatilBean.getData().getTrapTaskDetail().getResultOpinion());
                                }
                                tv_reason_detail.setText(helpDeatilBean.getData().getTrapTaskDetail().getResultOpinion());

                                tv_commit_person.setText("提交人："+helpDeatilBean.getData().getTrapTaskDetail().getSubmitUser()+" "+helpDeatilBean.getData().getTrapTaskDetail().getSubmitTime());
                                tv_location.setText(helpDeatilBean.getData().getTrapTaskDetail().getLocation());

                                tv_handle.setVisibility(View.GONE);
                                ll_complete.setVisibility(View.VISIBLE);
                                ll_help_man.setVisibility(View.VISIBLE);
                                ll_help_success.setVisibility(View.GONE);
                                tv_title.setText("待确认困人救援记录");
                                ll_notice.setVisibility(View.GONE);
                                ll_nums.setVisibility(View.VISIBLE);
                                // Only users who are not maintenance workers get the confirm
                                // button; for workers the button stays hidden.
                                if(!isWorker){
                                    ll_nums.setVisibility(View.VISIBLE);
                                    tv_handle.setText("确认困人救援记录");
                                    tv_handle.setVisibility(View.VISIBLE);
                                }
                        }
                        // The responder name and phone follow the same level choice as the labels
                        // above.
                        if(helpDeatilBean.getData().getTrapTaskDetail().getOneOrTwo()==2){
                            tv_handle_man.setText(helpDeatilBean.getData().getTrapTaskDetail().getTwoDisposalPerson());
                            tv_handle_phone.setText(helpDeatilBean.getData().getTrapTaskDetail().getTwoDisposalPersonPhone());
                        }else{
                            tv_handle_man.setText(helpDeatilBean.getData().getTrapTaskDetail().getOneDisposalPerson());
                            tv_handle_phone.setText(helpDeatilBean.getData().getTrapTaskDetail().getOneDisposalPersonPhone());
                        }
                    }else{
                        finish();
                    }
                } else if(helpDeatilBean.getResultCode().equals("2")){
                    AppUtils.toHome(HelpActivity.this,1);
                } else {
                    refreshing=false;
                    smartRefreshLayout.finishRefresh();
                    ToastUtils.showToast(HelpActivity.this,helpDeatilBean.getReason());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                refreshing=false;
                smartRefreshLayout.finishRefresh();
                ToastUtils.showToast(HelpActivity.this,"服务器请求失败");
            }
        });
        // Posts breakdownId as the single faultId value for the detail endpoint.
        webInfo.requestWeb(HttpUrlPath.URL_FIND_TRAP_TASK_DETAIL,accessToken,HelpDeatilBean.class,lists,breakdownId+"");
    }

    /**
     * Blanks the basic information fields before a plain reload so stale values do not stay
     * visible if the request fails. Detail texts, counts and sections are left for requestDetail
     * to reset.
     */
    private void refreshInit() {
        tv_help_elevator.setText("--");
        tv_address_content.setText("--");
        tv_registerCode.setText("--");
        tv_help_type.setText("--");
        tv_help_alarm_person_phone.setText("--");
        tv_help_event_happened_time.setText("--");
        tv_help_alarm_source.setText("--");
        tv_call_center_phone.setText("--");
        tv_handle_customer_service_no.setText("--");
        tv_maintain_username.setText("--");
        tv_maintain_username_phone.setText("--");
    }

    /**
     * Posts a status change for the current task. The stepBy parameter shadows the field, so the
     * callbacks use HelpActivity.this.stepBy to change the field. On success, steps 0 and 1
     * reload; step 2 chains into a step-3 post carrying the counts; step 3 opens the report or
     * fault-reason screen.
     */
    private void handleEvent(final int stepBy, String longitude, String latitude, String trappedNum, String hurtNum, String suspectedDeathNum) {
        List<String> lists=new ArrayList<>();
        lists.add("faultId");
        lists.add("urgentrepairStatus");
        lists.add("longitude");
        lists.add("latitude");
        lists.add("trapPeopleNum");
        lists.add("injuredPeopleNumber");
        lists.add("suspectedDeathPeopleNumber");

        // Each step posts a fixed status code, and the next reload maps that status back to the
        // next step. For example, step 0 posts "3", and a detail reload reporting breakdownStatus
        // 3 puts the screen at step 1; step 1 posts "2", and status 2 gives step 2. Step 4 matches
        // no branch and leaves the code null.
        String urgentrepairStatus=null;
        if(stepBy==0){
            urgentrepairStatus="3";
        }else if(stepBy==1){
            urgentrepairStatus="2";
        }else if(stepBy==2){
            urgentrepairStatus="6";
        }else if(stepBy==3){
            urgentrepairStatus="4";
        }

        RequestWebInfo webInfo=new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                HelpHandleBean handleBean=(HelpHandleBean)responseObj;
                String json=RequestWebInfo.jsonInfo;
                if (handleBean.getResultCode().equals("1")) {
                    if(stepBy==0){
                        requestDetail();
                    }else if(stepBy==1){
                        requestDetail();
                    }else if(stepBy==2){
                        // Both branches move the field to step 3; only reasonHasCommit differs,
                        // and it is used when the second request returns.
                        if(handleBean.getData().getIfSubmitReason()==0){
                            reasonHasCommit=false;
                            HelpActivity.this.stepBy=3;
                        }else{
                            reasonHasCommit=true;
                            HelpActivity.this.stepBy=3;
                        }
                        // The second request of the chain carries the counts checkEmpty stored and
                        // leaves the position empty. Worked through: counts 3, 1 and 0 go out as
                        // "3", "1" and "0" with status "4".
                        handleEvent(HelpActivity.this.stepBy,"",
                                "",trapped_num+"",hurt_num+"",suspected_death_num+"");
                    }else if(stepBy==3){
                        // The chain ends here: the refresh stops and the field returns to 2, so a
                        // later tap starts a full step-2 chain again.
                        refreshing=false;
                        smartRefreshLayout.finishRefresh();
                        HelpActivity.this.stepBy=2;
                        if(reasonHasCommit){
                            // The report screen gets an empty faultReason and faultId as a string;
                            // the fault-reason route below gets faultId as a long.
                            Intent intent=new Intent(HelpActivity.this, HandleReportActivity.class);
                            intent.putExtra("faultReason","");
                            intent.putExtra("faultId",faultId+"");
                            intent.putExtra("type",1);
                            startActivity(intent);
                        }else{
                            Bundle bundle1=new Bundle();
                            bundle1.putLong("faultId",faultId);
                            bundle1.putInt("type",1);
                            ARouter.getInstance().build("/ARouterHttp/zhongti/FaultReasonActivity").with(bundle1).navigation();
                            requestDetail();
                        }
                    }

                } else if(handleBean.getResultCode().equals("2")){
                    AppUtils.toHome(HelpActivity.this,1);
                }else{
                    ToastUtils.showToast(HelpActivity.this,handleBean.getReason());
                    setResult(RESULT_OK);
                    AppUtils.toHome(HelpActivity.this,null);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                refreshing=false;
                smartRefreshLayout.finishRefresh();
                ToastUtils.showToast(HelpActivity.this,"服务器请求失败");
            }
        });
        // The values follow the order of the keys: breakdownId, status, longitude, latitude and
        // the three counts, with empty strings where a step sends nothing.
        webInfo.requestWeb(HttpUrlPath.URL_ADD_TRAP_TASK_LOG_BY_USER_ID,accessToken,HelpHandleBean.class,lists,breakdownId+"",urgentrepairStatus,longitude,latitude,trappedNum,hurtNum,suspectedDeathNum);
    }

    @Override
    public void onBackPressed() {
        // enterFlag 0 keeps the default back behaviour; 1 reports RESULT_OK to the caller only
        // when an action was attempted on this screen.
        if(enterFlag==0){
            super.onBackPressed();
        }else if(enterFlag==1){
            if(haveHandle){
                setResult(RESULT_OK);
            }
            finish();
        }
    }
    
    private void initImagePicker() {
        // Configures the shared ImagePicker instance: Glide loading, a camera entry, at most
        // maxImgCount pictures and no cropping. Any other screen using the same instance sees
        // these settings.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(false);
    }

    //以地图信息背景图生成位图
    private Bitmap drawbitmap() {
        // Decodes bg_map_info and copies it into a new ARGB_8888 bitmap of the same size, so each
        // drawtext call gets a fresh background to scale.
        Bitmap b1 = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_map_info);
        Bitmap map = Bitmap.createBitmap(b1.getWidth(),b1.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvasTemp1 = new Canvas(map);
        canvasTemp1.drawBitmap(b1, 0, 0, new Paint());
        canvasTemp1.save();
        canvasTemp1.restore();
        return map;
    }

    /**
     * 在bitmap上写字
     * */
    private Bitmap drawtext(Bitmap bm,String text) {
        TextPaint txtPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
                | 256);// Paint.DEV_KERN_FLAG, which API 35 no longer has
        // Text is 12sp, bold, centred on its x coordinate and dark grey, so the x passed to
        // drawText below is the label's middle.
        txtPaint.setTextSize(PxUtils.sp2px(HelpActivity.this,12));// 字体大小
        txtPaint.setTextAlign(Paint.Align.CENTER);
        txtPaint.setTypeface(Typeface.DEFAULT_BOLD);
        txtPaint.setColor(Color.parseColor("#333333"));// 采用的颜色
        float lengths= txtPaint.measureText(text);//进行了一次文本全部长度测量，这只对单行文本有效，没有考虑到文本框大小和换行
        // The label is 20 px wider than the measured text. For example, text measuring 100 px
        // gives a 120 px bitmap.
        int textWidth1= (int) lengths+20;
        int textHeight = PxUtils.dp2px(HelpActivity.this,20);
        // The bitmap is 80 px taller than the 20dp label area; the rows below the label stay
        // transparent.
        Bitmap bitmapWithText = Bitmap.createBitmap(textWidth1, textHeight+80, Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(bitmapWithText);
        Paint paint1=new Paint();
        paint1.setDither(true);
        paint1.setFilterBitmap(true);
        Rect src = new Rect(0,0,bm.getWidth(),bm.getHeight());
        Rect dst = new Rect(0,0,textWidth1,textHeight);
        // Scales the whole background into the top label area, textWidth1 by textHeight.
        canvasTemp.drawBitmap(bm, src, dst,paint1);
        // The text baseline sits 3dp below the vertical middle of the label area, centred on half
        // the width.
        canvasTemp.drawText(text,textWidth1/2,textHeight/2+PxUtils.dp2px(HelpActivity.this,3),txtPaint);
        canvasTemp.save();
        canvasTemp.restore();
        return bitmapWithText;
    }

    /**
     * Receives the one-shot fix started by initLocation and posts the current step with that
     * position.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location){
            // Stopping first makes each start yield a single callback, even though the client is
            // configured for one fix anyway.
            mLocationClient.stop();
            // Without a usable fix the user gets a toast and nothing is posted.
            if (!AppUtils.hasFix(location)) {
                ToastUtils.showToast(HelpActivity.this, "定位失败，请稍后重试");
                return;
            }
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();
            String addr = location.getAddrStr();
            // AppUtils.bd_decrypt returns a comma-joined pair; the code reads its first part as
            // the longitude and its second as the latitude.
            String la = AppUtils.bd_decrypt(longitude, latitude);
            String[] lal = la.split(",");
            String lat = lal[1];
            String lon = lal[0];
            L.e("dddddddd","ddddddd"+addr+":latitudeStr:"+lat+":longitudeStr:"+lon);
            // Uses the stepBy field, 0 or 1 here, so the posted status follows the button the user
            // tapped.
            handleEvent(stepBy,lon,lat,"","","");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the confirm screen reloads the task; the location settings request
        // code 887 is ignored here.
        if(resultCode==RESULT_OK&&requestCode==COMMIT_CONFIRM){
            smartRefreshLayout.autoRefresh();
        }
    }
}
