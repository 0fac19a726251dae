/*
 * Shows one day's maintenance plan as a paged list. The chosen day is kept as a yyyy-MM-dd string
 * in currentDate, which drives both the header labels and every list request to the presenter. The
 * day arrows, pull-to-refresh and the date picker each change currentDate or the page number, then
 * request the list again. setMaintainList takes each returned page: page 1 replaces what is shown
 * and later pages are appended. The page number also decides which refresh indicator
 * CloseSmartRefresh stops. The picker is opened from setPlanDateList with the plan dates, and it
 * sends a new date back through onActivityResult.
 */
package mvp.View.Activity;

import adapter.ZhongTi_MaintainPlan_Adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_MaintainPlanActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;
import mvp.Model.ResponseBean.ZhongTi_PlanDate_Bean;
import mvp.Presenter.Activity.ZhongTi_MaintainPlanActivity_Presneter;

import utils.DateUtils;
import utils.L;
import utils.ToastUtils;
import utils.WindowUtils;

//保养计划
@Route(path = "/ARouterHttp/zhongti/MaintainPlanActivity", extras = 1)
public class ZhongTi_MaintainPlanActivity_View extends BaseActivity<ZhongTi_MaintainPlanActivity_Contract.View, ZhongTi_MaintainPlanActivity_Presneter> implements ZhongTi_MaintainPlanActivity_Contract.View {

    private LinearLayout top_layout;
    private RelativeLayout common_toolbar_layout;
    private TextView toolbar_title, toolbar_text_right;
    private ImageView toolbar_img_left;


    private TextView day_before, day_next;
    private LinearLayout current_date_layout;
    private TextView current_date, week;
    private TextView task_date;
    private RecyclerView recycler_view;
    private SmartRefreshLayout smartRefreshLayout;


    private ZhongTi_MaintainPlan_Adapter maintainPlanAdapter;
    private List<ZhongTi_PlanDate_Bean> planDateList;


    /**
     * Must keep the exact yyyy-MM-dd layout, because setDateDisplay slices it at fixed positions:
     * substring(5) gives MM-dd, and substring(5,7) and substring(8,10) give month and day.
     */
    private String currentDate;
    /**
     * Passed to startActivityForResult; onActivityResult accepts a result only when it carries
     * this code together with dateResult.
     */
    public static final int dateRequest = 1;//请求码
    public static final int dateResult = 2;//响应码

    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar(R.color.transparent, false);
        // Pushes the content below the status bar, which the immersion bar has made transparent;
        // setPadding replaces the old values, so repeated onStart calls do not stack padding.
        top_layout.setPadding(0, WindowUtils.getStateBar(mContext), 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_maintain_plan_layout;
    }

    @Override
    protected void initActionBar() {
    }

    @Override
    protected boolean isActionBar() {
        // Together with the empty initActionBar, the layout's own common_toolbar_layout,
        // configured in init, serves as the title bar.
        return false;
    }

    @Override
    protected void initView() {
        top_layout = findViewById(R.id.top_layout);
        common_toolbar_layout = findViewById(R.id.common_toolbar_layout);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_text_right = findViewById(R.id.toolbar_text_right);
        toolbar_img_left = findViewById(R.id.toolbar_img_left);

        day_before = findViewById(R.id.day_before);
        day_next = findViewById(R.id.day_next);
        current_date_layout = findViewById(R.id.current_date_layout);
        current_date = findViewById(R.id.current_date);
        week = findViewById(R.id.week);
        task_date = findViewById(R.id.task_date);
        recycler_view = findViewById(R.id.recycler_view);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

    }

    @Override
    protected void init() {
        common_toolbar_layout.setVisibility(View.VISIBLE);
        common_toolbar_layout.setBackgroundColor(getResources().getColor(R.color.transparent));

        toolbar_text_right.setVisibility(View.VISIBLE);
        toolbar_text_right.setText("选择日期");
        toolbar_text_right.setTextColor(getResources().getColor(R.color.white));

        toolbar_img_left.setVisibility(View.VISIBLE);
        VectorDrawableCompat compat = VectorDrawableCompat.create(getResources(), R.drawable.svg_ic_back_white, getTheme());
        compat.setTint(getResources().getColor(R.color.white));//动态更改图片的颜色
        toolbar_img_left.setImageDrawable(compat);

        toolbar_title.setVisibility(View.VISIBLE);
        toolbar_title.setText("保养计划");
        toolbar_title.setTextColor(getResources().getColor(R.color.white));


        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeface);
        toolbar_text_right.setTypeface(typeface);

        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        // Has to run before the request below, because currentDate is null until initCurrentDate
        // fills it.
        initCurrentDate();

