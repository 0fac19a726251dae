/*
 * Two-tab screen listing confirmation items. Both tabs are pages of one ViewPager, each showing a
 * HelpConfirmListFragment whose "type" argument is 0 or 1. Tapping either header tab, or swiping,
 * changes the page. While the pages move, an underline slides under the headers and the active
 * header turns white. A RESULT_OK returned under JUMP_TO_DETAIL refreshes every attached list
 * fragment and sets a flag. Once that flag is set, leaving by the back arrow or the system back
 * key reports RESULT_OK to the caller.
 */
package assistant.help.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import assistant.base.WaterBaseActivity;
import assistant.help.fragment.HelpConfirmListFragment;
import assistant.utils.StatusBarUtil;

import cn.gd95009.zhushou.R;

import com.bigkoo.convenientbanner.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-确认清单列表
 */

public class HelpConfirmListActivity extends WaterBaseActivity implements View.OnClickListener {

    private FragmentPagerAdapter mAdapter;
    private List<Fragment> list_fragment;
    private HelpConfirmListFragment helpConfirmListFragment1;
    private HelpConfirmListFragment helpConfirmListFragment2;
    private ViewPager viewpager;
    private View view_bottom_line;
    private TextView tv_title;
    private TextView tv_no;
    private TextView tv_yes;
    private RelativeLayout rl_back;
    /**
     * Taken from the "flag" intent extra, defaulting to 0; it is only exposed through getFlag().
     */
    private int flag;
    /**
     * Set once a detail screen has returned RESULT_OK and never cleared. It decides whether
     * leaving reports RESULT_OK.
     */
    private boolean homeNeedRefresh;// 返回首页 是否需要刷新

    /**
     * Request code matched in onActivityResult; only a RESULT_OK under this code triggers the list
     * refresh.
     */
    public static final int JUMP_TO_DETAIL = 1001; // 跳转详情的请求码

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_help_confirm;
    }

    @Override
    protected void initWidget() {
        flag = getIntent().getIntExtra("flag", 0);

        view_bottom_line = findViewById(R.id.view_bottom_line);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_no = (TextView) findViewById(R.id.tv_no);
        tv_yes = (TextView) findViewById(R.id.tv_yes);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        rl_back.setOnClickListener(this);

        StatusBarUtil.setColor(HelpConfirmListActivity.this, getResources().getColor(R.color.blue1), 0);
        StatusBarUtil.setDarkMode(HelpConfirmListActivity.this);

        // The underline's measured width is zero until layout has run, so its first centring waits
        // for a global layout pass.
        ViewTreeObserver vto = view_bottom_line.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view_bottom_line.getLayoutParams();
                p.leftMargin = (ScreenUtil.getScreenWidth(HelpConfirmListActivity.this) / 2 - view_bottom_line.getMeasuredWidth()) / 2;
                view_bottom_line.setLayoutParams(p);

                // removeOnGlobalLayoutListener exists only from API 16. On older devices the
                // listener stays registered and re-centres the line on every layout pass.
                if (Build.VERSION.SDK_INT >= 16) {
                    view_bottom_line.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        Typeface castellar = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_title.setTypeface(castellar);

        list_fragment = new ArrayList<>();

        // Page 0 gets type 0 and page 1 gets type 1. The headers tv_no and tv_yes select these
        // same two pages.
        helpConfirmListFragment1 = new HelpConfirmListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 0);
        helpConfirmListFragment1.setArguments(bundle1);
        helpConfirmListFragment2 = new HelpConfirmListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        helpConfirmListFragment2.setArguments(bundle2);

        list_fragment.add(helpConfirmListFragment1);
        list_fragment.add(helpConfirmListFragment2);

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int pos) {
                return list_fragment.get(pos);
            }

            @Override
            public int getCount() {
                return list_fragment.size();
            }
        };
        viewpager.setAdapter(mAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view_bottom_line.getLayoutParams();
                // Margin is the centred offset plus half a screen per whole page plus half a
                // screen times the fraction scrolled. Example with a 1080 screen and a 100 px
                // line: page 0 at offset 0.5 gives 220 + 270 + 0 = 490; page 1 at offset 0 gives
                // 220 + 0 + 540 = 760.
                p.leftMargin = (int) ((ScreenUtil.getScreenWidth(HelpConfirmListActivity.this) / 2 - view_bottom_line.getMeasuredWidth()) / 2 + ScreenUtil.getScreenWidth(HelpConfirmListActivity.this) / 2 * v) + ScreenUtil.getScreenWidth(HelpConfirmListActivity.this) / 2 * i;
                view_bottom_line.setLayoutParams(p);
            }

            @Override
            public void onPageSelected(int i) {
                // White marks the selected tab's header and light blue marks the other; positions
                // other than 0 and 1 leave the colours unchanged.
                switch (i) {
                    case 0:
                        tv_no.setTextColor(0xffffffff);
                        tv_yes.setTextColor(0xffa5d9fa);
                        break;
                    case 1:
                        tv_no.setTextColor(0xffa5d9fa);
                        tv_yes.setTextColor(0xffffffff);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_yes:
                viewpager.setCurrentItem(1);
                break;
            case R.id.rl_back:
                // Both branches finish the screen; only the refresh flag adds RESULT_OK so the
                // caller knows to reload.
                if (homeNeedRefresh) {
                    setResult(RESULT_OK);
                    finish();
                }else{
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back-arrow handling in onClick, so the system back key reports the same
        // result.
        if (homeNeedRefresh) {
            setResult(RESULT_OK);
            finish();
        }else{
            finish();
        }
    }

    public int getFlag() {
        return flag;
    }

    /**
     * The arguments map in crossed order: num2 labels the pending tab (page 0) and num1 the
     * confirmed tab (page 1).
     */
    public void setTabNum(int num1, int num2) {
        tv_no.setText("待确认(" + num2 + ")");
        tv_yes.setText("已确认(" + num1 + ")");
    }

    /**
     * Switches to page 1, the confirmed tab.
     */
    public void cutTwo() {
        viewpager.setCurrentItem(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case JUMP_TO_DETAIL:
                    // Refreshes whichever list fragments the fragment manager currently holds,
                    // rather than only the two fields built in initWidget.
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof HelpConfirmListFragment) {
                            ((HelpConfirmListFragment) fragment).refresh();
                        }
                    }
                    homeNeedRefresh = true;
                    break;
            }
        }
    }
}
