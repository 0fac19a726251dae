/*
 * Shows one elevator maintenance record so a safety officer can review it and, while it is still
 * pending, go on to confirm it. initWidget reads the plan id, the isSure flag (kept in type) and
 * enterFlag from the launching Intent, binds the views and wires the listeners. initData then
 * starts a pull-to-refresh, and its listener calls requestData, which fetches the record and fills
 * every view. requestData also caches the record and a few of its ids in fields that onClick later
 * packs into bundles for the record-tab, lift-file and commit screens. When the commit screen
 * returns OK, onActivityResult switches type to 1, reloads the record and sets haveHandle, which
 * the back handlers use to report RESULT_OK to the caller.
 */
package assistant.saferconfirm.activity;

import adapter.ZhongTi_ImageView_Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assistant.base.WaterBaseActivity;
import assistant.utils.ImageLoader;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;

import mvp.Model.ResponseBean.ZhongTi_MaintainDetails_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

import org.byteam.superadapter.OnItemClickListener;

import evvoria.GlideImageLoader;

import utils.AppUtils;
import utils.GradientDrawableUtils;
import utils.StringUtils;
import utils.ToastUtils;

/**
 * Acts as its own click listener, and onClick dispatches on view id; the expandable rows keep
 * their open state in boolean flags declared near the end of the class, all starting false.
 */
public class SaferMaintainConfirmDetailActivity extends WaterBaseActivity implements View.OnClickListener {
    /**
     * Request code for the photo preview screen; onActivityResult reacts only to COMMIT_CONFIRM,
     * so nothing here happens when the preview returns under this code.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    private LinearLayout fuhexiang;
    private LinearLayout bufuhexiang;
    private TextView registration_code;
    private TextView use_company;
    private TextView elevator_name;
    private TextView elevator_address;
    private TextView elevator_brand;
    private TextView elevator_model;
    private LinearLayout ll_property_company;
    private ImageView iv_property_company_arrow;
    private TextView maintain_type;
    private TextView run_time;
    private TextView property_company;
    private TextView use_company_complete;
    private ImageView use_company_arrow;
    private TextView elevator_name_complete;
    private ImageView elevator_name_arrow;
    private TextView tv_elevator_address_complete;
    private ImageView elevator_address_arrow;
    private TextView tv_complete_maintenance_company;
    private  LinearLayout ll_maintenance_company;
    private ImageView elevator_brand_arrow;
    private TextView tv_property_company_company;
    private RelativeLayout rl_back;
    private TextView tv_maintain_fit;
    private TextView tv_maintain_not_fit;
    private TextView tv_title;
    private RecyclerView pic_gridView;
    private TextView tv_property_company;
    private TextView tv_result;
    private LinearLayout safer_layout;
    private TextView saferName;
    private TextView saferPhone;
    private TextView tv_opinion;
    private ImageView safer_sign_img;
    private LinearLayout top_hint_layout;
    private TextView haoyangHaoshi;
    private LinearLayout wuzhiParent;
    private SmartRefreshLayout smartRefreshLayout;
    private RelativeLayout rl_right;
    private ImageView iv_right;
    private TextView start_maintain;
    private LinearLayout wucixiang;
    private TextView tvWucixiang;
    private LinearLayout start_maintain_bg;
    private TextView wuzhi;
    private LinearLayout zeRenRen1Layout;
    private TextView workerName1;
    private TextView workerPhone1;
    private ImageView qianMing1;
    private LinearLayout zeRenRen2Layout;
    private TextView workerName2;
    private TextView workerPhone2;
    private ImageView qianming2;
    private RelativeLayout addressLayout;
    private TextView addressText;
    private TextView wanzhengAdd;
    private ZhongTi_ImageView_Adapter gridAdapter;
    private RelativeLayout startAddressRE;
    private TextView startAddress;
    private TextView wanzhengStart;
    /**
     * This and the next three strings are copied from the loaded record and stay null until the
     * first successful response; they go into the bundles for the record-tab screen.
     */
    private String planId1;
    private String maintainType;
    private String eletype;
    /**
     * Copied from the record on each successful load and sent as the only argument to the
     * lift-file route.
     */
    private String elevatorId;


    /**
     * Bundle key under which the whole loaded record is passed, as Gson JSON, to the record-tab
     * screen.
     */
    public static final String BUNDLE_TASK_INFO = "BUNDLE_TASK_INFO";

