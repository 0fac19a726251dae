/*
 * Shows a maintenance-plan statistics screen: a date range, summary counts with an on-time
 * percentage, and a paged list filtered by plan status. init reads the access token, fills in the
 * default date range, builds the adapter and sends the first request. Later loads go through the
 * SmartRefreshLayout listeners: pull-to-refresh resets page to 1 and load-more advances it, and
 * both pass accessToken, startTime, endTime, matainStatus and page to the presenter. Filter
 * clicks, date selection and init trigger a refresh by calling autoRefresh. Results arrive through
 * the contract callbacks setNoPlanList, addNoPlanList and setNum, each of which first stops
 * whichever spinner page indicates.
 */
package mvp.View.Fragment;

import adapter.ZhongTi_StatiscMainPlan_Adapter;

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

import mvp.Contract.Fragment.ZhongTi_StaticMainplanFragment_Contract;
import mvp.Model.ResponseBean.ZhongTi_HistoryMatainPlan_Bean;
import mvp.Model.ResponseBean.ZhongTi_HistoryMatainnNum_Bean;
import mvp.Presenter.Fragment.ZhongTi_StatiscMainPlanFragment_Presenter;
import mvp.View.Activity.StatiscDateSelectActivity;

import utils.DateUtils;
import utils.SharedPreferencesHelper;

/**
 * 历史维保计划
 */
public class ZhongTi_HistoryStaticMatainFragment_View extends BaseFragment<ZhongTi_StaticMainplanFragment_Contract.View, ZhongTi_StatiscMainPlanFragment_Presenter> implements ZhongTi_StaticMainplanFragment_Contract.View  {

    @BindView(R.id.stati_recy)
    RecyclerView stati_recy;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Read once in init and reused unchanged for every request; init stops early if it is empty.
     */
    private String accessToken;
    private RelativeLayout appbar_layout;
    private NestedScrollView nested_scrollview;
    private SharedPreferencesHelper dateSharedPreferencesHelper;
    private String startTime;//开始时间
    private String endTime;//结束时间
    private String matainStatus = "2";//维保计划状态,0：未完成，1：已完成，2：逾期
    /**
     * Shared by the two refresh listeners and CloseSmartRefresh: 1 marks a fresh load, and any
     * higher value marks a load-more.
     */
    private int page = 1;//当前页，默认：1

    private ZhongTi_StatiscMainPlan_Adapter noDoneAdapter;
    /**
     * The adapter is built over this list, but setNoPlanList later reassigns the field and hands
     * the new list to the adapter through setData.
     */
    private List<ZhongTi_HistoryMatainPlan_Bean> noDoneList = new ArrayList();

    @BindView(R.id.matin_static_title)//统计维保计划
            TextView matin_static_title;
    @BindView(R.id.tv_selectdate)//选择日期
            TextView tv_selectdate;
    @BindView(R.id.tv_start)//开始日期
            TextView tv_start;
    @BindView(R.id.tv_end)//结束日期
            TextView tv_end;
    @BindView(R.id.tv_numtext)//保养数
            TextView tv_numtext;
    @BindView(R.id.tv_maintainSum)//保养数
            TextView tv_maintainSum;
    @BindView(R.id.tv_zhunshi)//准时
            TextView tv_zhunshi;
    @BindView(R.id.tv_baifenhao)//百分号
            TextView tv_baifenhao;
    @BindView(R.id.tv_percent)//完成百分比
            TextView tv_percent;
    @BindView(R.id.tv_yuqi)//逾期数
            TextView tv_yuqi;
    @BindView(R.id.ll_yuqi)//逾期选择
            LinearLayout ll_yuqi;
    @BindView(R.id.tv_undone)//未完成数
            TextView tv_undone;
    @BindView(R.id.ll_undone)//未完成选择
            LinearLayout ll_undone;
    @BindView(R.id.ll_done)//已完成选择
            LinearLayout ll_done;
    @BindView(R.id.tv_done_yuqi)//完成逾期数
            TextView tv_done_yuqi;
    @BindView(R.id.notask_img)
    ImageView notask_img;//无任务图片
    @BindView(R.id.tv_done)//已完成数
            TextView tv_done;

