/*
 * Shows repair plans for a chosen date range, with undone and done counts and a completion
 * percent, in a list that pages through pull-to-refresh and load-more. Every request goes to the
 * presenter with the shared fields accessToken, startTime, endTime, matainStatus and page. The
 * refresh path resets page to 1 and load-more increments it. The presenter answers through
 * setNoPlanList (replace rows), addNoPlanList (append rows) and setNum (counts), and each of these
 * ends the matching spinner. The two status tabs, date selection and onResume all go through
 * autoRefresh, so each of them reloads from page 1. A scroll listener fades the top bar in as the
 * content scrolls.
 */
package mvp.View.Fragment;

import adapter.ZhongTi_RepairTask_Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.zhushou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Fragment.ZhongTi_StaticRepairplanFragment_Contract;
import mvp.Model.ResponseBean.ZhongTi_HistoryRepairPlan_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_RepairDetail_Bean;
import mvp.Presenter.Fragment.ZhongTi_StatiscRepairPlanFragment_Presenter;
import mvp.View.Activity.StatiscDateSelectActivity;

import utils.DateUtils;
import utils.SharedPreferencesHelper;

/*
 * 中梯历史维修计划
 */
public class ZhongTi_HistoryStaticRepairFragment_View extends BaseFragment<ZhongTi_StaticRepairplanFragment_Contract.View,ZhongTi_StatiscRepairPlanFragment_Presenter> implements ZhongTi_StaticRepairplanFragment_Contract.View {

    @BindView(R.id.tv_selectdate)
    TextView tv_selectdate;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;

    @BindView(R.id.tv_maintainSum)
    TextView tv_maintainSum;
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    @BindView(R.id.tv_undone)
    TextView tv_undone;

