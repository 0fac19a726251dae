/*
 * Shows pager fragments supplied by the presenter and fades two header images as the pager
 * scrolls. initView finds the images and installs the scroll listener, init sets window flags and
 * attaches the adapter, and onStart reapplies the immersion bar each time the activity starts. The
 * pager field comes from binding, so it must be bound before initView uses it.
 */
package mvp.View.Activity;

import adapter.HistoryStatiscPagerAdapter;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import butterknife.BindView;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import mvp.Contract.Activity.ZhongTi_StatiscActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_StatiscActivity_Presenter;

@Route(path = "/ARouterHttp/zhongti/HistoryStaticActivity")
public class ZhongTi_HistoryStaticActivity_View extends BaseActivity<ZhongTi_StatiscActivity_Contract.View, ZhongTi_StatiscActivity_Presenter> implements ZhongTi_StatiscActivity_Contract.View {

    @BindView(R.id.statistics_viewPager)
    ViewPager statistics_viewPager;

    private HistoryStatiscPagerAdapter pagerAdapter;
    private ImageView iv_left, iv_right;

    @Override
    protected void initView() {
        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        statistics_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // s is the continuous scroll position; for example position 1 with offset 0.25
                // gives s = 1.25, so the right image is fully opaque and the left one is at 0.75.
                float s = position + positionOffset;
                // Right alpha rises from 0 to 1 across the first page step and stays 1 beyond it.
                float riight = s > 1 ? 1 : s;
                iv_right.setAlpha(riight);
                float left = 1;
                // Left alpha stays 1 up to s = 1, fades during the second step and is 0 from s = 2
                // on.
                if (s > 1 && s < 2) {
                    left = 1 - positionOffset;
                } else if (s >= 2) {
                    left = 0;
                }
                iv_left.setAlpha(left);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        initImmersionBar(R.color.transparent, false);
    }

    @Override
    protected void init() {
        // Any exception is only printed, so the adapter below is still attached.
        try {
            // The light status bar flag exists only from API 23, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pages are whatever list the presenter returns; the adapter receives the support
        // fragment manager to host them.
        pagerAdapter = new HistoryStatiscPagerAdapter(getSupportFragmentManager(), mPresenter.getNavigationFragments());
        statistics_viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public ZhongTi_StatiscActivity_Presenter initPresenter() {
        return new ZhongTi_StatiscActivity_Presenter();
    }

    @Override
    protected void initActionBar() {
    }

    @Override
    protected void onClickListener() {
    }

    @Override
    protected boolean isActionBar() {
        // No action bar is used, which is why initActionBar is empty.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_statisc;
    }


    @Override
    public void onClick(View v) {

        super.onClick(v);
    }
}
