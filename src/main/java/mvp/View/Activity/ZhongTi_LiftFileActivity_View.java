/*
 * Shows one elevator's file as five tabs. The elevatorId taken from the launch bundle goes to the
 * presenter, which supplies the tab fragments. Those fragments are paired with TITLES in a pager
 * adapter, and the tab strip is linked to that pager. If the bundle is null or lacks the key,
 * elevatorId stays null and is passed on as null.
 */
package mvp.View.Activity;

import adapter.Common_ViewPagerAdapter;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

import mvp.Contract.Activity.ZhongTi_LiftFileActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_LiftFileActivity_Presenter;

/**
 * An elevator's file (extra elevatorId): basic info, rescues, plans, records and repairs as tabs.
 */
@Route(path = "/ARouterHttp/zhongti/MyLiftFileActivity")
public class ZhongTi_LiftFileActivity_View extends BaseActivity<ZhongTi_LiftFileActivity_Contract.View, ZhongTi_LiftFileActivity_Presenter> implements ZhongTi_LiftFileActivity_Contract.View {
    private static final String[] TITLES = {"基本信息", "救援记录", "维保计划", "维保记录", "维修记录"};
    private String elevatorId;

    @Override
    public ZhongTi_LiftFileActivity_Presenter initPresenter() {
        return new ZhongTi_LiftFileActivity_Presenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_liftfile;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        if (bundle != null) elevatorId = bundle.getString("elevatorId");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The limit equals the tab count, so once a tab page has been created the pager keeps all
        // five alive instead of destroying those out of view.
        viewPager.setOffscreenPageLimit(TITLES.length);
        // The titles are matched to the presenter's fragments by position, so that list must
        // follow the order of TITLES.
        viewPager.setAdapter(new Common_ViewPagerAdapter(getSupportFragmentManager(), mPresenter.getNavigationFragments(elevatorId), TITLES));
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
        // Called only after the adapter and tab strip are attached, so the presenter works with a
        // fully wired pager.
        mPresenter.initViewPager();
    }

    @Override
    protected void onClickListener() {
    }

    @Override
    protected void initActionBar() {
        setActionBar("电梯档案", R.color.tv_3, R.color.white, true, false);
    }
}
