/*
 * Shows one emergency elevator repair task and walks the worker through its steps, from dispatch
 * to the safety officer's confirmation. Pull-to-refresh drives the screen: with refreshType 0 it
 * reloads the fault detail, whose breakdownStatus sets stepBy, the step button's label and which
 * record sections show. With refreshType 1 it starts a permission chain that ends in a one-shot
 * location fix, and the fix calls handleEvent to post the step with coordinates. The arrive step
 * first goes through a QR scan whose result fills twoDimensionCode. The shared flag isRefreshing
 * blocks the step button until a response, a denial or a failed fix clears it.
 */
package assistant.repair.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import assistant.base.WaterPermissionActivity;
import assistant.bean.response.RepairCommitBaen;
import assistant.bean.response.RepairDetailBean;
import assistant.help.adapter.HelpPicAdapter;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.saferconfirm.activity.SaferCommitMaintainActivity;
import assistant.utils.ImageLoader;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;
import assistant.widge.bigpic.BigPicActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lzy.imagepicker.ImagePicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import http.HttpUrlPath;

import java.util.ArrayList;
import java.util.List;

import mvp.View.Activity.ZhongTi_ScanActivity_View;

import evvoria.GlideImageLoader;

import rx.Observer;

import utils.AppUtils;
import utils.GradientDrawableUtils;
import utils.L;
import utils.PxUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.DefineDialog;
import widget.MyGridView;

/**
 * @说明:应急维修
 */

public class RepairActivity extends WaterPermissionActivity implements View.OnClickListener {
    //标题、back，右侧点击跳转电子档案
    private TextView tv_title, tv_handle;
    private RelativeLayout rl_back, rl_right;
    //右侧图标
    private ImageView iv_right;
    // 显示gridView
    private MyGridView gridView, gridView2;
    //refreshLayout下拉刷新
    private SmartRefreshLayout smartRefreshLayout;
    //scroll是整体的scrollview
    private ScrollView scroll;
    //是否已处理过，返回时据此设置结果
    private boolean haveHandle;
    //下拉状态：false未下拉，true正在下拉
    private boolean isRefreshing;
    //下拉属于普通下拉还是维修步骤下产生的：0普通下拉，1维修下拉
    private int refreshType;
    //进入维修步骤的标志：0是立即出动，1是到达现场，2是维修成功，3是提交处置报告，4是待确认应急维修记录
    private int stepBy;
    //list集合存储图片
    private ArrayList<String> listPic1;
    /**
     * Scene photos taken from sceneFileCode, shown in gridView2, while listPic1 holds the
     * disposeFileCode entries for gridView. Each detail load clears a list before adding, so a
     * refresh never stacks a second copy of the pictures.
     */
    private ArrayList<String> listPic2;
    //适配器
    private HelpPicAdapter helpPicAdapter1, helpPicAdapter2;
    /**
     * Detail text fields. Each shows "--" when the server value is empty, so a blank row always
     * means missing data rather than a failed load.
     */
    private TextView tv_help_elevator, tv_help_alarm_source;
    private TextView tv_address_content, tv_address_detail;
    private TextView tv_worker, tv_worker_tel;
    private TextView tv_registerCode;
    private TextView tv_help_event_happened_time, tv_alarm_call;
    private TextView tv_fault_des_content, tv_fault_des_detail;

    /**
     * Address row. It is clickable only while its one-line text is cut off, as decided by the
     * layout listener in initWidget.
     */
    private LinearLayout ll_help_address;
    private ImageView iv_fault_description;
    private LinearLayout ll_fault_description;
    private ImageView iv_address_right;
    /**
     * Expand flags for the collapsible rows. Each starts false (collapsed) and is flipped by
     * onClick; true means the arrow is turned 90 degrees and the full detail text is showing
     * instead of the one-line text.
     */
    private boolean isAddressOpen;
    private boolean isFaultDesOpen;

    /**
     * Fault reason row: tv_fault_reason holds the one-line breakdownAnalyse and
     * tv_fault_reason_detail holds the full copy.
     */
    private ImageView iv_fault_reason;
    private LinearLayout ll_fault_reason;
    private boolean isFaultReason;
    private TextView tv_reason_option_detail;
    private ImageView iv_reason_option_right;
    private LinearLayout ll_reason_opinion;
    private boolean isReasonOption;

    /**
     * Despite their names, these two show the safety officer's name and mobile from the detail,
     * not the maintenance worker's.
     */
    private TextView tv_maintain_username;
    private TextView tv_maintain_username_phone;
    private TextView tv_confirm_option_detail;
    private ImageView iv_confirm_option_right;
    private boolean isConfirmOption;
    private LinearLayout ll_confirm_option;
    /**
     * One-line texts and info lines for the record sections, which are filled on every load but
     * shown only for statuses 1 and 6.
     */
    private TextView tv_fault_reason, tv_commit_info, tv_safer_info, tv_fault_reason_detail, tv_confirm_option, tv_reason_option, submit_address;
    /**
     * Divider lines, hidden and shown together with the record sections they separate.
     */
    private View view_line_one, view_line_two, view_line_three, view_line_four, view_line_five;
    /**
     * autograph_img shows the maintenance worker's signature URL and iv_safer_sign shows the
     * safety officer's; both fall back to default_error.
     */
    private ImageView autograph_img, iv_safer_sign;
    private LinearLayout ll_sign_worker, ll_sign_title;
    /**
     * Fault type and floor rows, shown only when the fault came in with fromType "0".
     */
    private TextView tv_fault_type, tv_fault_type_detail, tv_fault_layer;
    private LinearLayout ll_fault_type, ll_fault_layer, ll_scene_photo, ll_notice;
    private RelativeLayout rl_fault_type_line, rl_fault_layer_line, rl_reason_line, rl_safer_name_line;
    private RelativeLayout rl_safer_phone_line;
    private LinearLayout ll_photo_scene_title, ll_safer_name, ll_safer_phone;
    private ImageView iv_fault_type;
    private boolean isFaultTypeOpen;

    //进入方式：0返回时走默认返回，1返回时按是否已处理设置结果
    private int enterFlag;

    /**
     * Passed to the image picker in initImagePicker as its selection limit.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    private SharedPreferencesHelper sharedPreferencesHelper;


    /**
     * Read from SharedPreferences in initWidget and sent with every request; an empty string when
     * nothing is stored.
     */
    private String accessToken;

    //故障id
    private long faultId;
    //电梯id
    private long elevatorId;
    //扫码得到的二维码
    private String twoDimensionCode;
    //位置
    public LocationClient mLocationClient;
    /**
     * Created together with the activity. Every client built by initLocation registers this same
     * listener, and onDestroy unregisters it from the last one.
     */
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Request code for the confirm screen; a RESULT_OK returned under it makes onActivityResult
     * reload the detail.
     */
    private final static int COMMIT_CONFIRM = 1001;
    //提交的维修状态："3"立即出动，"2"到达现场，"4"维修成功
    private String urgentrepairStatus = null;

    //是否为维保人员，维保人员不显示确认维修记录按钮
    private boolean isWorker;