    /**
     * Keeps the RGB channels and scales only the existing alpha, truncating toward zero: an opaque
     * colour (alpha 255) with fraction 0.5 gives alpha 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


    public static ZhongTi_HistoryStaticMatainFragment_View newInstance() {
        return new ZhongTi_HistoryStaticMatainFragment_View();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null parent means the layout root's own layout params are not applied.
        return inflater.inflate(R.layout.zhongti_frag_staticmainplan, null);
    }

    @Override
    protected void initView(View rootView) {
        stati_recy.setLayoutManager(new LinearLayoutManager(mContext));
        smartRefreshLayout.autoRefresh();

        // These two views are not bound by the binding class, so they stay null until this lookup
        // runs; onClickListener dereferences nested_scrollview and its scroll listener uses
        // appbar_layout.
        nested_scrollview = (NestedScrollView) rootView.findViewById(R.id.nested_scrollview);
        appbar_layout = (RelativeLayout) rootView. findViewById(R.id.appbar_layout);
    }


    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar(R.color.transparent, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void init() {
        //校验token
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_User");
        // The default "" makes a missing key read the same as an empty token.
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");
        // Returning here skips everything below: no fonts, no stored dates, no adapter and no
        // first request.
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }
        //设置字体
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        matin_static_title.setTypeface(font);
        tv_numtext.setTypeface(font);
        tv_maintainSum.setTypeface(font);
        tv_percent.setTypeface(font);
        tv_zhunshi.setTypeface(font);
        tv_baifenhao.setTypeface(font);

        // When the load-more footer appears, the list content is not shifted up with it.
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        smartRefreshLayout.autoRefresh();
        stati_recy.setLayoutManager(new LinearLayoutManager(mContext));

        //获取时间及设置
        dateSharedPreferencesHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_Date");
        startTime = DateUtils.getStartDate();
        endTime = DateUtils.getEndDate();
        // Only the default range is written under these keys; onActivityResult changes startTime
        // and endTime without updating them.
        dateSharedPreferencesHelper.put("dateIn",startTime);
        dateSharedPreferencesHelper.put("dateOut",endTime);
        // The date string must have at least ten characters, with the year at indices 0-3, the
        // month at 5-6 and the day at 8-9; a shorter string throws
        // StringIndexOutOfBoundsException.
        tv_start.setText(startTime.substring(0,4)+"年"+startTime.substring(5,7)+"月"+startTime.substring(8,10)+"日");
        tv_end.setText(endTime.substring(0,4)+"年"+endTime.substring(5,7)+"月"+endTime.substring(8,10)+"日");
        // The request is sent before the adapter is attached on the last line of init, so the
        // adapter already exists when a list callback uses it.
        noDoneAdapter = new ZhongTi_StatiscMainPlan_Adapter(mContext, noDoneList,R.layout.zhongti_adapter_statismatianplan);
        //请求网络
        mPresenter.requestStatiscMatainPlanList(accessToken, startTime, endTime, matainStatus, page);
        stati_recy.setAdapter(noDoneAdapter);
    }


    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onClickListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes CloseSmartRefresh stop the header spinner when the result
                // arrives.
                page = 1;
                //请求网络
                mPresenter.requestStatiscMatainPlanList(accessToken, startTime, endTime, matainStatus, page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request so that it asks for the next page;
                // CloseSmartRefresh then sees a page above 1 and stops the footer instead.
                page++;
                //请求网络
                mPresenter.requestStatiscMatainPlanList(accessToken, startTime, endTime, matainStatus, page);
            }
        });


        nested_scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll distance in pixels at which the bar becomes fully opaque; 0 gives a
                // transparent bar.
                int mHeight = 1000;
                if (scrollY == 0) {
                    appbar_layout.setBackgroundColor(Color.argb(0, 40, 113, 230));
                } else if (scrollY >= mHeight) {
                    float scale = 255;
                    appbar_layout.setBackgroundColor(Color.argb((int) scale, 40, 113, 230));
                } else {
                    // Same RGB as the other two branches (40, 113, 230) with the alpha scaled
                    // linearly: scrollY 250 gives fraction 0.25 and alpha 63.
                    appbar_layout.setBackgroundColor(changeAlpha(Color.parseColor("#2871e6"), Math.abs(scrollY * 1.0f) / mHeight));
                }
            }
        });
    }

    @Override
    public ZhongTi_StatiscMainPlanFragment_Presenter initPresenter() {
        return new ZhongTi_StatiscMainPlanFragment_Presenter();
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * 点击逾期
     */
    @OnClick(R.id.ll_yuqi)
    public void overDone() {
        //禁用按钮
        ll_undone.setClickable(false);
        // The other two filters stay disabled until setNoPlanList or addNoPlanList re-enables
        // them; setNum does not.
        ll_done.setClickable(false);

        matainStatus = "2";
        // This goes through the refresh listener, which resets page to 1 and requests again with
        // the new status.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 日期选择
     */
    @OnClick(R.id.tv_selectdate)
    public void selectDate(){
        // Request code 0 is the one onActivityResult checks for.
        Intent intent = new Intent(mContext, StatiscDateSelectActivity.class);
        startActivityForResult(intent,0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 1 is acted on; both extras must be present and in the same
        // ten-character layout used in init, or the substring calls fail.
        if(requestCode == 0 && resultCode == 1){
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            tv_start.setText(startTime.substring(0,4)+"年"+startTime.substring(5,7)+"月"+startTime.substring(8,10)+"日");
            tv_end.setText(endTime.substring(0,4)+"年"+endTime.substring(5,7)+"月"+endTime.substring(8,10)+"日");
            // This reloads from page 1 with the new range; the status filter is kept.
            smartRefreshLayout.autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 关闭刷新控件
     */
    private void CloseSmartRefresh() {
        // This relies on page still holding the value of the request that just answered: 1 after a
        // pull-to-refresh and higher after a load-more.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 点击未完成
     */
    @OnClick(R.id.ll_undone)
    public void noDone() {
        //禁用按钮
        ll_done.setClickable(false);
        ll_yuqi.setClickable(false);
        // This switches the status filter, disables the other two filters and reloads from page 1,
        // in the same way as overDone.
        matainStatus = "0";
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 点击已完成
     */
    @OnClick(R.id.ll_done)
    public void haveDone() {
        //禁用按钮
        ll_yuqi.setClickable(false);
        ll_undone.setClickable(false);
        // This switches the status filter, disables the other two filters and reloads from page 1,
        // in the same way as overDone.
        matainStatus = "1";
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 返回
     */
    @OnClick(R.id.back_img)
    public void back() {
        mContext.finish();
    }

    /**
     * 未完成列表数据
     * @param noDonesBeans
     */
    @Override
    public void setNoPlanList(List<ZhongTi_HistoryMatainPlan_Bean> noDonesBeans) {
        // Every list callback re-enables all three filters, including the one that was just
        // tapped.
        CloseSmartRefresh();
        //可点击
        ll_undone.setClickable(true);
        ll_yuqi.setClickable(true);
        ll_done.setClickable(true);


        noDoneList = noDonesBeans;
        // An empty result hides the list and shows the no-task image; in that case the adapter
        // keeps whatever rows it held before.
        if (noDoneList.size() == 0) {
            stati_recy.setVisibility(View.GONE);
            notask_img.setVisibility(View.VISIBLE);
        } else {
            notask_img.setVisibility(View.GONE);
            stati_recy.setVisibility(View.VISIBLE);
            noDoneAdapter.setData(noDoneList);
            noDoneAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 未完成列表加载更多
     * @param noDonesBeans
     */
    @Override
    public void addNoPlanList(List<ZhongTi_HistoryMatainPlan_Bean> noDonesBeans) {
        CloseSmartRefresh();
        //可点击
        ll_undone.setClickable(true);
        ll_yuqi.setClickable(true);
        ll_done.setClickable(true);
        // Appends to the rows the adapter already holds; the empty-state image is not re-checked
        // here.
        noDoneAdapter.addAll(noDonesBeans);
    }

    @Override
    public void setNum(ZhongTi_HistoryMatainnNum_Bean maintainnBean) {
        CloseSmartRefresh();
        // A null bean is dropped only after the spinner has been closed.
        if (maintainnBean == null) return;
        int maintainSum = 0;
        if (!TextUtils.isEmpty(maintainnBean.getMaintainSum())) {
            tv_maintainSum.setText(maintainnBean.getMaintainSum());
            // Integer.valueOf throws NumberFormatException if the text is not a plain integer.
            maintainSum = Integer.valueOf(maintainnBean.getMaintainSum());
        } else {
            tv_maintainSum.setText("");
        }

        if (!TextUtils.isEmpty(maintainnBean.getOverdueMaintainNum())) {//逾期数
            tv_yuqi.setText(maintainnBean.getOverdueMaintainNum());
        } else {
            tv_yuqi.setText("");
        }
        if (!TextUtils.isEmpty(maintainnBean.getMaintainPlanNum())) {//未完成
            tv_undone.setText(maintainnBean.getMaintainPlanNum());
        } else {
            tv_undone.setText("");
        }

        int MaintainLogNumInt = 0;
        if (!TextUtils.isEmpty(maintainnBean.getMaintainLogNun())) {//已完成
            tv_done.setText(maintainnBean.getMaintainLogNun());
            MaintainLogNumInt = Integer.valueOf(maintainnBean.getMaintainLogNun());
        } else {
            tv_done.setText("");
        }

        int endoverdueNum = 0;
        if (!TextUtils.isEmpty(maintainnBean.getOverdueEndMaintainNum())) {//已完成逾期
            // The count is wrapped between two unit characters and placed in brackets.
            tv_done_yuqi.setText("个(" + maintainnBean.getOverdueEndMaintainNum() + ")个");
            endoverdueNum = Integer.valueOf(maintainnBean.getOverdueEndMaintainNum());
        } else {
            tv_done_yuqi.setText("");
        }

        if (maintainSum != 0) {//计算百分比
            // On-time completions are done minus done-but-overdue, as a whole percent of the
            // total, using integer division: 15 done, 3 overdue and 20 total give (12*100)/20 =
            // 60, while 7 of 9 gives 77.
            int percent = ((MaintainLogNumInt - endoverdueNum) * 100) / maintainSum;
            tv_percent.setText("" + percent);
        } else {
            tv_percent.setText("0");
        }

    }
}
