/*
 * Shows the basic record of one elevator, fetched from the server with the id passed in the
 * launching intent, and lets the user pull down to fetch it again. initWidget binds the views,
 * reads the elevator id and the stored access token, and registers the refresh and layout
 * listeners. initData then starts a refresh, which runs requestWeb and fills every text view from
 * the response, with "--" for each empty value. The name, project and address rows each watch
 * their own single-line text: while it is cut off, an arrow appears and the row accepts taps, and
 * onClick swaps between the short text and a full-length detail view. The listeners and the token
 * set in initWidget must be in place before initData starts the first refresh.
 */
package assistant.liftinfo.activity;

import android.graphics.Typeface;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.bean.response.LiftInfoBean;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;

import com.just.agentweb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import http.HttpUrlPath;

import java.util.ArrayList;
import java.util.List;

import utils.AppUtils;
import utils.PxUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

/**
 * Handles its own clicks, for the back button and for the three expandable rows.
 */
public class LiftInfoActivity extends WaterBaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private RelativeLayout rl_right,rl_back;
    private SmartRefreshLayout smartRefreshLayout;
    private SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Value views, each filled from one field of the response's elevator detail.
     */
    private TextView elevator_name,tv_registerCode,tv_project_name,tv_house_info,tv_elevator_address,tv_elevator_brand,
    tv_elevator_type,tv_elevator_install_time,tv_elevator_run_time,tv_elevator_class,tv_elevator_load_weight,
    tv_elevator_speed,tv_floor_num;
    /**
     * elevatorId comes from the intent and accessToken from shared preferences, and both go into
     * every request made by requestWeb.
     */
    private String elevatorId,accessToken;
    /**
     * Full-length copies of the three expandable values, shown only while their row is open.
     */
    private TextView elevator_name_detail,tv_project_name_detail,tv_elevator_address_detail;
    /**
     * Arrow icons, visible only while the matching short text is ellipsized, and rotated 90
     * degrees while the row is open.
     */
    private ImageView iv_elevator_name,iv_project_name,iv_elevator_address;
    /**
     * One open flag per expandable row; false means the short text is showing and the detail view
     * is hidden.
     */
    private boolean isElevatorNameOpen=false,isProjectNameOpen=false,isElevatorAddressOpen=false;
    /**
     * Row containers that carry a click listener only while their text is cut off.
     */
    private LinearLayout ll_elevator_name,ll_project_name,ll_elevator_address;

    @Override
    protected int getContentLayoutId() {
        // The layout and view ids come from the app's R class, while the colours in initWidget
        // come from the library's R class.
        return cn.gd95009.zhushou.R.layout.activity_lift_info;
    }

    @Override
    protected void initWidget() {
        // White status bar with light mode, so the status icons are drawn dark on it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);

        tv_title=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_title);
        rl_right=(RelativeLayout) findViewById(cn.gd95009.zhushou.R.id.rl_right);
        rl_back=(RelativeLayout) findViewById(cn.gd95009.zhushou.R.id.rl_back);
        smartRefreshLayout=(SmartRefreshLayout) findViewById(cn.gd95009.zhushou.R.id.smartRefreshLayout);

        elevator_name=(TextView) findViewById(cn.gd95009.zhushou.R.id.elevator_name);
        elevator_name_detail=(TextView) findViewById(cn.gd95009.zhushou.R.id.elevator_name_detail);
        iv_elevator_name=(ImageView) findViewById(cn.gd95009.zhushou.R.id.iv_elevator_name);
        ll_elevator_name=(LinearLayout) findViewById(cn.gd95009.zhushou.R.id.ll_elevator_name);
        tv_registerCode=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_registerCode);
        tv_project_name=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_project_name);
        tv_house_info=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_house_info);
        tv_project_name_detail=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_project_name_detail);
        iv_project_name=(ImageView) findViewById(cn.gd95009.zhushou.R.id.iv_project_name);
        ll_project_name=(LinearLayout) findViewById(cn.gd95009.zhushou.R.id.ll_project_name);
        tv_elevator_address=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_elevator_address);
        tv_elevator_address_detail=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_elevator_address_detail);
        iv_elevator_address=(ImageView) findViewById(cn.gd95009.zhushou.R.id.iv_elevator_address);
        ll_elevator_address=(LinearLayout) findViewById(cn.gd95009.zhushou.R.id.ll_elevator_address);
        tv_elevator_brand=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_elevator_brand);
        tv_elevator_type=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_elevator_type);
        tv_elevator_install_time=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_elevator_install_time);
        tv_elevator_run_time=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_elevator_run_time);
        tv_elevator_class=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_elevator_class);
        tv_elevator_load_weight=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_elevator_load_weight);
        tv_elevator_speed=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_elevator_speed);
        tv_floor_num=(TextView) findViewById(cn.gd95009.zhushou.R.id.tv_floor_num);




        // Only the back button gets its listener here; the three rows get theirs from their layout
        // listeners, once truncation is known.
        rl_back.setOnClickListener(this);

        // The id is read once, so every later refresh asks for the same elevator; a missing extra
        // leaves it null and it is sent as is.
        elevatorId=getIntent().getStringExtra("elevatorId");
        tv_title.setText("电梯基础信息");
        //设置字体
        Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts/type1.TTF");
        // The title uses a font loaded from the app's assets.
        tv_title.setTypeface(typeface);

        // The right-hand header button is not used on this screen.
        rl_right.setVisibility(View.GONE);

        // Every pull-down, and the autoRefresh in initData, runs one requestWeb call; the response
        // handlers end the refresh animation.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestWeb();
            }
        });
        // Only pull-to-refresh is enabled, because the screen shows a single record with nothing
        // more to load.
        smartRefreshLayout.setEnableLoadMore(false);

        sharedPreferencesHelper=new SharedPreferencesHelper(LiftInfoActivity.this,"SharedPreferences_User");
        // With no stored token the default "" is sent, and the server's result code decides what
        // happens next.
        accessToken=(String)sharedPreferencesHelper.getSharedPreference("accessToken","");

        // Runs after every layout pass and is never removed, so it re-checks truncation each time
        // requestWeb sets new text. getLayout is null before the first measure; in that case the
        // margin stays as it was and nothing changes. A positive ellipsis count on the last line
        // means the text is cut off. For example, a long name that is truncated gives a count
        // above 0, so the arrow shows, the row becomes clickable and the margin drops to 5 dp. A
        // short name gives 0, so the arrow and the click are removed and the margin goes back to
        // dm020.
        elevator_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout=elevator_name.getLayout();
                LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) elevator_name.getLayoutParams();
                // The margin from before the check, compared at the end so setLayoutParams is
                // called only when the value really changes.
                int oldMargin=layoutParams.rightMargin;
                if(layout!=null){
                    int lines=layout.getEllipsisCount(layout.getLineCount()-1);
                    if(lines>0){
                        iv_elevator_name.setVisibility(View.VISIBLE);
                        ll_elevator_name.setOnClickListener(LiftInfoActivity.this);
                        // A 5 dp right margin applies while the arrow is visible; the wider dm020
                        // margin is used when the arrow is gone.
                        layoutParams.rightMargin= PxUtils.dp2px(5);
                    }else{
                        iv_elevator_name.setVisibility(View.GONE);
                        ll_elevator_name.setOnClickListener(null);
                        layoutParams.rightMargin=(int)getResources().getDimension(cn.gd95009.zhushou.R.dimen.dm020);
                    }
                }
                // Only a changed margin asks for a new layout, so the passes stop.
                if(layoutParams.rightMargin!=oldMargin) elevator_name.setLayoutParams(layoutParams);
            }
        });
        // Same truncation check as for the elevator name, applied to the project name row.
        tv_project_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout=tv_project_name.getLayout();
                LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) tv_project_name.getLayoutParams();
                int oldMargin=layoutParams.rightMargin;
                if(layout!=null){
                    int lines=layout.getEllipsisCount(layout.getLineCount()-1);
                    if(lines>0){
                        iv_project_name.setVisibility(View.VISIBLE);
                        ll_project_name.setOnClickListener(LiftInfoActivity.this);
                        layoutParams.rightMargin= PxUtils.dp2px(5);
                    }else{
                        iv_project_name.setVisibility(View.GONE);
                        ll_project_name.setOnClickListener(null);
                        layoutParams.rightMargin=(int)getResources().getDimension(cn.gd95009.zhushou.R.dimen.dm020);
                    }
                }
                // Only a changed margin asks for a new layout, so the passes stop.
                if(layoutParams.rightMargin!=oldMargin) tv_project_name.setLayoutParams(layoutParams);
            }
        });

        // Same truncation check again, for the address row.
        tv_elevator_address.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout=tv_elevator_address.getLayout();
                LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) tv_elevator_address.getLayoutParams();
                int oldMargin=layoutParams.rightMargin;
                if(layout!=null){
                    int lines=layout.getEllipsisCount(layout.getLineCount()-1);
                    if(lines>0){
                        iv_elevator_address.setVisibility(View.VISIBLE);
                        ll_elevator_address.setOnClickListener(LiftInfoActivity.this);
                        layoutParams.rightMargin= PxUtils.dp2px(5);
                    }else{
                        iv_elevator_address.setVisibility(View.GONE);
                        ll_elevator_address.setOnClickListener(null);
                        layoutParams.rightMargin=(int)getResources().getDimension(cn.gd95009.zhushou.R.dimen.dm020);
                    }
                }
                // Only a changed margin asks for a new layout, so the passes stop.
                if(layoutParams.rightMargin!=oldMargin) tv_elevator_address.setLayoutParams(layoutParams);
            }
        });

    }

    @Override
    protected void initData() {
        // autoRefresh shows the refresh header and fires the onRefresh listener, so the first load
        // also goes through requestWeb.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        // The three row cases are reachable only while their row has a click listener, that is,
        // while its short text is ellipsized.
        switch (v.getId()){
            case cn.gd95009.zhushou.R.id.rl_back:
                finish();
                break;
            case cn.gd95009.zhushou.R.id.ll_elevator_name:
                // Each tap flips the flag: closing rotates the arrow back to 0 and shows the short
                // text, and opening rotates it to 90 and shows the full detail instead.
                if(isElevatorNameOpen){//打开时的操作
                    isElevatorNameOpen=false;
                    iv_elevator_name.setRotation(0);
                    elevator_name.setVisibility(View.VISIBLE);
                    elevator_name_detail.setVisibility(View.GONE);
                }else{//关闭时的操作
                    isElevatorNameOpen=true;
                    iv_elevator_name.setRotation(90);
                    // INVISIBLE rather than GONE keeps the short text in the layout, still taking
                    // up its space while the detail view is shown.
                    elevator_name.setVisibility(View.INVISIBLE);
                    elevator_name_detail.setVisibility(View.VISIBLE);
                }
                break;
            case cn.gd95009.zhushou.R.id.ll_project_name:
                if(isProjectNameOpen){//打开时的操作
                    isProjectNameOpen=false;
                    iv_project_name.setRotation(0);
                    tv_project_name.setVisibility(View.VISIBLE);
                    tv_project_name_detail.setVisibility(View.GONE);
                }else{//关闭时的操作
                    isProjectNameOpen=true;
                    iv_project_name.setRotation(90);
                    tv_project_name.setVisibility(View.INVISIBLE);
                    tv_project_name_detail.setVisibility(View.VISIBLE);
                }
                break;
            case cn.gd95009.zhushou.R.id.ll_elevator_address:
                if(isElevatorAddressOpen){//打开时的操作
                    isElevatorAddressOpen=false;
                    iv_elevator_address.setRotation(0);
                    tv_elevator_address.setVisibility(View.VISIBLE);
                    tv_elevator_address_detail.setVisibility(View.GONE);
                }else{//关闭时的操作
                    isElevatorAddressOpen=true;
                    iv_elevator_address.setRotation(90);
                    tv_elevator_address.setVisibility(View.INVISIBLE);
                    tv_elevator_address_detail.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Sends one request for the current elevator. The key list holds the single name "elevatorId",
     * which matches the one value passed last to requestWeb.
     */
    private void requestWeb(){
        List<String> list=new ArrayList<>();
        list.add("elevatorId");
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String jsonError=RequestWebInfo.jsonInfo;
                // Stopped before the result code is checked, so the refresh animation ends for
                // success, redirect and error alike.
                smartRefreshLayout.finishRefresh();
                // The cast relies on LiftInfoBean.class being passed as the response type in the
                // call below.
                LiftInfoBean bean=(LiftInfoBean)responseObj;
                // Code "1" means success. Each field that NullUtil reports as empty is shown as
                // "--", and the three expandable fields write the same text to both of their
                // views. The new text triggers a layout pass, so the truncation listeners decide
                // again whether each arrow is shown.
                if(bean.getResultCode().equals("1")){
                    if(NullUtil.isStringEmpty(bean.getData().getElevatorDetail().getElevator_name())){
                        elevator_name.setText("--");
                        elevator_name_detail.setText("--");
                    }else{
                        elevator_name.setText(bean.getData().getElevatorDetail().getElevator_name());
                        elevator_name_detail.setText(bean.getData().getElevatorDetail().getElevator_name());
                    }
                    if(NullUtil.isStringEmpty(bean.getData().getElevatorDetail().getElevatorRegisterCode())){
                        tv_registerCode.setText("--");
                    }else{
                        tv_registerCode.setText(bean.getData().getElevatorDetail().getElevatorRegisterCode());
                    }
                    if(NullUtil.isStringEmpty(bean.getData().getElevatorDetail().getHousingName())){
                        tv_project_name.setText("--");
                        tv_project_name_detail.setText("--");
                    }else{
                        tv_project_name.setText(bean.getData().getElevatorDetail().getHousingName());
                        tv_project_name_detail.setText(bean.getData().getElevatorDetail().getHousingName());
                    }
                    if(NullUtil.isStringEmpty(bean.getData().getElevatorDetail().getBuildingType())){
                        tv_house_info.setText("--");
                    }else{
                        tv_house_info.setText(bean.getData().getElevatorDetail().getBuildingType());
                    }
                    if(NullUtil.isStringEmpty(bean.getData().getElevatorDetail().getAddress())){
                        tv_elevator_address.setText("--");
                        tv_elevator_address_detail.setText("--");
                    }else{
                        tv_elevator_address.setText(bean.getData().getElevatorDetail().getAddress());
                        tv_elevator_address_detail.setText(bean.getData().getElevatorDetail().getAddress());
                    }
                    if(NullUtil.isStringEmpty(bean.getData().getElevatorDetail().getBrand())){
                        tv_elevator_brand.setText("--");
                    }else{
                        tv_elevator_brand.setText(bean.getData().getElevatorDetail().getBrand());
                    }
                    if(NullUtil.isStringEmpty(bean.getData().getElevatorDetail().getModal())){
                        tv_elevator_type.setText("--");
                    }else{
                        tv_elevator_type.setText(bean.getData().getElevatorDetail().getModal());
                    }
                    if(NullUtil.isStringEmpty(bean.getData().getElevatorDetail().getInstall_time())){
                        tv_elevator_install_time.setText("--");
                    }else{
                        tv_elevator_install_time.setText(bean.getData().getElevatorDetail().getInstall_time());
                    }
                    if(NullUtil.isStringEmpty(bean.getData().getElevatorDetail().getStart_run_time())){
                        tv_elevator_run_time.setText("--");
                    }else{
                        tv_elevator_run_time.setText(bean.getData().getElevatorDetail().getStart_run_time());
                    }
                    if(NullUtil.isStringEmpty(bean.getData().getElevatorDetail().getElevatorType())){
                        tv_elevator_class.setText("--");
                    }else{
                        tv_elevator_class.setText(bean.getData().getElevatorDetail().getElevatorType());
                    }
                    if(NullUtil.isStringEmpty(bean.getData().getElevatorDetail().getReted_load())){
                        tv_elevator_load_weight.setText("--");
                    }else{
                        tv_elevator_load_weight.setText(bean.getData().getElevatorDetail().getReted_load());
                    }
                    if(NullUtil.isStringEmpty(bean.getData().getElevatorDetail().getReted_speed())){
                        tv_elevator_speed.setText("--");
                    }else{
                        tv_elevator_speed.setText(bean.getData().getElevatorDetail().getReted_speed());
                    }
                    if(NullUtil.isStringEmpty(bean.getData().getElevatorDetail().getOffsets())){
                        tv_floor_num.setText("--");
                    }else{
                        tv_floor_num.setText(bean.getData().getElevatorDetail().getOffsets());
                    }


                }else if(bean.getResultCode().equals("2")){
                    // Code "2" leaves the fields untouched and calls AppUtils.toHome with 1.
                    AppUtils.toHome(LiftInfoActivity.this,1);
                }else{
                    // Any other code shows the server's reason in a toast, and the views keep
                    // whatever they showed before.
                    ToastUtils.showToast(LiftInfoActivity.this,bean.getReason());
                }

            }

            @Override
            public void onFailure(Object reasonObj) {
                // On failure the refresh still ends, but the user gets no message; the reason only
                // goes to the log under the "assistant" tag.
                smartRefreshLayout.finishRefresh();
                Log.i("assistant",reasonObj.toString());
            }
        }).requestWeb(HttpUrlPath.URL_LIFT_BASIC,accessToken,LiftInfoBean.class,list,elevatorId);
    }
}