    /**
     * Read from the enterFlag extra, default 0: 0 makes back go home through AppUtils.toHome, 1
     * makes back finish this screen, and any other value makes back do nothing.
     */
    private int enterFlag;
    /**
     * Starts as the isSure extra, default 0; initWidget treats any non-zero value as confirmed,
     * while requestData checks for exactly 1, and onActivityResult sets it to 1 after a commit.
     */
    private int type;
    /**
     * Defaults to 0 when the launcher passes no planId extra; sent as the planId query parameter
     * and to the commit screen.
     */
    private long planId;
    private String registerCode;
    private String useCompany;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_safer_confirm_detail;
    }

    @Override
    protected void initWidget() {
        // The extras are read first because the title and the bottom bar chosen further down
        // depend on type.
        Intent intent = getIntent();
        planId = intent.getLongExtra("planId", 0);
        type = intent.getIntExtra("isSure", 0);
        enterFlag = intent.getIntExtra("enterFlag",0);


        // White status bar with light mode, so the status-bar icons are drawn dark and stay
        // visible on it.
        StatusBarUtil.setColor(this, getResources().getColor(com.just.agentweb.R.color.white), 0);
        StatusBarUtil.setLightMode(this);
        start_maintain = findViewById(R.id.start_maintain);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        registration_code = findViewById(R.id.registration_code);
        use_company = findViewById(R.id.use_company);
        elevator_name = findViewById(R.id.elevator_name);
        elevator_address = findViewById(R.id.elevator_address);
        elevator_brand = findViewById(R.id.elevator_brand);
        elevator_model = findViewById(R.id.elevator_model);
        iv_property_company_arrow = findViewById(R.id.iv_property_company_arrow);
        ll_property_company = findViewById(R.id.ll_property_company);
        maintain_type = findViewById(R.id.maintain_type);
        run_time = findViewById(R.id.run_time);
        property_company = findViewById(R.id.property_company);
        use_company_complete = findViewById(R.id.use_company_complete);
        use_company_arrow = findViewById(R.id.use_company_arrow);
        use_company_layout = findViewById(R.id.use_company_layout);
        elevator_name_complete = findViewById(R.id.elevator_name_complete);
        elevator_name_layout = findViewById(R.id.elevator_name_layout);
        elevator_name_arrow = findViewById(R.id.elevator_name_arrow);
        tv_elevator_address_complete = findViewById(R.id.tv_elevator_address_complete);
        elevator_address_layout = findViewById(R.id.elevator_address_layout);
        elevator_address_arrow = findViewById(R.id.elevator_address_arrow);
        tv_complete_maintenance_company = findViewById(R.id.tv_complete_maintenance_company);
        ll_maintenance_company = findViewById(R.id.ll_maintenance_company);
        elevator_brand_arrow = findViewById(R.id.elevator_brand_arrow);
        tv_property_company_company = findViewById(R.id.tv_property_company_company);
        rl_back = findViewById(R.id.rl_back);
        tv_maintain_fit = findViewById(R.id.tv_maintain_fit);
        tv_maintain_not_fit = findViewById(R.id.tv_maintain_not_fit);
        tv_result = findViewById(R.id.tv_result);
        pic_gridView = findViewById(R.id.pic_gridView);
        tv_title = findViewById(R.id.tv_title);
        start_maintain_bg = findViewById(R.id.start_maintain_bg);
        wuzhi = findViewById(R.id.wuzhi);
        wuzhiParent = findViewById(R.id.wuzhi_parent);
        safer_layout = findViewById(R.id.safer_layout);
        tv_opinion = findViewById(R.id.tv_opinion);
        safer_sign_img = findViewById(R.id.safer_sign_img);
        rl_right = findViewById(R.id.rl_right);
        iv_right = findViewById(R.id.iv_right);
        top_hint_layout = findViewById(R.id.top_hint_layout);
        haoyangHaoshi = findViewById(R.id.baoyang_haoshi_text);
        zeRenRen1Layout = findViewById(R.id.first_Worker_content);
        workerName1 = findViewById(R.id.worker_name);
        workerPhone1 = findViewById(R.id.worker_phone);
        qianMing1 = findViewById(R.id.autograph_img);
        zeRenRen2Layout = findViewById(R.id.second_worker_content);
        workerName2 = findViewById(R.id.worker2_name);
        workerPhone2 = findViewById(R.id.worker2_phone);
        qianming2 = findViewById(R.id.autograph2_img);
        addressLayout = findViewById(R.id.address_content);
        addressText = findViewById(R.id.submit_address);
        wanzhengAdd = findViewById(R.id.wanzheng_address);
        saferName = findViewById(R.id.safer_name);
        saferPhone = findViewById(R.id.safer_phone);
        // The three summary rows each open the record-tab screen, told apart only by the itemState
        // they send.
        fuhexiang = findViewById(R.id.ll_maintain_confirm);
        fuhexiang.setOnClickListener(this);
        bufuhexiang = findViewById(R.id.ll_maintain_not_fit);
        bufuhexiang.setOnClickListener(this);
        wucixiang = findViewById(R.id.ll_wucixiang);
        wucixiang.setOnClickListener(this);
        tvWucixiang = findViewById(R.id.tv_wucixiang);
        startAddressRE = findViewById(R.id.start_address_content);
        startAddress = findViewById(R.id.startAddress);
        wanzhengStart = findViewById(R.id.wanzheng_start_address);

        // Of the five expandable rows, four get this activity as click listener up front below;
        // the global-layout listeners added later replace or remove it depending on whether the
        // text is cut off, and ll_property_company gets its listener only from there.
        tv_property_company = findViewById(R.id.tv_property_company);
        //使用单位
        use_company_layout.setOnClickListener(this);
        //电梯名称
        elevator_name_layout.setOnClickListener(this);
        //电梯地址
        elevator_address_layout.setOnClickListener(this);
        //维保单位
        ll_maintenance_company.setOnClickListener(this);
        //电梯档案
        rl_right.setOnClickListener(this);

        rl_back.setOnClickListener(this);

        start_maintain.setOnClickListener(this);
        // Rounded blue background for the start button, built in code with the corner radius taken
        // from the dm040 dimension.
        start_maintain.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), Color.parseColor("#407ce1"), 0, 0));

        // Only pull-down refresh is used; every refresh calls requestData, so pulling down reloads
        // the whole record and rebuilds the views.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // Three-column photo grid with 30px gaps, edges included.
        pic_gridView.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
        pic_gridView.setLayoutManager(new GridLayoutManager(this, 3));

        // The first title and bottom bar come from the isSure extra: 0 shows the pending title and
        // the start-button bar, any other value shows the confirmed title and hides the bar.
        if (type==0){
            tv_title.setText("待确认保养记录");
            start_maintain_bg.setVisibility(View.VISIBLE);
        }else {
            tv_title.setText("已确认保养记录");
            start_maintain_bg.setVisibility(View.GONE);
        }
        // The right-hand button is always shown here and opens the elevator file for the loaded
        // elevatorId.
        rl_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.word_img);

        // Runs after every layout pass, so it re-checks whenever the text changes; getLayout is
        // null before the first layout, and that pass is skipped. If the last displayed line is
        // ellipsized the arrow shows and the row can be tapped to expand, otherwise the arrow
        // hides.
        use_company.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = use_company.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    // Only the last line is checked: for a two-line layout whose second line ends
                    // in an ellipsis, getEllipsisCount(1) is above 0 and the row becomes
                    // expandable.
                    if (l.getEllipsisCount(lines - 1) > 0) {
                        use_company_arrow.setVisibility(View.VISIBLE);
                        // Passing this activity re-attaches the shared onClick; passing null
                        // detaches it, so tapping a row whose text fits does nothing.
                        use_company_layout.setOnClickListener(SaferMaintainConfirmDetailActivity.this);
                    } else {
                        use_company_arrow.setVisibility(View.GONE);
                        use_company_layout.setOnClickListener(null);
                    }
                }
            }
        });

        // Same ellipsis check as the usage-unit row, applied to the elevator name and its row.
        elevator_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = elevator_name.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    if (l.getEllipsisCount(lines - 1) > 0) {
                        elevator_name_arrow.setVisibility(View.VISIBLE);
                        elevator_name_layout.setOnClickListener(SaferMaintainConfirmDetailActivity.this);
                    } else {
                        elevator_name_arrow.setVisibility(View.GONE);
                        elevator_name_layout.setOnClickListener(null);
                    }
                }
            }
        });

        // Same ellipsis check, applied to the elevator address and its row.
        elevator_address.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = elevator_address.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    if (l.getEllipsisCount(lines - 1) > 0) {
                        elevator_address_arrow.setVisibility(View.VISIBLE);
                        elevator_address_layout.setOnClickListener(SaferMaintainConfirmDetailActivity.this);
                    } else {
                        elevator_address_arrow.setVisibility(View.GONE);
                        elevator_address_layout.setOnClickListener(null);
                    }
                }
            }
        });

        // Same ellipsis check, but the text is the maintenance unit name held in elevator_brand,
        // and the row it enables or disables is ll_maintenance_company.
        elevator_brand.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = elevator_brand.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    if (l.getEllipsisCount(lines - 1) > 0) {
                        elevator_brand_arrow.setVisibility(View.VISIBLE);
                        ll_maintenance_company.setOnClickListener(SaferMaintainConfirmDetailActivity.this);
                    } else {
                        elevator_brand_arrow.setVisibility(View.GONE);
                        ll_maintenance_company.setOnClickListener(null);
                    }
                }
            }
        });

        // Same ellipsis check for the property unit; this is the only place that
        // ll_property_company gets or loses its click listener.
        tv_property_company.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = tv_property_company.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    if (l.getEllipsisCount(lines - 1) > 0) {
                        iv_property_company_arrow.setVisibility(View.VISIBLE);
                        ll_property_company.setOnClickListener(SaferMaintainConfirmDetailActivity.this);
                    } else {
                        iv_property_company_arrow.setVisibility(View.GONE);
                        ll_property_company.setOnClickListener(null);
                    }
                }
            }
        });

        // Configures the shared image picker used by the image library.
        initImagePicker();


    }

    @Override
    protected void initData() {

        // autoRefresh shows the spinner and fires the OnRefreshListener set in initWidget, so the
        // first load takes the same requestData path as a manual pull.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Fetches the plan detail and fills the views from getMaintainDeatil, using "- -" for most
     * empty strings; it is called only from the refresh listener.
     */
    private void requestData() {
        RequestParam requestParam = new RequestParam();
        // planId is sent as the long from the Intent; userType is always the string "2".
        requestParam.addParameter("planId", planId);
        requestParam.addParameter("userType", "2");
        HttpUtils.getInstance(this).getRequest(HttpUrlPath.URL_GET_MAINTAIN_DETAIL_BY_ID, requestParam, new OnResultObjectCallBack<ZhongTi_MaintainDetails_BaseBean>(SaferMaintainConfirmDetailActivity.this) {
            @Override
            public void onSuccess(boolean success, int code, String message, Object data, ZhongTi_MaintainDetails_BaseBean extra) {
                // Results are applied only when the call succeeded and carried a body. The refresh
                // spinner is finished here for every answer and in onFailure.
                smartRefreshLayout.finishRefresh();
                if (success && extra != null) {
                    // The whole record is kept so the record-tab clicks can send it as JSON; it is
                    // replaced on every successful load.
                    maintainListBean = extra.getMaintainDeatil();

                    registerCode = extra.getMaintainDeatil().getRegisterCode();
                    useCompany = extra.getMaintainDeatil().getHousingName();
                    planId1 = extra.getMaintainDeatil().getPlanId();
                    maintainType = extra.getMaintainDeatil().getMaintainType();
                    eletype = extra.getMaintainDeatil().getEleType();
                    elevatorId = extra.getMaintainDeatil().getElevatorId();
                    if (NullUtil.isStringEmpty(extra.getMaintainDeatil().getRegisterCode())) {
                        registration_code.setText("- -");
                    } else {
                        registration_code.setText(extra.getMaintainDeatil().getRegisterCode());
                    }
                    // For the rows that can expand, an empty value gives the short view "- -", but
                    // the full-text view is written only when a value exists, so after an empty
                    // value it keeps whatever it held before.
                    if (NullUtil.isStringEmpty(extra.getMaintainDeatil().getHousingName())) {
                        use_company.setText("- -");
                    } else {
                        use_company.setText(extra.getMaintainDeatil().getHousingName());
                        use_company_complete.setText(extra.getMaintainDeatil().getHousingName());
                    }
                    if (NullUtil.isStringEmpty(extra.getMaintainDeatil().getElevatorName())) {
                        elevator_name.setText("- -");
                    } else {
                        elevator_name.setText(extra.getMaintainDeatil().getElevatorName());
                        elevator_name_complete.setText(extra.getMaintainDeatil().getElevatorName());
                    }
                    if (NullUtil.isStringEmpty(extra.getMaintainDeatil().getAddress())) {
                        elevator_address.setText("- -");
                    } else {
                        elevator_address.setText(extra.getMaintainDeatil().getAddress());
                        tv_elevator_address_complete.setText(extra.getMaintainDeatil().getAddress());
                    }
                    if (NullUtil.isStringEmpty(extra.getMaintainDeatil().getUnitName())) {
                        elevator_brand.setText("- -");
                    } else {
                        elevator_brand.setText(extra.getMaintainDeatil().getUnitName());
                        tv_complete_maintenance_company.setText(extra.getMaintainDeatil().getUnitName());
                    }
                    // The maintenance unit's phone number is shown in the elevator_model view.
                    if (NullUtil.isStringEmpty(extra.getMaintainDeatil().getUnitMobile())) {
                        elevator_model.setText("- -");
                    } else {
                        elevator_model.setText(extra.getMaintainDeatil().getUnitMobile());
                    }

                    // Maps the type code to a label: "1" half-monthly, "2" quarterly, "3"
                    // half-yearly, "4" annual; an empty code or any other one, such as "5" or
                    // "01", shows "- -".
                    if (NullUtil.isStringEmpty(extra.getMaintainDeatil().getMaintainType())) {
                        maintain_type.setText("- -");
                    } else if (extra.getMaintainDeatil().getMaintainType().equals("1")) {
                        maintain_type.setText("半月保养");
                    } else if (extra.getMaintainDeatil().getMaintainType().equals("2")) {
                        maintain_type.setText("季度保养");
                    } else if (extra.getMaintainDeatil().getMaintainType().equals("3")) {
                        maintain_type.setText("半年保养");
                    } else if (extra.getMaintainDeatil().getMaintainType().equals("4")) {
                        maintain_type.setText("年度保养");
                    } else {
                        maintain_type.setText("- -");
                    }

                    // The start time goes into run_time and the end time into the property_company
                    // view.
                    if (NullUtil.isStringEmpty(extra.getMaintainDeatil().getStartTime())) {
                        run_time.setText("- -");
                    } else {
                        run_time.setText(extra.getMaintainDeatil().getStartTime());
                    }
                    if (NullUtil.isStringEmpty(extra.getMaintainDeatil().getEndTime())) {
                        property_company.setText("- -");
                    } else {
                        property_company.setText(extra.getMaintainDeatil().getEndTime());
                    }
                    tv_maintain_fit.setText(extra.getMaintainDeatil().getMaintainConform());
                    tv_maintain_not_fit.setText(extra.getMaintainDeatil().getMaintainUnConform());
                    tvWucixiang.setText(extra.getMaintainDeatil().getNoMaintainConform());
                    // An empty result hides the result text entirely instead of showing a
                    // placeholder.
                    if (NullUtil.isStringEmpty(extra.getMaintainDeatil().getMaintainResult())) {
                        tv_result.setVisibility(View.GONE);
                    } else {
                        tv_result.setVisibility(View.VISIBLE);
                        tv_result.setText(extra.getMaintainDeatil().getMaintainResult());
                    }

                    // An empty or null handling time shows "0分钟" (zero minutes) instead of "- -".
                    if (TextUtils.isEmpty(extra.getMaintainDeatil().getHandlingTime())) {
                        haoyangHaoshi.setText("0分钟");
                    } else {
                        haoyangHaoshi.setText(extra.getMaintainDeatil().getHandlingTime());
                    }

                    // The property unit follows the same short-view and full-view rule as the rows
                    // above.
                    if (NullUtil.isStringEmpty(extra.getMaintainDeatil().getWyUnitName())) {
                        tv_property_company.setText("- -");
                    } else {
                        tv_property_company.setText(extra.getMaintainDeatil().getWyUnitName());
                        tv_property_company_company.setText(extra.getMaintainDeatil().getWyUnitName());
                    }

                    // Both responsible-worker rows are made visible on every successful load,
                    // whether or not the names are empty, and Glide loads each worker's signature
                    // image into that row.
                    zeRenRen1Layout.setVisibility(View.VISIBLE);
                    workerName1.setText(extra.getMaintainDeatil().getMaintainUserName());
                    workerPhone1.setText(extra.getMaintainDeatil().getMaintainUserMobile());
                    Glide.with(SaferMaintainConfirmDetailActivity.this)
                                    .load(extra.getMaintainDeatil().getSignUrl())
                                    .into(qianMing1);

                    zeRenRen2Layout.setVisibility(View.VISIBLE);
                    workerName2.setText(extra.getMaintainDeatil().getGroupUserName());
                    workerPhone2.setText(extra.getMaintainDeatil().getGroupUserMobile());
                    Glide.with(SaferMaintainConfirmDetailActivity.this)
                            .load(extra.getMaintainDeatil().getGroupUserSignUrl())
                            .into(qianming2);

                    addressLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(extra.getMaintainDeatil().getLocation())) {
                        TextPaint paint = addressText.getPaint();
                        paint.setTextSize(addressText.getTextSize());
                        // 判断文本是否超长
                        int textLength = (int) paint.measureText(extra.getMaintainDeatil().getLocation());
                        addressText.setText(StringUtils.checkEmpty(extra.getMaintainDeatil().getLocation()));
                        if (textLength > addressText.getWidth()){
                            addressText.setVisibility(View.INVISIBLE);
                        }else {
                            addressText.setText(extra.getMaintainDeatil().getLocation());
                            addressText.setVisibility(View.VISIBLE);
                        }
                    }

                    // The start location is measured in pixels with the view's own paint and
                    // compared with the view's width from its last layout. If the text measures
                    // 620 and the view is 500 wide, the full text goes to wanzhengStart and
                    // startAddress turns INVISIBLE, keeping its space; at 480, startAddress shows
                    // it and wanzhengStart is GONE. An empty location skips the block, so both
                    // views keep their earlier state.
                    if (!TextUtils.isEmpty(extra.getMaintainDeatil().getStartLocation())) {
                        TextPaint paint = startAddress.getPaint();
                        paint.setTextSize(startAddress.getTextSize());
                        // 判断文本是否超长
                        int textLength = (int) paint.measureText(extra.getMaintainDeatil().getStartLocation());
                        startAddress.setText(StringUtils.checkEmpty(extra.getMaintainDeatil().getStartLocation()));
                        if (textLength > startAddress.getWidth()) {
                            wanzhengStart.setVisibility(View.VISIBLE);
                            wanzhengStart.setText(extra.getMaintainDeatil().getStartLocation());
                            startAddress.setVisibility(View.INVISIBLE);
                        } else {
                            wanzhengStart.setVisibility(View.GONE);
                            startAddress.setText(extra.getMaintainDeatil().getStartLocation());
                            startAddress.setVisibility(View.VISIBLE);
                        }
                    }


                    // A new adapter is built on each load from the record's image URL list; the
                    // item click listener set further down belongs to this new instance.
                    gridAdapter = new ZhongTi_ImageView_Adapter(SaferMaintainConfirmDetailActivity.this,extra.getMaintainDeatil().getMaintainImg(),R.layout.childgrid_item);
                    pic_gridView.setAdapter(gridAdapter);

                    // With type 1 the safety-officer block is shown, but its name, phone, opinion
                    // and signature are filled only when the officer name is present.
                    if (type == 1) {
                        safer_layout.setVisibility(View.VISIBLE);
                        if (!NullUtil.isStringEmpty(extra.getMaintainDeatil().getSafetyOfficerName())) {
                            saferName.setText(extra.getMaintainDeatil().getSafetyOfficerName());
                            saferPhone.setText(extra.getMaintainDeatil().getSafetyOfficerMobile());
                            tv_opinion.setText(extra.getMaintainDeatil().getSafetyOfficerConfirmOpinion());
                            ImageLoader.getInstance().loadImage(SaferMaintainConfirmDetailActivity.this,extra.getMaintainDeatil().getSafetyOfficerSignUrl(),R.mipmap.default_error,safer_sign_img);
                        }
                    }

                    // Re-applies the confirmed title and hides the start bar. This is needed after
                    // a commit, because onActivityResult changes type, but the title branch in
                    // initWidget does not run again.
                    if (type == 1) {
                        tv_title.setText("已确认保养记录");
                        start_maintain_bg.setVisibility(View.GONE);
                    }

                    // The top hint is shown only while type is not 1.
                    if (type == 1) {
                        top_hint_layout.setVisibility(View.GONE);
                    } else {
                        top_hint_layout.setVisibility(View.VISIBLE);
                    }

                    // selImageList is rebuilt from the same URLs as the grid so the preview can
                    // page through all of them; when the list is null it is left as it was and
                    // keeps any earlier items.
                    if (extra.getMaintainDeatil().getMaintainImg() != null) {
                        selImageList.clear();
                        for (String str : extra.getMaintainDeatil().getMaintainImg()) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = str;
                            selImageList.add(imageItem);
                        }
                    }

                    // Tapping a photo opens the library's preview screen on the whole list at the
                    // tapped position, with deleting turned off.
                    gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int viewType, int position) {
                            Intent intent = new Intent(SaferMaintainConfirmDetailActivity.this, ImagePreviewDelActivity.class);
                            intent.putExtra("extra_image_items", selImageList);
                            intent.putExtra("selected_image_position", position);
                            intent.putExtra("extra_from_items", true);
                            intent.putExtra("extra_preview_delete", false);
                            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                        }
                    });


                } else if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(SaferMaintainConfirmDetailActivity.this, message);
                }
            }

            @Override
            public void onFailure(Object data, Exception error) {
                smartRefreshLayout.finishRefresh();
                ToastUtils.showToast(SaferMaintainConfirmDetailActivity.this, "请检查您的网络");
            }

            // Nothing to do here, because both onSuccess and onFailure already finish the refresh.
            @Override
            public void onCompleted() {

            }


        });

    }

    /**
     * Each expand row flips its flag: opening swaps the arrow to break_down, shows the full-text
     * view and makes the short view INVISIBLE so it keeps its place; closing reverses this. For
     * example, the first tap on the usage-unit row sets use_company_parent_open to true and shows
     * use_company_complete.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.use_company_layout:
                if (use_company_parent_open) {
                    use_company_parent_open = false;
                    use_company_arrow.setBackgroundResource(R.mipmap.break_right);
                    use_company_complete.setVisibility(View.GONE);
                    use_company.setVisibility(View.VISIBLE);
                } else {
                    use_company_parent_open = true;
                    use_company_arrow.setBackgroundResource(R.mipmap.break_down);
                    use_company_complete.setVisibility(View.VISIBLE);
                    use_company.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.elevator_name_layout:
                if (elevator_name_open) {
                    elevator_name_open = false;
                    elevator_name_arrow.setBackgroundResource(R.mipmap.break_right);
                    elevator_name_complete.setVisibility(View.GONE);
                    elevator_name.setVisibility(View.VISIBLE);
                } else {
                    elevator_name_open = true;
                    elevator_name_arrow.setBackgroundResource(R.mipmap.break_down);
                    elevator_name_complete.setVisibility(View.VISIBLE);
                    elevator_name.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.elevator_address_layout:
                if (elevator_address_open) {
                    elevator_address_open = false;
                    elevator_address_arrow.setBackgroundResource(R.mipmap.break_right);
                    tv_elevator_address_complete.setVisibility(View.GONE);
                    elevator_address.setVisibility(View.VISIBLE);
                } else {
                    elevator_address_open = true;
                    elevator_address_arrow.setBackgroundResource(R.mipmap.break_down);
                    tv_elevator_address_complete.setVisibility(View.VISIBLE);
                    elevator_address.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.ll_maintenance_company:
                if (maintenance_company_open) {
                    maintenance_company_open = false;
                    elevator_brand_arrow.setBackgroundResource(R.mipmap.break_right);
                    tv_complete_maintenance_company.setVisibility(View.GONE);
                    elevator_brand.setVisibility(View.VISIBLE);
                } else {
                    maintenance_company_open = true;
                    elevator_brand_arrow.setBackgroundResource(R.mipmap.break_down);
                    tv_complete_maintenance_company.setVisibility(View.VISIBLE);
                    elevator_brand.setVisibility(View.INVISIBLE);
                }
                break;
            // Like the other rows, this toggle shows tv_property_company_company when open and
            // tv_property_company when closed.
            case R.id.ll_property_company:
                if (property_company_open) {
                    property_company_open = false;
                    iv_property_company_arrow.setBackgroundResource(R.mipmap.break_right);
                    tv_property_company_company.setVisibility(View.GONE);
                    tv_property_company.setVisibility(View.VISIBLE);
                } else {
                    property_company_open = true;
                    iv_property_company_arrow.setBackgroundResource(R.mipmap.break_down);
                    tv_property_company_company.setVisibility(View.VISIBLE);
                    tv_property_company.setVisibility(View.INVISIBLE);
                }
                break;

            // Same exit logic as onBackPressed: enterFlag 0 goes home with argument 2, 1 finishes
            // with RESULT_OK only after a successful commit, and any other value leaves the screen
            // open.
            case R.id.rl_back:
                if (enterFlag==0){
                    AppUtils.toHome(this,2);
                }else if (enterFlag==1){
                    if (haveHandle){
                        setResult(RESULT_OK);
                    }
                    finish();
                }
                break;

            // elevatorId is null until the first successful load, so a tap before that sends a
            // null id to the lift-file route.
            case R.id.rl_right:
                Bundle bundle = new Bundle();
                bundle.putString("elevatorId", elevatorId);
                ARouter.getInstance().build("/ARouterHttp/zhongti/MyLiftFileActivity").withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left).with(bundle).navigation();
                break;

            case R.id.start_maintain:
                // The flag is set only when the commit screen returns OK, so a caller started
                // with enterFlag 1 gets RESULT_OK on back only after a successful submit.
                Intent intent = new Intent(this, SaferCommitMaintainActivity.class);
                // The commit screen gets the long planId from the Intent, not the string planId1
                // copied from the response.
                intent.putExtra("planId", planId);
                startActivityForResult(intent, COMMIT_CONFIRM);
                break;

            // The three summary rows build the same bundle and differ only in itemState: 1 here, 2
            // for the not-fit row and 0 for the last row. Before the first load the strings are
            // null, and Gson turns the null record into the text "null".
            case R.id.ll_maintain_confirm:
                Bundle bundle1 = new Bundle();
                bundle1.putString("registerCode", registerCode);
                bundle1.putString("useCompany", useCompany);
                bundle1.putString("planId", planId1);
                bundle1.putString("maintainType", maintainType);
                bundle1.putString("elevatorType", eletype);
                bundle1.putInt("itemState", 1);
                bundle1.putString(BUNDLE_TASK_INFO, new Gson().toJson(maintainListBean));
                ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainRecordTabActivity").with(bundle1).navigation(this);
                break;

            case R.id.ll_maintain_not_fit:
                Bundle bundle2 = new Bundle();
                bundle2.putString("registerCode", registerCode);
                bundle2.putString("useCompany", useCompany);
                bundle2.putString("planId", planId1);
                bundle2.putString("maintainType", maintainType);
                bundle2.putString("elevatorType", eletype);
                bundle2.putInt("itemState", 2);
                bundle2.putString(BUNDLE_TASK_INFO, new Gson().toJson(maintainListBean));
                ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainRecordTabActivity").with(bundle2).navigation(this);
                break;

            case R.id.ll_wucixiang:
                Bundle bundle3 = new Bundle();
                bundle3.putString("registerCode", registerCode);
                bundle3.putString("useCompany", useCompany);
                bundle3.putString("planId", planId1);
                bundle3.putString("maintainType", maintainType);
                bundle3.putString("elevatorType", eletype);
                bundle3.putInt("itemState", 0);
                bundle3.putString(BUNDLE_TASK_INFO, new Gson().toJson(maintainListBean));
                ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainRecordTabActivity").with(bundle3).navigation(this);
                break;

        }
    }

    /**
     * super is not called, so system back does only what enterFlag selects; with a value other
     * than 0 or 1, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (enterFlag==0){
            AppUtils.toHome(this,2);
        }else if (enterFlag==1){
            if (haveHandle){
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * These row containers are bound in initWidget; the layout listeners there attach this
     * activity as their click listener or remove it.
     */
    private LinearLayout use_company_layout;
    private LinearLayout elevator_name_layout;
    private LinearLayout elevator_address_layout;


    /**
     * Expand state for the five rows; all start false (collapsed) and change only in onClick.
     */
    private boolean use_company_parent_open;
    private boolean elevator_name_open;
    private boolean elevator_address_open;
    private boolean maintenance_company_open;
    private boolean property_company_open;
    /**
     * Last loaded record, null until the first successful response; serialized with Gson for the
     * record-tab screen.
     */
    private ZhongTi_MaintainList_Bean maintainListBean;

    /**
     * Image items built from the record's photo URLs and passed whole to the preview screen; each
     * item holds only its path.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();

    /**
     * Request code for the commit screen; a RESULT_OK under this code is the only result that
     * changes state here.
     */
    private final int COMMIT_CONFIRM = 1001;

    private boolean hasCommit;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful commit the screen switches to confirmed mode: type 1 makes the next
        // requestData show the officer block and hide the start bar, autoRefresh triggers that
        // reload, and haveHandle makes back return RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == COMMIT_CONFIRM) {
            type=1;
            smartRefreshLayout.autoRefresh();
            hasCommit =true;
            haveHandle =true;
        }
    }

    /**
     * The settings go to the ImagePicker singleton, so they stay in force for any other screen
     * that uses it afterwards.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(9);    //允许选择图片最大数
        imagePicker.setCrop(false);        //是否允许裁剪
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存
    }

    /**
     * This becomes true once the commit screen has returned OK and decides whether back reports
     * RESULT_OK to a caller that used enterFlag 1.
     */
    private boolean haveHandle;

}