        //获取数据 设置分页
        mPresenter.setCurrentPage(1);
        // The same date is given as start and end, so one day is requested; the "0" argument is
        // the same on every call in this class.
        mPresenter.getMaintainList(currentDate, currentDate, "0");

    }

    private void initCurrentDate() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A date that is already held is kept, so only an empty currentDate gets the default.
        if (TextUtils.isEmpty(currentDate)) {
            // Today's date is formatted first, then passed to DateUtils.dateAddDay with 1, so the
            // first day shown is not today.
            currentDate = DateUtils.dateAddDay(sdf.format(new Date()),1);
        }
        setDateDisplay();
    }


    private void setDateDisplay() {
        current_date.setText(currentDate.substring(5, currentDate.length()));
        task_date.setText(currentDate.substring(5, 7) + "月" + currentDate.substring(8, 10) + "日任务安排");
        // If parsing fails, the stack trace is printed and the week label keeps its previous text,
        // while the date labels above are already updated.
        try {

            long time = new SimpleDateFormat("yyyy-MM-dd").parse(currentDate).getTime();
            week.setText(DateUtils.getTodayOrYesterday(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onClickListener() {
        toolbar_img_left.setOnClickListener(this);
        toolbar_text_right.setOnClickListener(this);
        day_before.setOnClickListener(this);
        day_next.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1 for the same day, so setMaintainList
                // replaces the rows rather than appending to them.
                mPresenter.setCurrentPage(1);
                mPresenter.getMaintainList(currentDate, currentDate, "0");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so when the response arrives both
                // setMaintainList and CloseSmartRefresh see a page above 1 and append.
                mPresenter.setCurrentPage(mPresenter.getCurrentPage() + 1);
                mPresenter.getMaintainList(currentDate, currentDate, "0");
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.toolbar_img_left) {
            finish();
        } else if (view.getId() == R.id.toolbar_text_right) {
            // Only fetches the plan dates here; the picker itself is opened once they arrive in
            // setPlanDateList.
            mPresenter.requestPlanDateList();
        } else if (view.getId() == R.id.day_before) {
            // The back arrow is refused while the week label reads 明天, the earliest day allowed;
            // this check depends on the exact text DateUtils.getTodayOrYesterday gives for that
            // day.
            if (week.getText().toString().equals("明天")) {
                ToastUtils.showToast(mContext, "只能查看明天以后的计划！");
                return;
            }
            currentDate = DateUtils.dateAddDay(currentDate, -1);
            setDateDisplay();
            //获取数据 设置分页
            mPresenter.setCurrentPage(1);
            mPresenter.getMaintainList(currentDate, currentDate, "0");
        } else if (view.getId() == R.id.day_next) {
            currentDate = DateUtils.dateAddDay(currentDate,1);
            setDateDisplay();
            mPresenter.setCurrentPage(1);
            mPresenter.getMaintainList(currentDate, currentDate, "0");
        }
    }

    @Override
    public ZhongTi_MaintainPlanActivity_Presneter initPresenter() {
        return new ZhongTi_MaintainPlanActivity_Presneter();
    }

    @Override
    public void setMaintainList(List<ZhongTi_MaintainList_Bean> maintainList) {
        // Called before any early return, so the spinner stops even when nothing comes back.
        CloseSmartRefresh();
        if (maintainList == null || maintainList.size() <= 0) {
            // An empty first page hides the list. An empty later page just ends paging and leaves
            // the rows already loaded in place.
            if (mPresenter.getCurrentPage() == 1) {
                recycler_view.setVisibility(View.GONE);
            }
            return;
        }

        recycler_view.setVisibility(View.VISIBLE);
        // The first non-empty result creates the adapter with this list and returns, so nothing is
        // added twice.
        if (maintainPlanAdapter == null) {
            maintainPlanAdapter = new ZhongTi_MaintainPlan_Adapter(mContext, maintainList, R.layout.zhongti_item_maintain_plan_layout, "not_complete");
            recycler_view.setAdapter(maintainPlanAdapter);
            return;
        }
        // Page 1 means a new day or a refresh, so the old rows are replaced; any other page is
        // appended with addAll.
        if (mPresenter.getCurrentPage() == 1) {
            maintainPlanAdapter.setData(maintainList);
            maintainPlanAdapter.notifyDataSetChanged();
            return;
        }
        maintainPlanAdapter.addAll(maintainList);
    }


    @Override
    public void setPlanDateList(List<ZhongTi_PlanDate_Bean> planDateList) {
        this.planDateList = planDateList;
        // Only a null list counts as a failure; an empty list still opens the picker.
        if (planDateList != null) {
            Intent intent = new Intent(mContext, DateSelectActivity.class);
            Bundle bundle = new Bundle();
            // This cast succeeds only when the list object is an ArrayList; any other List
            // implementation throws ClassCastException here.
            bundle.putParcelableArrayList("planDateList", (ArrayList<? extends Parcelable>) planDateList);
            intent.putExtras(bundle);
            startActivityForResult(intent, dateRequest);
        } else {
            ToastUtils.showToast(mContext, "计划日期获取失败");
        }
    }

    private void CloseSmartRefresh() {
        // Page 1 requests come from refresh or a date change, so the refresh header is closed;
        // later pages come from load-more, so the footer is closed. This relies on the page not
        // changing between the request and its response.
        if (mPresenter.getCurrentPage() == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a cancelled or unrelated result leaves the date unchanged.
        if (requestCode == dateRequest && resultCode == dateResult) {
            //重新加载
            currentDate = data.getStringExtra("currentDate");
            L.e("aaaaaaaaa","aaaaaaaaaaaaa"+currentDate);
            setDateDisplay();
            // autoRefresh triggers the OnRefreshListener above, which resets to page 1 and
            // requests the newly chosen date.
            smartRefreshLayout.autoRefresh();
        }
    }
}