    @BindView(R.id.ll_undone)
    LinearLayout ll_undone;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.ll_done)
    LinearLayout ll_done;

    @BindView(R.id.stati_recy)
    RecyclerView stati_recy;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.notask_img)
    ImageView notask_img;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_jixiuText)
    TextView tv_jixiuText;
    @BindView(R.id.tv_baifenhao)
    TextView tv_baifenhao;
    @BindView(R.id.tv_wanchenglv)
    TextView tv_wanchenglv;

    /**
     * Read once in init from "SharedPreferences_User" and passed with every list request.
     */
    private String accessToken;
    /**
     * Holds "SharedPreferences_Date", where init writes the default range under "dateIn" and
     * "dateOut".
     */
    private SharedPreferencesHelper dateSharedPreferencesHelper;
    /**
     * Shaped like YYYY-MM-DD: the year, month and day are cut from positions 0–4, 5–7 and 8–10, so
     * a shorter string throws when shown.
     */
    private String startTime;
    private String endTime;
    /**
     * Status filter sent to the presenter; "0" is set by the ll_undone tab and by onResume, "1" by
     * the ll_done tab.
     */
    private String matainStatus="0";
    /**
     * One-based page number; CloseSmartRefresh reads it to decide which spinner to stop.
     */
    private int page = 1;
    /**
     * Handed to the adapter at construction; setNoPlanList later points this field at each new
     * page-one list.
     */
    private List<ZhongTi_RepairDetail_Bean> repairList = new ArrayList<>();
    private ZhongTi_RepairTask_Adapter noDoneAdapter;

    /**
     * Found by id in initView rather than bound, and used only by the scroll listener in
     * onClickListener.
     */
    private RelativeLayout appbar_layout;
    private NestedScrollView nested_scrollview;


    public static ZhongTi_HistoryStaticRepairFragment_View newInstance() {
        return new ZhongTi_HistoryStaticRepairFragment_View();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhongti_frag_staticrepairplan,null);

    }

    @Override
    protected void initView(View view) {
        stati_recy.setLayoutManager(new LinearLayoutManager(mContext));
        // autoRefresh plays the header animation and calls the OnRefreshListener, which requests
        // page 1.
        smartRefreshLayout.autoRefresh();
        nested_scrollview = view.findViewById(R.id.nested_scrollview);
        appbar_layout = view.findViewById(R.id.appbar_layout);
    }

    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar(R.color.transparent,false);
    }


    @Override
    public void onResume() {
        // Returning to the screen always shows page 1 of the undone filter; ll_done stays
        // unclickable until a list callback turns both tabs back on.
        ll_done.setClickable(false);
        matainStatus = "0";
        page = 1;
        smartRefreshLayout.autoRefresh();
        super.onResume();
    }

    @Override
    protected void init() {
        // An empty token returns here, before the fonts, the date range and the adapter are set
        // up.
        accessToken = (String) new SharedPreferencesHelper(getActivity(), "SharedPreferences_User").getSharedPreference("accessToken","");
        if(TextUtils.isEmpty(accessToken)){
            return;
        }
        //设置字体
        Typeface typeface=Typeface .createFromAsset(mContext.getAssets(),"fonts/type1.TTF");
        tv_title1.setTypeface(typeface);
        tv_jixiuText.setTypeface(typeface);
        tv_maintainSum.setTypeface(typeface);
        tv_percent.setTypeface(typeface);
        tv_baifenhao.setTypeface(typeface);
        tv_wanchenglv.setTypeface(typeface);

        // Stops the list from sliding up under the footer while load-more runs.
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        smartRefreshLayout.autoRefresh();
        stati_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        dateSharedPreferencesHelper = new SharedPreferencesHelper(getActivity(),"SharedPreferences_Date");

        startTime= DateUtils.getStartDate();
        endTime = DateUtils.getEndDate();
        dateSharedPreferencesHelper.put("dateIn",startTime);
        dateSharedPreferencesHelper.put("dateOut",endTime);
        // For example, YYYY-MM-DD is shown as YYYY年MM月DD日.
        tv_start.setText(startTime.substring(0,4)+"年"+startTime.substring(5,7)+"月"+startTime.substring(8,10)+"日");
        tv_end.setText(endTime.substring(0,4)+"年"+endTime.substring(5,7)+"月"+endTime.substring(8,10)+"日");

        noDoneAdapter = new ZhongTi_RepairTask_Adapter(mContext,repairList, R.layout.zhongti_item_task_repair_layout);
        // The first request uses page 1 and status "0", the values the fields start with.
        mPresenter.requestStatisRepairPlanList(accessToken, startTime, endTime, matainStatus, page);
        stati_recy.setAdapter(noDoneAdapter);
    }

    @Override
    protected void getBundleValue(Bundle args) {
        super.getBundleValue(args);
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onClickListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Every autoRefresh ends up here, so a tab switch or a new date range never
                // continues from a later page.
                page = 1;
                mPresenter.requestStatisRepairPlanList(accessToken, startTime, endTime, matainStatus, page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, so CloseSmartRefresh sees a value above 1 and
                // finishes load-more, not refresh.
                page++;
                mPresenter.requestStatisRepairPlanList(accessToken, startTime, endTime, matainStatus, page);
            }
        });
        // View.setOnScrollChangeListener needs API 23, which is why the method carries RequiresApi
        // M.
        nested_scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha follows the scroll: 0 gives fully transparent, 1000 or more gives opaque,
                // and between them alpha is 255 × scrollY/1000, so scrollY 500 gives (int)127.5 =
                // 127. The colour #2871e6 is the same RGB 40,113,230.
                if(scrollY==0){
                    appbar_layout.setBackgroundColor(Color.argb(0, 40,113,230));
                }else if(scrollY>=1000){
                    appbar_layout.setBackgroundColor(Color.argb(255, 40,113,230));
                }else{
                    appbar_layout.setBackgroundColor(changeAlpha(Color.parseColor("#2871e6"),Math.abs(scrollY * 1.0f)/1000));
               }
            }
        });
    }
    /**
     * Keeps red, green and blue and scales the colour's own alpha by fraction, truncating toward
     * zero; callers pass fractions from 0 to 1.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
    @Override
    public ZhongTi_StatiscRepairPlanFragment_Presenter initPresenter() {
        return new ZhongTi_StatiscRepairPlanFragment_Presenter();
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick(R.id.tv_selectdate)
    public void selectDate(){
        Intent intent = new Intent(mContext, StatiscDateSelectActivity.class);
        // Request code 2 is matched in onActivityResult, which also needs result code 1.
        startActivityForResult(intent,2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result of 1 from the date picker replaces the range; the new dates are shown and
        // the list reloads from page 1 through autoRefresh.
        if(requestCode==2 && resultCode==1){
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            tv_start.setText(startTime.substring(0,4)+"年"+startTime.substring(5,7)+"月"+startTime.substring(8,10)+"日");
            tv_end.setText(endTime.substring(0,4)+"年"+endTime.substring(5,7)+"月"+endTime.substring(8,10)+"日");
            smartRefreshLayout.autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void CloseSmartRefresh(){
        // Page 1 can only come from the refresh path, so the refresh header is stopped; any higher
        // page came from load-more.
        if(page==1) {
            smartRefreshLayout.finishRefresh();
        }else{
            smartRefreshLayout.finishLoadMore();
        }
    }
    @OnClick({R.id.ll_undone})
    public void noDone(){
        // The other tab is locked until the response arrives, so the filter cannot change while a
        // request is in flight.
        ll_done.setClickable(false);
        matainStatus = "0";
        smartRefreshLayout.autoRefresh();
    }
    @OnClick(R.id.back_img)
    public void back(){
        // Finishes mContext, closing the whole hosting screen.
        mContext.finish();
    }

    @OnClick({R.id.ll_done})
    public void haveDone(){
        ll_undone.setClickable(false);
        matainStatus = "1";
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void setNoPlanList(List<ZhongTi_RepairDetail_Bean> repairList) {
        CloseSmartRefresh();

        // Both tabs are re-enabled here, undoing the lock set by noDone, haveDone or onResume.
        this.repairList = repairList;
        ll_undone.setClickable(true);
        ll_done.setClickable(true);
        // On an empty page the list is hidden and the placeholder image is shown; the adapter
        // keeps its old rows but is not visible.
        if(repairList.size()==0){
            stati_recy.setVisibility(View.GONE);
            notask_img.setVisibility(View.VISIBLE);
        }else{
            notask_img.setVisibility(View.GONE);
            stati_recy.setVisibility(View.VISIBLE);
            noDoneAdapter.setData(repairList);
            noDoneAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void addNoPlanList(List<ZhongTi_RepairDetail_Bean> repairList) {
        CloseSmartRefresh();
        ll_undone.setClickable(true);
        ll_done.setClickable(true);
        // Appends the next page to the adapter's rows; the placeholder and visibility are left as
        // they are.
        noDoneAdapter.addAll(repairList);
    }


    @Override
    public void setNum(ZhongTi_HistoryRepairPlan_BaseBean toDoNum) {
        // A null bean leaves the counts that are already shown.
        if(toDoNum==null){
            return;
        }
        // Counts arrive as strings and are parsed; a value that is not an integer throws
        // NumberFormatException.
        int undone = Integer.valueOf(toDoNum.getRepairNum());
        int done = Integer.valueOf(toDoNum.getRepairLogNum());
        tv_maintainSum.setText((undone+done)+"");
        tv_undone.setText(toDoNum.getRepairNum());
        tv_done.setText(toDoNum.getRepairLogNum());
        if((undone+done)!=0){
            // Integer division rounds down: 1 done of 4 gives 25, and 2 done of 3 gives 66.
            int percent = done*100/(undone + done);
            tv_percent.setText(percent+"");
        }else{
            // A zero total would divide by zero, so "0" is shown instead.
            tv_percent.setText("0");
        }
    }
}