    /**
     * Binds the views, reads enterFlag and faultId from the intent, and wires the photo grids and
     * the refresh listener. It then adds one truncation listener per collapsible row and
     * configures the image picker. faultId is 0 when the extra is missing, and every later request
     * sends that value.
     */
    @Override
    protected void initWidget() {
        StatusBarUtil.setColor(this, getResources().getColor(com.just.agentweb.R.color.white), 0);
        StatusBarUtil.setLightMode(this);
        Intent intent = getIntent();
        // Decides the back behaviour in onClick and onBackPressed; it is 0 when the caller sets
        // nothing.
        enterFlag = intent.getIntExtra("enterFlag", 0);
        faultId = intent.getLongExtra("faultId", 0);

        tv_handle = (TextView) findViewById(R.id.tv_handle);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        rl_right = (RelativeLayout) findViewById(R.id.rl_right);
        gridView = (MyGridView) findViewById(R.id.gridView);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        scroll = (ScrollView) findViewById(R.id.scroll);

        // 现场拍照图片
        gridView2 = (MyGridView) findViewById(R.id.gridView2);
        autograph_img = (ImageView) findViewById(R.id.autograph_img);
        iv_safer_sign = (ImageView) findViewById(R.id.iv_safer_sign);
        tv_help_elevator = (TextView) findViewById(R.id.tv_help_elevator);
        tv_address_content = (TextView) findViewById(R.id.tv_address_content);
        tv_address_detail = (TextView) findViewById(R.id.tv_address_detail);
        iv_address_right = (ImageView) findViewById(R.id.iv_address_right);
        ll_help_address = (LinearLayout) findViewById(R.id.ll_help_address);

        tv_registerCode = (TextView) findViewById(R.id.tv_registerCode);

        tv_worker = (TextView) findViewById(R.id.tv_worker);
        tv_worker_tel = (TextView) findViewById(R.id.tv_worker_tel);

        tv_help_event_happened_time = (TextView) findViewById(R.id.tv_help_event_happened_time);

        tv_alarm_call = (TextView) findViewById(R.id.tv_alarm_call);

        tv_fault_des_content = (TextView) findViewById(R.id.tv_fault_des_content);
        tv_fault_des_detail = (TextView) findViewById(R.id.tv_fault_des_detail);

        iv_fault_description = (ImageView) findViewById(R.id.iv_fault_description);
        ll_fault_description = (LinearLayout) findViewById(R.id.ll_fault_description);

        tv_help_alarm_source = (TextView) findViewById(R.id.tv_help_alarm_source);

        ll_fault_type = (LinearLayout) findViewById(R.id.ll_fault_type);
        rl_fault_type_line = (RelativeLayout) findViewById(R.id.rl_fault_type_line);
        ll_fault_layer = (LinearLayout) findViewById(R.id.ll_fault_layer);
        rl_fault_layer_line = (RelativeLayout) findViewById(R.id.rl_fault_layer_line);

        tv_fault_type = (TextView) findViewById(R.id.tv_fault_type);
        tv_fault_layer = (TextView) findViewById(R.id.tv_fault_layer);
        ll_scene_photo = (LinearLayout) findViewById(R.id.ll_scene_photo);

        iv_fault_type = (ImageView) findViewById(R.id.iv_fault_type);
        tv_fault_type_detail = (TextView) findViewById(R.id.tv_fault_type_detail);

        ll_fault_reason = (LinearLayout) findViewById(R.id.ll_fault_reason);
        rl_reason_line = (RelativeLayout) findViewById(R.id.rl_reason_line);
        ll_reason_opinion = (LinearLayout) findViewById(R.id.ll_reason_opinion);
        view_line_one = findViewById(R.id.view_line_one);
        ll_photo_scene_title = (LinearLayout) findViewById(R.id.ll_photo_scene_title);

        view_line_two = findViewById(R.id.view_line_two);
        ll_sign_worker = (LinearLayout) findViewById(R.id.ll_sign_worker);
        tv_commit_info = (TextView) findViewById(R.id.tv_commit_info);
        submit_address = (TextView) findViewById(R.id.submit_address);


        view_line_three = findViewById(R.id.view_line_three);
        tv_fault_reason = (TextView) findViewById(R.id.tv_fault_reason);
        iv_fault_reason = (ImageView) findViewById(R.id.iv_fault_reason);
        tv_fault_reason_detail = (TextView) findViewById(R.id.tv_fault_reason_detail);
        tv_reason_option = (TextView) findViewById(R.id.tv_reason_option);
        tv_reason_option_detail = (TextView) findViewById(R.id.tv_reason_option_detail);
        iv_reason_option_right = (ImageView) findViewById(R.id.iv_reason_option_right);
        view_line_four = findViewById(R.id.view_line_four);
        ll_safer_name = (LinearLayout) findViewById(R.id.ll_safer_name);
        rl_safer_name_line = (RelativeLayout) findViewById(R.id.rl_safer_name_line);
        ll_safer_phone = (LinearLayout) findViewById(R.id.ll_safer_phone);
        rl_safer_phone_line = (RelativeLayout) findViewById(R.id.rl_safer_phone_line);
        ll_confirm_option = (LinearLayout) findViewById(R.id.ll_confirm_option);
        tv_confirm_option = (TextView) findViewById(R.id.tv_confirm_option);
        view_line_five = findViewById(R.id.view_line_five);
        ll_sign_title = (LinearLayout) findViewById(R.id.ll_sign_title);
        tv_safer_info = (TextView) findViewById(R.id.tv_safer_info);
        tv_maintain_username = (TextView) findViewById(R.id.tv_maintain_username);
        tv_maintain_username_phone = (TextView) findViewById(R.id.tv_maintain_username_phone);
        tv_confirm_option_detail = (TextView) findViewById(R.id.tv_confirm_option_detail);
        iv_confirm_option_right = (ImageView) findViewById(R.id.iv_confirm_option_right);

        ll_notice = (LinearLayout) findViewById(R.id.ll_notice);

        // ll_help_address starts with this activity as its click listener, but the address layout
        // listener below sets it to null as soon as the text is found to fit.
        rl_back.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        ll_help_address.setOnClickListener(this);
        tv_handle.setOnClickListener(this);
        tv_handle.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040),
                getResources().getColor(R.color.blue1), 0.0F, 0));
        tv_title.setText("应急维修任务");
        // The title font is read from the app's assets; createFromAsset throws if that asset is
        // missing.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_title.setTypeface(typeface);
        iv_right.setImageResource(R.mipmap.word_img);
        // The elevator file entry shows until the first detail response, which keeps it only when
        // yesOrNo is "1".
        rl_right.setVisibility(View.VISIBLE);
        listPic1 = new ArrayList<>();
        // Both adapters are built before any data arrives; requstDetail later fills the lists and
        // calls notifyDataSetChanged.
        helpPicAdapter1 = new HelpPicAdapter(this, listPic1);
        listPic2 = new ArrayList<>();
        helpPicAdapter2 = new HelpPicAdapter(this, listPic2);
        gridView.setAdapter(helpPicAdapter1);
        gridView2.setAdapter(helpPicAdapter2);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Only pull-down refresh is used; load-more is turned off.
        smartRefreshLayout.setEnableLoadMore(false);
        //选中图片（第一个）放大
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the picture viewer on the tapped picture: the whole list goes as listPic
                // and the tapped index as site, so for the third picture site is 2.
                Intent intent = new Intent(RepairActivity.this, BigPicActivity.class);
                intent.putExtra("listPic", listPic1);
                intent.putExtra("site", position);
                startActivity(intent);
            }
        });
        //现场拍照图片放大
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RepairActivity.this, BigPicActivity.class);
                intent.putExtra("listPic", listPic2);
                intent.putExtra("site", position);
                startActivity(intent);
            }
        });

        //下拉刷新判断
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Set before any work, so the step button ignores taps until a response, a denial
                // or a failed fix clears it.
                isRefreshing = true;
                // refreshType 0 is a plain reload. A step that needs a location fix sets
                // refreshType to 1 just before autoRefresh. It is reset to 0 at once, so the next
                // pull is a plain reload again, and only steps 0 and 1 start the permission chain.
                if (refreshType == 0) {
                    requstDetail();
                } else if (refreshType == 1) {
                    refreshType = 0;
                    if (stepBy == 0 || stepBy == 1) {
                        //立即出动、到达现场前申请定位权限
                        requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                }
            }
        });

        // Both values come from the "SharedPreferences_User" store; a user with nothing stored
        // gets an empty token and counts as not a maintenance worker.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "SharedPreferences_User");
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");
        // isWorker only matters for status 6, where it hides the confirm button.
        isWorker = (boolean) sharedPreferencesHelper.getSharedPreference("isMaitainWorker", false);


        tv_address_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout address_content = tv_address_content.getLayout();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_address_content.getLayoutParams();
                int oldMargin = params.rightMargin;
                if (address_content != null) {
                    // Counts the ellipsized characters on the last line. More than zero means the
                    // text was cut, so the arrow shows and the row becomes clickable to expand.
                    // Otherwise the listener is removed, so a row whose text fits cannot open.
                    // getLayout is null before the first measure; the params then stay as they are.
                    int ellipsisCount = address_content.getEllipsisCount(address_content.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        iv_address_right.setVisibility(View.VISIBLE);
                        ll_help_address.setOnClickListener(RepairActivity.this);
                        // The right margin is 5dp while the arrow shows and the dm020 dimension
                        // when it is hidden.
                        params.rightMargin = PxUtils.dp2px(5);
                    } else {
                        iv_address_right.setVisibility(View.GONE);
                        ll_help_address.setOnClickListener(null);
                        params.rightMargin = (int) RepairActivity.this.getResources().getDimension(R.dimen.dm020);
                    }
                }
                // Only a changed margin asks for a new layout, so the passes stop.
                if (params.rightMargin != oldMargin) tv_address_content.setLayoutParams(params);

            }
        });
        // Same truncation check for the fault description row. For example, a description cut
        // after its visible characters with 25 more hidden gives getEllipsisCount 25 on the last
        // line, so the arrow appears and ll_fault_description starts taking taps.
        tv_fault_des_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout fault_des_content = tv_fault_des_content.getLayout();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_fault_des_content.getLayoutParams();
                int oldMargin = params.rightMargin;
                if (fault_des_content != null) {
                    int ellipsisCount = fault_des_content.getEllipsisCount(fault_des_content.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        iv_fault_description.setVisibility(View.VISIBLE);
                        ll_fault_description.setOnClickListener(RepairActivity.this);
                        params.rightMargin = PxUtils.dp2px(5);
                    } else {
                        iv_fault_description.setVisibility(View.GONE);
                        ll_fault_description.setOnClickListener(null);
                        params.rightMargin = (int) RepairActivity.this.getResources().getDimension(R.dimen.dm020);
                    }
                }
                // Only a changed margin asks for a new layout, so the passes stop.
                if (params.rightMargin != oldMargin) tv_fault_des_content.setLayoutParams(params);

            }
        });
        // Same check for the fault type row. While that row is hidden and the text has never been
        // measured, getLayout is null and nothing changes.
        tv_fault_type.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout fault_type = tv_fault_type.getLayout();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_fault_type.getLayoutParams();
                int oldMargin = params.rightMargin;
                if (fault_type != null) {
                    int ellipsisCount = fault_type.getEllipsisCount(fault_type.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        iv_fault_type.setVisibility(View.VISIBLE);
                        ll_fault_type.setOnClickListener(RepairActivity.this);
                        params.rightMargin = PxUtils.dp2px(5);
                    } else {
                        iv_fault_type.setVisibility(View.GONE);
                        ll_fault_type.setOnClickListener(null);
                        params.rightMargin = (int) RepairActivity.this.getResources().getDimension(R.dimen.dm020);
                    }
                }
                // Only a changed margin asks for a new layout, so the passes stop.
                if (params.rightMargin != oldMargin) tv_fault_type.setLayoutParams(params);
            }
        });
        // Same check for the fault reason row, toggling iv_fault_reason and the click listener of
        // ll_fault_reason.
        tv_fault_reason.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout fault_reason = tv_fault_reason.getLayout();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_fault_reason.getLayoutParams();
                int oldMargin = params.rightMargin;
                if (fault_reason != null) {
                    int ellipsisCount = fault_reason.getEllipsisCount(fault_reason.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        iv_fault_reason.setVisibility(View.VISIBLE);
                        ll_fault_reason.setOnClickListener(RepairActivity.this);
                        params.rightMargin = PxUtils.dp2px(5);
                    } else {
                        iv_fault_reason.setVisibility(View.GONE);
                        ll_fault_reason.setOnClickListener(null);
                        params.rightMargin = (int) RepairActivity.this.getResources().getDimension(R.dimen.dm020);
                    }
                }
                // Only a changed margin asks for a new layout, so the passes stop.
                if (params.rightMargin != oldMargin) tv_fault_reason.setLayoutParams(params);
            }
        });
        // Same check for the handling opinion text, whose arrow and clickable row are
        // iv_reason_option_right and ll_reason_opinion.
        tv_reason_option.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout reason_option = tv_reason_option.getLayout();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_reason_option.getLayoutParams();
                int oldMargin = params.rightMargin;
                if (reason_option != null) {
                    int ellipsisCount = reason_option.getEllipsisCount(reason_option.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        iv_reason_option_right.setVisibility(View.VISIBLE);
                        ll_reason_opinion.setOnClickListener(RepairActivity.this);
                        params.rightMargin = PxUtils.dp2px(5);
                    } else {
                        iv_reason_option_right.setVisibility(View.GONE);
                        ll_reason_opinion.setOnClickListener(null);
                        params.rightMargin = (int) RepairActivity.this.getResources().getDimension(R.dimen.dm020);
                    }
                }
                // Only a changed margin asks for a new layout, so the passes stop.
                if (params.rightMargin != oldMargin) tv_reason_option.setLayoutParams(params);
            }
        });
        // Same check for the safety officer's confirmation opinion, driving
        // iv_confirm_option_right and ll_confirm_option.
        tv_confirm_option.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout confirm_option = tv_confirm_option.getLayout();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_confirm_option.getLayoutParams();
                int oldMargin = params.rightMargin;
                if (confirm_option != null) {
                    int ellipsisCount = confirm_option.getEllipsisCount(confirm_option.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        iv_confirm_option_right.setVisibility(View.VISIBLE);
                        ll_confirm_option.setOnClickListener(RepairActivity.this);
                        params.rightMargin = PxUtils.dp2px(5);
                    } else {
                        iv_confirm_option_right.setVisibility(View.GONE);
                        ll_confirm_option.setOnClickListener(null);
                        params.rightMargin = (int) RepairActivity.this.getResources().getDimension(R.dimen.dm020);
                    }
                }
                // Only a changed margin asks for a new layout, so the passes stop.
                if (params.rightMargin != oldMargin) tv_confirm_option.setLayoutParams(params);

            }
        });
        // Runs last, after every view is bound; it only configures the picker and touches no view.
        initImagePicker();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_repair;
    }


    /**
     * Starts the first load. autoRefresh shows the spinner and calls the onRefresh listener, which
     * with refreshType 0 runs requstDetail. Nothing is started while a refresh is already marked
     * as running.
     */
    @Override
    protected void initData() {

        if (!isRefreshing) {
            refreshType = 0;
            smartRefreshLayout.autoRefresh();
        }


    }

    /**
     * Handles the back and file buttons, the expandable rows and the step button. A row case flips
     * its flag and swaps the one-line text for its full detail text. The one-line text goes
     * INVISIBLE rather than GONE, so it keeps its place and still gets measured by its layout
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_confirm_option:
                // From collapsed, the first tap sets the flag true, turns the arrow to 90 degrees
                // and shows the detail; a second tap brings the one-line text back with the arrow
                // at 0.
                if (isConfirmOption) {
                    isConfirmOption = false;
                    iv_confirm_option_right.setRotation(0);
                    tv_confirm_option.setVisibility(View.VISIBLE);
                    tv_confirm_option_detail.setVisibility(View.GONE);
                } else {
                    isConfirmOption = true;
                    iv_confirm_option_right.setRotation(90);
                    tv_confirm_option.setVisibility(View.INVISIBLE);
                    tv_confirm_option_detail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_fault_description:
                if (isFaultDesOpen) {
                    isFaultDesOpen = false;
                    iv_fault_description.setRotation(0);
                    tv_fault_des_content.setVisibility(View.VISIBLE);
                    tv_fault_des_detail.setVisibility(View.GONE);
                } else {
                    isFaultDesOpen = true;
                    iv_fault_description.setRotation(90);
                    tv_fault_des_content.setVisibility(View.INVISIBLE);
                    tv_fault_des_detail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_fault_reason:
                if (isFaultReason) {
                    isFaultReason = false;
                    iv_fault_reason.setRotation(0);
                    tv_fault_reason.setVisibility(View.VISIBLE);
                    tv_fault_reason_detail.setVisibility(View.GONE);
                } else {
                    isFaultReason = true;
                    iv_fault_reason.setRotation(90);
                    tv_fault_reason.setVisibility(View.INVISIBLE);
                    tv_fault_reason_detail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_fault_type:
                if (isFaultTypeOpen) {
                    isFaultTypeOpen = false;
                    iv_fault_type.setRotation(0);
                    tv_fault_type.setVisibility(View.VISIBLE);
                    tv_fault_type_detail.setVisibility(View.GONE);
                } else {
                    isFaultTypeOpen = true;
                    iv_fault_type.setRotation(90);
                    tv_fault_type.setVisibility(View.INVISIBLE);
                    tv_fault_type_detail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_help_address:
                if (isAddressOpen) {
                    isAddressOpen = false;
                    iv_address_right.setRotation(0);
                    tv_address_content.setVisibility(View.VISIBLE);
                    tv_address_detail.setVisibility(View.GONE);
                } else {
                    isAddressOpen = true;
                    iv_address_right.setRotation(90);
                    tv_address_content.setVisibility(View.INVISIBLE);
                    tv_address_detail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_reason_opinion:
                if (isReasonOption) {
                    isReasonOption = false;
                    iv_reason_option_right.setRotation(0);
                    tv_reason_option.setVisibility(View.VISIBLE);
                    tv_reason_option_detail.setVisibility(View.GONE);
                } else {
                    isReasonOption = true;
                    iv_reason_option_right.setRotation(90);
                    tv_reason_option.setVisibility(View.INVISIBLE);
                    tv_reason_option_detail.setVisibility(View.VISIBLE);
                }
                break;
            // Mirrors onBackPressed. With enterFlag 1 the caller gets RESULT_OK only if the step
            // button was tapped at least once; any other enterFlag value besides 0 and 1 leaves
            // the screen open.
            case R.id.rl_back:
                if (enterFlag == 0) {
                    onBackPressed();
                } else if (enterFlag == 1) {
                    if (haveHandle)
                        setResult(RESULT_OK);
                    finish();
                }
                break;

            case R.id.rl_right:
                // elevatorId comes from the last detail load; before the first response it is 0
                // and is sent as "0".
                Bundle bs = new Bundle();
                bs.putString("elevatorId", elevatorId + "");
                ARouter.getInstance().build("/ARouterHttp/zhongti/MyLiftFileActivity").
                        withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                        .with(bs).
                        navigation();
                break;
            case R.id.tv_handle:

                // Taps are ignored while isRefreshing is true, so a step cannot be posted twice
                // while a request or location fix is pending. haveHandle is set by the tap itself,
                // before the step has reached the server.
                if (!isRefreshing) {
                    haveHandle = true;
                    // Dispatch (step 0) needs both the GPS and the network provider on. Then
                    // refreshType 1 and autoRefresh run onRefresh, which asks for location
                    // permissions and ends in handleEvent(0, ...) with the fix. With either
                    // provider off, the location settings dialog opens instead.
                    if (stepBy == 0) {
                        //检查GPS
                        LocationManager loationManager;
                        loationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                        boolean gps = false;
                        boolean network1 = false;
                        //gps定位
                        gps = loationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        //网络定位
                        network1 = loationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                        if (gps && network1) {
                            refreshType = 1;
                            smartRefreshLayout.autoRefresh();
                        } else {
                            openGPS();
                        }
                    } else if (stepBy == 1) {
                        // Arrive on site (step 1): after the camera permission, doCamera opens the
                        // scanner, and the scan result continues in onActivityResult.
                        requestPermission(Manifest.permission.CAMERA);
                    } else if (stepBy == 2) {
                        // Repair done (step 2) is posted straight away with empty coordinates,
                        // without a location fix and without setting isRefreshing.
                        handleEvent(stepBy, "", "");
                    } else if (stepBy == 3) {
                        // The report step is done in FaultReasonActivity; nothing here waits for
                        // its result, so this screen shows the new status only after another
                        // refresh.
                        Bundle bundle = new Bundle();
                        bundle.putLong("faultId", faultId);
                        ARouter.getInstance().build("/ARouterHttp/zhongti/FaultReasonActivity").with(bundle).navigation();

                    } else if (stepBy == 4) {
                        //待确认，跳转到确认提交页面

                        Intent intent = new Intent(RepairActivity.this, SaferCommitMaintainActivity.class);
                        // The confirm screen gets faultId under the planId key with flag 1; its
                        // RESULT_OK comes back under COMMIT_CONFIRM and reloads the detail.
                        intent.putExtra("planId", faultId);
                        intent.putExtra("flag", 1);
                        startActivityForResult(intent, COMMIT_CONFIRM);
                    }

                }
                break;
        }

    }

    /**
     * Asks the user to turn on location. Cancel leaves for the home screen through
     * AppUtils.toHome. The settings button opens the system location settings under request code
     * 887, which onActivityResult does not handle, so after coming back the user taps the step
     * button again.
     */
    private void openGPS() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("您当前没有开启定位服务")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppUtils.toHome(RepairActivity.this, null);

                    }
                }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 887);
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Same rules as the back button in onClick: enterFlag 0 uses the default back, while enterFlag
     * 1 finishes and reports RESULT_OK if the step button was tapped.
     */
    @Override
    public void onBackPressed() {

        if (enterFlag == 0) {
            super.onBackPressed();
        } else if (enterFlag == 1) {
            if (haveHandle)
                setResult(RESULT_OK);
            finish();
        }
    }

    //请求详情
    private void requstDetail() {
        // Loads the fault detail for faultId and rebuilds the screen. On result code "1" it fills
        // every field, using "--" for empty values, and hides all record sections. breakdownStatus
        // then reveals the sections for the current step and sets stepBy. Result code "2" sends
        // the user home and other codes show the server's reason. Success and failure both clear
        // isRefreshing and stop the spinner first.
        List<String> headList = new ArrayList<>();
        // The single header name pairs with the single value, faultId as a string, given last at
        // the requestWeb call.
        headList.add("faultId");
        RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object result) {
                isRefreshing = false;
                smartRefreshLayout.finishRefresh();
                String jsonInfo = RequestWebInfo.jsonInfo;
                RepairDetailBean baen = (RepairDetailBean) result;
                if (baen.getResultCode().equals("1")) {
                    //默认隐藏故障类型和楼层
                    ll_fault_type.setVisibility(View.GONE);
                    rl_fault_type_line.setVisibility(View.GONE);
                    ll_fault_layer.setVisibility(View.GONE);
                    rl_fault_layer_line.setVisibility(View.GONE);

                    // Kept for the elevator file button in onClick.
                    elevatorId = baen.getData().getFaultDetail().getElevatorId();
                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getElevatorName())) {
                        tv_help_elevator.setText("--");
                    } else {
                        tv_help_elevator.setText(baen.getData().getFaultDetail().getElevatorName());
                    }

                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getAddress())) {
                        tv_address_content.setText("--");
                    } else {
                        tv_address_content.setText(baen.getData().getFaultDetail().getAddress());
                    }

                    // The full-text copy of the address, shown when the row is expanded.
                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getAddress())) {
                        tv_address_detail.setText("--");
                    } else {
                        tv_address_detail.setText(baen.getData().getFaultDetail().getAddress());
                    }

                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getRegisterCode())) {
                        tv_registerCode.setText("--");
                    } else {
                        tv_registerCode.setText(baen.getData().getFaultDetail().getRegisterCode());
                    }

                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getMaintainUserName())) {
                        tv_worker.setText("--");
                    } else {
                        tv_worker.setText(baen.getData().getFaultDetail().getMaintainUserName());
                    }

                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getMaintainUserMobile())) {
                        tv_worker_tel.setText("--");
                    } else {
                        tv_worker_tel.setText(baen.getData().getFaultDetail().getMaintainUserMobile());
                    }

                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getCreateTime())) {
                        tv_help_event_happened_time.setText("--");
                    } else {
                        tv_help_event_happened_time.setText(baen.getData().getFaultDetail().getCreateTime());
                    }

                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getContactNumber())) {
                        tv_alarm_call.setText("--");
                    } else {
                        tv_alarm_call.setText(baen.getData().getFaultDetail().getContactNumber());
                    }

                    //fromType故障来源：0乘梯人公众号，2乘梯人小程序
                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getFromType())) {
                        tv_help_alarm_source.setText("--");
                        ll_fault_type.setVisibility(View.GONE);
                        rl_fault_type_line.setVisibility(View.GONE);
                        ll_fault_layer.setVisibility(View.GONE);
                        rl_fault_layer_line.setVisibility(View.GONE);
                    } else if (baen.getData().getFaultDetail().getFromType().equals("0")) {
                        tv_help_alarm_source.setText("乘梯人公众号");
                        ll_fault_type.setVisibility(View.VISIBLE);
                        rl_fault_type_line.setVisibility(View.VISIBLE);
                        ll_fault_layer.setVisibility(View.VISIBLE);
                        rl_fault_layer_line.setVisibility(View.VISIBLE);
                        tv_fault_type.setText(baen.getData().getFaultDetail().getBreakdownFaultType());
                        tv_fault_type_detail.setText(baen.getData().getFaultDetail().getBreakdownFaultType());
                        tv_fault_layer.setText(baen.getData().getFaultDetail().getElevatorFloor());
                    } else if (baen.getData().getFaultDetail().getFromType().equals("2")) {
                        tv_help_alarm_source.setText("乘梯人小程序");
                        ll_fault_type.setVisibility(View.GONE);
                        rl_fault_type_line.setVisibility(View.GONE);
                        ll_fault_layer.setVisibility(View.GONE);
                        rl_fault_layer_line.setVisibility(View.GONE);
                    }
                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getBreakdownDescribe())) {
                        tv_fault_des_content.setText("--");
                        tv_fault_des_detail.setText("--");
                    } else {
                        tv_fault_des_content.setText(baen.getData().getFaultDetail().getBreakdownDescribe());
                        tv_fault_des_detail.setText(baen.getData().getFaultDetail().getBreakdownDescribe());
                    }
                    // Handling photos: listPic1 is cleared in both cases so a previous load never
                    // lingers. With entries, the section and grid are shown and the adapter is
                    // told to redraw.
                    if (NullUtil.isListEmpty(baen.getData().getFaultDetail().getDisposeFileCode()))
                        listPic1.clear();
                    else {
                        ll_scene_photo.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.VISIBLE);
                        listPic1.clear();
                        ll_scene_photo.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.VISIBLE);
                        listPic1.addAll(baen.getData().getFaultDetail().getDisposeFileCode());
                        helpPicAdapter1.notifyDataSetChanged();
                    }
                    // With no handling photos, the section title stays visible but the grid is
                    // hidden.
                    if (NullUtil.isListEmpty(baen.getData().getFaultDetail().getDisposeFileCode())) {
                        rl_fault_layer_line.setVisibility(View.GONE);
                        ll_scene_photo.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                    }

                    // Every record section and the step button start hidden. The status switch
                    // below turns on the ones its step needs, so a status it does not list leaves
                    // them all hidden.
                    ll_fault_reason.setVisibility(View.GONE);
                    rl_reason_line.setVisibility(View.GONE);
                    ll_reason_opinion.setVisibility(View.GONE);
                    view_line_one.setVisibility(View.GONE);
                    ll_photo_scene_title.setVisibility(View.GONE);
                    gridView2.setVisibility(View.GONE);
                    view_line_two.setVisibility(View.GONE);
                    ll_sign_worker.setVisibility(View.GONE);
                    autograph_img.setVisibility(View.GONE);
                    tv_commit_info.setVisibility(View.GONE);
                    submit_address.setVisibility(View.GONE);
                    iv_safer_sign.setVisibility(View.GONE);
                    view_line_four.setVisibility(View.GONE);
                    ll_safer_name.setVisibility(View.GONE);
                    rl_safer_name_line.setVisibility(View.GONE);
                    ll_safer_phone.setVisibility(View.GONE);
                    rl_safer_phone_line.setVisibility(View.GONE);
                    ll_confirm_option.setVisibility(View.GONE);
                    view_line_five.setVisibility(View.GONE);
                    ll_sign_title.setVisibility(View.GONE);
                    tv_safer_info.setVisibility(View.GONE);
                    view_line_three.setVisibility(View.GONE);
                    tv_handle.setVisibility(View.GONE);

                    // The analysis and opinion texts are filled for every status, though their
                    // rows show only for statuses 1 and 6.
                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getBreakdownAnalyse())) {
                        tv_fault_reason.setText("--");
                        tv_fault_reason_detail.setText("--");
                    } else {
                        tv_fault_reason.setText(baen.getData().getFaultDetail().getBreakdownAnalyse());
                        tv_fault_reason_detail.setText(baen.getData().getFaultDetail().getBreakdownAnalyse());
                    }
                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getResultOpinion())) {
                        tv_reason_option.setText("--");
                        tv_reason_option_detail.setText("--");
                    } else {
                        tv_reason_option.setText(baen.getData().getFaultDetail().getResultOpinion());
                        tv_reason_option_detail.setText(baen.getData().getFaultDetail().getResultOpinion());
                    }

                    // The signature images load even while hidden, with default_error as the
                    // fallback image.
                    ImageLoader.getInstance().loadImage(RepairActivity.this,
                            baen.getData().getFaultDetail().getMaintainUserSignUrl(), R.mipmap.default_error, autograph_img);
                    // Both submitter and time are needed. With either missing the line shows only
                    // the label and "--"; otherwise it shows the name, a space, then the time.
                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getSubmitUser()) ||
                            NullUtil.isStringEmpty(baen.getData().getFaultDetail().getSubmitTime())) {
                        tv_commit_info.setText("提交人：" + "--");
                    } else {
                        tv_commit_info.setText("提交人：" + baen.getData().getFaultDetail().getSubmitUser() +
                                " " + baen.getData().getFaultDetail().getSubmitTime());
                    }
                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getLocation())) {
                        submit_address.setText("地理位置：--");
                    } else {
                        submit_address.setText("地理位置：" + baen.getData().getFaultDetail().getLocation());
                    }

                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getSafetyOfficerName())) {
                        tv_maintain_username.setText("--");
                    } else {
                        tv_maintain_username.setText(baen.getData().getFaultDetail().getSafetyOfficerName());
                    }
                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getSafetyOfficerMobile())) {
                        tv_maintain_username_phone.setText("--");
                    } else {
                        tv_maintain_username_phone.setText(baen.getData().getFaultDetail().getSafetyOfficerMobile());
                    }
                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getSafetyOfficerConfirmOpinion())) {
                        tv_confirm_option.setText("--");
                        tv_confirm_option_detail.setText("--");
                    } else {
                        tv_confirm_option.setText(baen.getData().getFaultDetail().getSafetyOfficerConfirmOpinion());
                        tv_confirm_option_detail.setText(baen.getData().getFaultDetail().getSafetyOfficerConfirmOpinion());
                    }
                    ImageLoader.getInstance().loadImage(RepairActivity.this,
                            baen.getData().getFaultDetail().getSafetyOfficerSignUrl(), R.mipmap.default_error, iv_safer_sign);

                    // The confirmer line follows the same rule: it needs both the officer's name
                    // and the confirm time, or it shows "--".
                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getSafetyOfficerName()) ||
                            NullUtil.isStringEmpty(baen.getData().getFaultDetail().getSafetyOfficerConfirmTime())) {
                        tv_safer_info.setText("确认人：" + "--");
                    } else {
                        tv_safer_info.setText("确认人：" + baen.getData().getFaultDetail().getSafetyOfficerName() +
                                " " + baen.getData().getFaultDetail().getSafetyOfficerConfirmTime());
                    }

                    // Maps breakdownStatus to the step: 0 gives stepBy 0 (dispatch), 3 gives 1
                    // (arrived), 2 gives 2 (repair done), 4 gives 3 (submit report) and 6 gives 4
                    // (confirm). Status 1 is the confirmed record, with every section and no
                    // button. Other values, including 5, show no button. For 1 and for unlisted
                    // values stepBy keeps its previous value.
                    switch (baen.getData().getFaultDetail().getBreakdownStatus()) {
                        case 0:
                            tv_handle.setVisibility(View.VISIBLE);
                            tv_handle.setText("立即出动");
                            stepBy = 0;
                            break;
                        case 1:
                            //已确认，显示全部记录内容
                            ll_fault_reason.setVisibility(View.VISIBLE);
                            rl_reason_line.setVisibility(View.VISIBLE);
                            ll_reason_opinion.setVisibility(View.VISIBLE);
                            view_line_one.setVisibility(View.VISIBLE);
                            ll_photo_scene_title.setVisibility(View.VISIBLE);
                            gridView2.setVisibility(View.VISIBLE);
                            view_line_two.setVisibility(View.VISIBLE);
                            ll_sign_worker.setVisibility(View.VISIBLE);
                            autograph_img.setVisibility(View.VISIBLE);
                            tv_commit_info.setVisibility(View.VISIBLE);
                            submit_address.setVisibility(View.VISIBLE);
                            iv_safer_sign.setVisibility(View.VISIBLE);
                            view_line_four.setVisibility(View.VISIBLE);
                            ll_safer_name.setVisibility(View.VISIBLE);
                            rl_safer_name_line.setVisibility(View.VISIBLE);
                            ll_safer_phone.setVisibility(View.VISIBLE);
                            rl_safer_phone_line.setVisibility(View.VISIBLE);
                            ll_confirm_option.setVisibility(View.VISIBLE);
                            view_line_five.setVisibility(View.VISIBLE);
                            ll_sign_title.setVisibility(View.VISIBLE);
                            tv_safer_info.setVisibility(View.VISIBLE);
                            view_line_three.setVisibility(View.VISIBLE);
                            tv_handle.setVisibility(View.GONE);
                            // ll_notice is hidden only for statuses 1 and 6; other statuses leave
                            // it as it was.
                            ll_notice.setVisibility(View.GONE);
                            tv_title.setText("已确认应急维修记录");
                            break;
                        case 2:
                            tv_handle.setVisibility(View.VISIBLE);
                            tv_handle.setText("维修成功");
                            stepBy = 2;
                            break;
                        case 3:
                            tv_handle.setVisibility(View.VISIBLE);
                            tv_handle.setText("到达现场");
                            stepBy = 1;
                            break;
                        case 4:
                            tv_handle.setVisibility(View.VISIBLE);
                            tv_handle.setText("提交处置报告");
                            stepBy = 3;
                            break;
                        case 6:
                            //待确认应急维修记录内容
                            stepBy = 4;
                            // Status 6 shows the worker's part of the record but not the safety
                            // officer's name, phone, opinion or signature, which appear only for
                            // status 1.
                            ll_fault_reason.setVisibility(View.VISIBLE);
                            rl_reason_line.setVisibility(View.VISIBLE);
                            ll_reason_opinion.setVisibility(View.VISIBLE);
                            view_line_one.setVisibility(View.VISIBLE);
                            ll_photo_scene_title.setVisibility(View.VISIBLE);
                            gridView2.setVisibility(View.VISIBLE);
                            view_line_two.setVisibility(View.VISIBLE);
                            ll_sign_worker.setVisibility(View.VISIBLE);
                            autograph_img.setVisibility(View.VISIBLE);
                            tv_commit_info.setVisibility(View.VISIBLE);
                            submit_address.setVisibility(View.VISIBLE);
                            view_line_three.setVisibility(View.VISIBLE);
                            ll_notice.setVisibility(View.GONE);
                            tv_title.setText("待确认应急维修记录");
                            //维保人员不显示确认维修记录按钮
                            if (isWorker) {
                                tv_handle.setVisibility(View.GONE);
                            } else {
                                tv_handle.setVisibility(View.VISIBLE);
                                tv_handle.setText("确认维修记录");
                            }
                            break;
                        default:
                            break;
                    }


                    // Scene photos are handled after the switch, so an empty list hides the photo
                    // title, grid and divider even when status 1 or 6 has just turned them on.
                    listPic2.clear();
                    if (NullUtil.isListEmpty(baen.getData().getFaultDetail().getSceneFileCode())) {
                        ll_photo_scene_title.setVisibility(View.GONE);
                        gridView2.setVisibility(View.GONE);
                        view_line_two.setVisibility(View.GONE);
                    } else {
                        listPic2.addAll(baen.getData().getFaultDetail().getSceneFileCode());
                        helpPicAdapter2.notifyDataSetChanged();
                    }
                    //yesOrNo为"1"时显示右上角电梯档案入口
                    if (NullUtil.isStringEmpty(baen.getData().getFaultDetail().getYesOrNo())) {
                        rl_right.setVisibility(View.GONE);
                    } else {
                        if (baen.getData().getFaultDetail().getYesOrNo().equals("1")) {
                            rl_right.setVisibility(View.VISIBLE);
                        } else {
                            rl_right.setVisibility(View.GONE);
                        }
                    }
                } else if (baen.getResultCode().equals("2")) {
                    // isRefreshing is not cleared on this path, since the screen is left for home.
                    AppUtils.toHome(RepairActivity.this, 1);
                } else {
                    isRefreshing = false;
                    smartRefreshLayout.finishRefresh();
                    ToastUtils.showToast(RepairActivity.this, baen.getReason());
                }
            }

            @Override
            public void onFailure(Object result) {
                // A network or parse failure leaves the fields as they were and lets the user pull
                // again.
                isRefreshing = false;
                smartRefreshLayout.finishRefresh();
                ToastUtils.showToast(RepairActivity.this, "服务器请求失败");
            }
        });
        // faultId is sent as a decimal string, for example 1024 becomes "1024".
        requestWebInfo.requestWeb(HttpUrlPath.URL_REPAIR_DETAIL
                , accessToken, RepairDetailBean.class, headList, faultId + "");
    }

    /**
     * The location permission chain: a coarse grant asks for fine, a fine grant asks for phone
     * state, and phone state starts initLocation. Starting with coarse location in onRefresh
     * therefore ends in one location fix and then handleEvent.
     */
    @Override
    protected void doAccessCoarseLocation() {  //定位
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    protected void doAccessFineLocation() {
        requestPermission(Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    protected void doReadPhoneState() {
        initLocation();
    }

    /**
     * A denial anywhere in the chain ends the step: the spinner stops and isRefreshing clears, so
     * the button works again.
     */
    @Override
    protected void dontGot() {
        ToastUtils.showToast(this, "您拒绝了相应权限，无法使用该功能");
        isRefreshing = false;
        smartRefreshLayout.finishRefresh();
    }


    /**
     * Builds a new client for each step and registers the shared listener. It then asks for a
     * single high-accuracy fix with address, which arrives in
     * MyLocationListener.onReceiveLocation. If construction throws on the first call, the field
     * stays null and no fix is requested.
     */
    private void initLocation() {
        try {
            mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mLocationClient != null) {
            mLocationClient.registerLocationListener(myListener);    //注册监听函数
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
            option.setCoorType("bd09ll");   //返回百度经纬度坐标系
            option.setScanSpan(0);    //仅定位一次
            option.setOpenGps(true);    //使用gps
            option.setLocationNotify(false); //gps有效时不按频率输出结果
            option.setIsNeedAddress(true); //需要地址信息，可在BDLocation.getAddrStr()中得到
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }


    }

    //请求后台数据
    private void handleEvent(int staus, String longitude, String latitude) {

        // Posts one step for faultId. staus is the current stepBy, mapped to the server's status
        // code: 0 becomes "3", 1 becomes "2" and 2 becomes "4". Coordinates come from the location
        // fix, or are empty for step 2. twoDimensionCode is whatever the last scan returned and is
        // null until a scan has run.
        List<String> heads = new ArrayList<>();
        heads.add("faultId");
        heads.add("urgentrepairStatus");
        heads.add("longitude");
        heads.add("latitude");
        // The five names are listed in the same order as the five values passed at the requestWeb
        // call below.
        heads.add("twoDimensionCode");
        switch (staus) {
            case 0:
                //立即出动（出动）
                urgentrepairStatus = "3";
                break;
            case 1:
                //到达现场
                urgentrepairStatus = "2";
                break;
            case 2:
                //维修成功（维修成功）
                urgentrepairStatus = "4";
                break;
        }
        RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object result) {
                RepairCommitBaen repairCommitBaen = (RepairCommitBaen) result;
                // Every server response clears the refresh state, whatever the result code.
                isRefreshing = false;
                smartRefreshLayout.finishRefresh();
                String jsonInfo = RequestWebInfo.jsonInfo;
                if (repairCommitBaen.getResultCode().equals("1")) {
                    if (null != repairCommitBaen.getData()) {
                        // isgo "0": the reason is shown as a toast and the step follows. Steps 0
                        // and 1 reload the detail, and step 2 opens FaultReasonActivity for the
                        // report and reloads as well.
                        if (repairCommitBaen.getData().getIsgo().equals("0")) {
                            //isgo为0时提示信息
                            ToastUtils.showToast(RepairActivity.this, repairCommitBaen.getReason());
                            if (staus == 0 || staus == 1) {
                                //刷新详情

                                requstDetail();

                            } else if (staus == 2) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("faultId", faultId);
                                ARouter.getInstance().build("/ARouterHttp/zhongti/FaultReasonActivity").with(bundle).navigation();
                                requstDetail();
                            }


                        } else if (repairCommitBaen.getData().getIsgo().equals("1")) {
                            //isgo为1时，若返回了另一个faultId，提示是否前往该应急维修
                            if (repairCommitBaen.getData().getFaultId() != 0) {
                                // The "go" button opens a RepairActivity for the returned faultId
                                // with no enterFlag, so that screen uses the default back. If
                                // Android hands it to this instance through onNewIntent, that
                                // method reloads with the new id.
                                new DefineDialog.Builder(RepairActivity.this)
                                        .setTitle("温馨提示")
                                        .setMessage(repairCommitBaen.getReason())
                                        .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(RepairActivity.this, RepairActivity.class);
                                                intent.putExtra("faultId", repairCommitBaen.getData().getFaultId());
                                                startActivity(intent);
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                            } else {
                                // isgo "1" without another faultId only shows the reason.
                                ToastUtils.showToast(RepairActivity.this, repairCommitBaen.getReason());
                            }
                        } else {
                            ToastUtils.showToast(RepairActivity.this, repairCommitBaen.getReason());
                        }
                    } else {
                        //data为空时提示信息并按步骤刷新
                        ToastUtils.showToast(RepairActivity.this, repairCommitBaen.getReason());
                        if (staus == 0) {
                            //立即出动不刷新当前页面
                        } else if (staus == 0 || staus == 1) {
                            //到达现场，直接刷新
                            requstDetail();

                        } else if (staus == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("faultId", faultId);
                            ARouter.getInstance().build("/ARouterHttp/zhongti/FaultReasonActivity").with(bundle).navigation();
                            requstDetail();
                        }

                    }
                } else if (repairCommitBaen.getResultCode().equals("2")) {
                    // Result code "2" leaves for the home screen, passing 1 to AppUtils.toHome, as
                    // requstDetail does.
                    AppUtils.toHome(RepairActivity.this, 1);
                } else {
                    ToastUtils.showToast(RepairActivity.this, repairCommitBaen.getReason());
                }

            }

            @Override
            public void onFailure(Object result) {
                // On failure nothing is retried; the step button works again once the spinner
                // stops.
                isRefreshing = false;
                smartRefreshLayout.finishRefresh();
                ToastUtils.showToast(RepairActivity.this, "服务器请求失败");
            }
        });
        // URL_ADD_URGENT_REPAIR_LOG_BY_USERID receives the mapped status code, not stepBy itself.
        requestWebInfo.requestWeb(HttpUrlPath.URL_ADD_URGENT_REPAIR_LOG_BY_USERID
                , accessToken, RepairCommitBaen.class, heads,
                faultId + "", urgentrepairStatus, longitude, latitude, twoDimensionCode);
    }

    /**
     * Reached after the camera permission request from step 1. It asks for both location
     * permissions, camera and phone state together, and RxPermissions emits one Boolean that is
     * true only when all are granted. The scanner then opens with the registration code shown on
     * screen, which may be "--", under request code 100. A refusal does nothing, and the button
     * can be tapped again.
     */
    @Override
    protected void doCamera() {  //申请权限后跳转二维码扫描
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", ZhongTi_ScanActivity_View.REPAIR_TYPE);
                    // The code passed here comes from the screen text, so it reflects the last
                    // successful detail load.
                    bundle.putString(ZhongTi_ScanActivity_View.BUNDLE_CODE, tv_registerCode.getText().toString());
                    ARouter.getInstance().build("/ARouterHttp/zhongti/ScanActivity").with(bundle).navigation(RepairActivity.this, 100);
                }
            }

        });

    }

    /**
     * Two results matter here. The scanner returning resultCode 101 under request 100 stores the
     * code; if GPS and network are both on, it starts the refresh with refreshType 1 so the fix
     * posts step 1 with that code, and otherwise the settings dialog opens. A RESULT_OK from the
     * confirm screen reloads the detail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data && requestCode == 100 && resultCode == 101) {
            //扫码成功，检查定位服务后提交
            twoDimensionCode = data.getStringExtra("twoDimensionCode");
            L.e("twoDimensionCode", "twoDimensionCode:" + twoDimensionCode);
            //检查GPS
            LocationManager loationManager;
            loationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            boolean gps = false;
            boolean network1 = false;
            //gps定位
            gps = loationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            //网络定位
            network1 = loationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (gps && network1) {
                refreshType = 1;
                smartRefreshLayout.autoRefresh();

            } else {
                openGPS();
            }
        }
        if (resultCode == RESULT_OK && requestCode == COMMIT_CONFIRM) {
            // refreshType is 0 here, because every onRefresh resets it, so this refresh is a plain
            // reload.
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        // getInstance hands back the picker's shared instance, so these settings stay set beyond
        // this screen.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(maxImgCount);    //最多选择图片
        imagePicker.setCrop(false);        //不裁剪

        imagePicker.setSaveRectangle(false);
    }

    /**
     * Reuses this screen for another fault. haveHandle is reset, enterFlag falls back to 0 and
     * faultId keeps its current value when the new intent has none. Then the detail reloads.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        haveHandle = false;
        enterFlag = intent.getIntExtra("enterFlag", 0);
        faultId = intent.getLongExtra("faultId", faultId);

        smartRefreshLayout.autoRefresh();

    }

    /**
     * Stops the last location client and removes the listener, so a late fix cannot call
     * handleEvent after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * 实现回调方法
     * 百度地图api
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Receives the fix requested by initLocation. The client is stopped first so each step
         * posts at most once. Without a usable fix according to AppUtils.hasFix, the step ends
         * with a toast and the refresh state cleared.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            mLocationClient.stop();
            if (!AppUtils.hasFix(location)) {
                isRefreshing = false;
                smartRefreshLayout.finishRefresh();
                ToastUtils.showToast(RepairActivity.this, "定位失败，请稍后重试");
                return;
            }
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
            //获取详细地址信息
            String addrStr = location.getAddrStr();
            // AppUtils.bd_decrypt returns a comma-separated pair with longitude first. For
            // "113.26,23.13", index 0 gives "113.26" as longitude and index 1 gives "23.13" as
            // latitude. It is called twice with the same inputs, once for each part.
            String latitudeStr = (AppUtils.bd_decrypt(longitude, latitude)).split(",")[1];
            String longitudeStr = (AppUtils.bd_decrypt(longitude, latitude)).split(",")[0];
            L.e("dddddddd", "ddddddd" + addrStr + ":latitudeStr:" + latitudeStr + ":longitudeStr:" + longitudeStr);
            // The current stepBy goes along, so the fix posts whichever step started it, 0 for
            // dispatch or 1 for arrival.
            handleEvent(stepBy, longitudeStr, latitudeStr);
        }


    }

}
