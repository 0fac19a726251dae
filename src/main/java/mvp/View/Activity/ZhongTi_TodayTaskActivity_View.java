/*
 * The task-list screen with two tabs, one for unfinished tasks and one for finished tasks.
 * getBundleValue reads the task type and both counts. init sets up the toolbar and asks the
 * presenter for a fragment pager adapter built from those values, then links the TabLayout to the
 * ViewPager. The tab indicator margins are set by reflection once layout has run. Task-count
 * events delivered on the main thread rewrite the tab titles and apply the margins again.
 */
package mvp.View.Activity;

import adapter.Common_ViewPagerAdapter;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

import mvp.Contract.Activity.ZhongTi_TodayTaskActivity_Contract;
import mvp.Model.EventBusBean.ZhongTi_TaskNumber_EventBus;
import mvp.Presenter.Activity.ZhongTi_TodayTaskActivity_Presenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.L;
import utils.WindowUtils;

@Route(path = "/ARouterHttp/zhongti/TodayTaskActivity")
public class ZhongTi_TodayTaskActivity_View extends BaseActivity<ZhongTi_TodayTaskActivity_Contract.View, ZhongTi_TodayTaskActivity_Presenter> implements ZhongTi_TodayTaskActivity_Contract.View {
    private RelativeLayout common_toolbar_layout, top_layout;
    private TextView toolbar_title;
    private ImageView toolbar_img_left;
    /**
     * Compared against TASK_TYPE_REPAIR in init and passed to the presenter to build the tabs.
     */
    private String taskType;//协助维保 协助包修
    /**
     * Initial counts from the launching bundle; they pick the starting tab, while later counts
     * arrive only through messageEventBus.
     */
    private int finishNum, unfinishNum;
    public static final String TASK_TYPE_REPAIR = "repair";//协助包修
    public static final String TASK_TYPE_MAINTAIN = "maintain";//协助维保
    private TabLayout tablayout;
    private ViewPager viewpager;
    private Common_ViewPagerAdapter mProjectListViewPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_today_task_layout;
    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void initView() {
        common_toolbar_layout = (RelativeLayout) findViewById(R.id.common_toolbar_layout);
        top_layout = (RelativeLayout) findViewById(R.id.top_layout);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_img_left = (ImageView) findViewById(R.id.toolbar_img_left);
        tablayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected boolean isActionBar() {
        return false;
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        // With no bundle, taskType stays null and both counts stay 0.
        if (bundle != null) {
            taskType = bundle.getString("taskType");
            unfinishNum = bundle.getInt("unFinishCount");
            finishNum = bundle.getInt("finishCount");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        initImmersionBar(R.color.transparent, false);
        // The top padding equals the status bar height, so content starts below the transparent
        // bar set just above.
        top_layout.setPadding(0, WindowUtils.getStateBar(mContext), 0, 0);
    }

    @Override
    protected void init() {
        common_toolbar_layout.setVisibility(View.VISIBLE);
        common_toolbar_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar_title.setVisibility(View.VISIBLE);
        // Both branches set the same title text.
        if (taskType.equals(TASK_TYPE_REPAIR)) {
            toolbar_title.setText("任务列表");
        } else {
            toolbar_title.setText("任务列表");
        }
        Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(mTypeface);
        toolbar_img_left.setVisibility(View.VISIBLE);
        VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(getResources(), R.drawable.svg_ic_back_white, getTheme());
        toolbar_img_left.setImageDrawable(vectorDrawable);
        initViewPagerIndicatorView();
    }

    public void initViewPagerIndicatorView() {
        // The presenter builds the adapter from the type and counts. Its page count also sets the
        // offscreen limit below.
        mProjectListViewPagerAdapter = mPresenter.getTabFragmentAdapter(getSupportFragmentManager(), taskType, unfinishNum, finishNum);
        viewpager.setAdapter(mProjectListViewPagerAdapter);
        //绑定
        tablayout.setupWithViewPager(viewpager);
        // Setting the limit to the page count keeps every page alive, so switching tabs does not
        // recreate the fragments.
        viewpager.setOffscreenPageLimit(mProjectListViewPagerAdapter.getCount());
        // Posting waits until the TabLayout has laid out its tab views, which setIndicator
        // resizes.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tablayout, 40, 40);
            }
        });
        // For example, unfinished 0 and finished 5 opens the finished tab at index 1; 0 and 0, or
        // any unfinished count above 0, opens index 0.
        if (unfinishNum == 0 && finishNum > 0) {
            viewpager.setCurrentItem(1);
        } else {
            viewpager.setCurrentItem(0);
        }
    }


    /**
     * Reads TabLayout's private "slidingTabIndicator" field, which holds the LinearLayout of tab
     * views. Each tab then gets equal weight with the given dip margins on both sides.
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dips to pixels with the system display metrics; for example, 40dip at density
        // 2.0 gives 80px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly, and then the margins narrow each tab.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    @Override
    protected void onClickListener() {
        toolbar_img_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_img_left:
                finish();
                break;
        }
    }


    @Override
    public ZhongTi_TodayTaskActivity_Presenter initPresenter() {
        return new ZhongTi_TodayTaskActivity_Presenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(ZhongTi_TaskNumber_EventBus mTaskNumber_EventBus) {
        L.e("aaaaaa", "aaaaa:" + "未完成（" + mTaskNumber_EventBus.getUnFinishNum() + "）已完成（" + mTaskNumber_EventBus.getFinishNum() + "）");
        String[] TITLE = {"未完成（" + mTaskNumber_EventBus.getUnFinishNum() + "）", "已完成（" + mTaskNumber_EventBus.getFinishNum() + "）"};
        mProjectListViewPagerAdapter.setTITLE(TITLE);
        setIndicator(tablayout, 40, 40);
    }
}
