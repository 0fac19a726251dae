/*
 * Shows repair confirmation records on two tabs, pending and confirmed, each a
 * RepairConfirmListFragment in a ViewPager. Tapping a tab label switches pages, and a bottom
 * indicator line follows the page while it scrolls. Each fragment reports counts through setTabNum
 * and may call cutTwo to jump to the confirmed page. Detail screens are started through this
 * activity. When one returns RESULT_OK, both pages reload, and leaving this screen then reports
 * RESULT_OK to its own caller.
 */
package assistant.repair.activity;

import android.content.Intent;
import android.graphics.Color;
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
import assistant.repair.fragment.RepairConfirmListFragment;
import assistant.utils.StatusBarUtil;

import cn.gd95009.zhushou.R;

import com.bigkoo.convenientbanner.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：确认列表
 */
public class RepairConfirmListActivity extends WaterBaseActivity implements View.OnClickListener {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tv_no;
    private TextView tv_yes;
    private View view_bottom_line;
    private ViewPager viewpager;

    private List<Fragment> list_fragment;
    private FragmentPagerAdapter mAdapter;
    private RepairConfirmListFragment repairConfirmListFragment1,repairConfirmListFragment2;

    /**
     * Read once from the launching intent's "flag" extra, defaulting to 0, and only exposed
     * through getFlag; nothing in this class branches on it.
     */
    private int flag;
    /**
     * Request code the fragments use when they start the detail screen through this activity;
     * onActivityResult matches on it.
     */
    public static final int JUMP_TO_DETAIL = 1001;

    /**
     * Set once a detail screen returns RESULT_OK; from then on both the back button and system
     * back finish with RESULT_OK.
     */
    private boolean homeNeedRefresh;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_repair_confirm;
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
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue1), 0);
        StatusBarUtil.setDarkMode(this);

        // Initial placement needs the line's measured width, which is not known before layout, so
        // it waits for a global layout pass.
        view_bottom_line.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_bottom_line.getLayoutParams();
                // Centres the line under the left half of the screen: with screen width 1080 and
                // line width 100, (540 - 100) / 2 = 220 px.
                layoutParams.leftMargin = (ScreenUtil.getScreenWidth(RepairConfirmListActivity.this) / 2 - view_bottom_line.getMeasuredWidth()) / 2;
                view_bottom_line.setLayoutParams(layoutParams);//指示线居中于第一个标签下

                // removeOnGlobalLayoutListener exists only from API 16; on older versions the
                // listener stays registered and repeats this placement on every layout pass.
                if (Build.VERSION.SDK_INT >= 16)
                    view_bottom_line.getViewTreeObserver().removeOnGlobalLayoutListener(this);//只需定位一次
            }
        });

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_title.setTypeface(typeface);

        // Both pages share one fragment class, and the "type" argument (0 or 1) decides which
        // status each page requests. The fields keep both instances so onActivityResult can
        // refresh them.
        list_fragment = new ArrayList<>();
        repairConfirmListFragment1 = new RepairConfirmListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        repairConfirmListFragment1.setArguments(bundle);
        repairConfirmListFragment2 = new RepairConfirmListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        repairConfirmListFragment2.setArguments(bundle2);
        list_fragment.add(repairConfirmListFragment1);
        list_fragment.add(repairConfirmListFragment2);

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return list_fragment.size();
            }

            @Override
            public Fragment getItem(int position) {
                // List order is tab order: page 0 belongs to tv_no and page 1 to tv_yes.
                return list_fragment.get(position);
            }
        };

        viewpager.setAdapter(mAdapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_bottom_line.getLayoutParams();
                // Adds the current page's half-screen offset plus the scrolled fraction. With the
                // numbers above, position 0 at offset 0.5 gives (int)(220 + 270) = 490. Position 1
                // at offset 0 gives 220 + 540 = 760.
                layoutParams.leftMargin = (int) ((ScreenUtil.getScreenWidth(RepairConfirmListActivity.this) / 2 - view_bottom_line.getMeasuredWidth()) / 2 + (ScreenUtil.getScreenWidth(RepairConfirmListActivity.this) / 2 * positionOffset)) + (ScreenUtil.getScreenWidth(RepairConfirmListActivity.this) / 2) * position;
                view_bottom_line.setLayoutParams(layoutParams);//指示线跟随页面滑动
            }

            @Override
            public void onPageSelected(int position) {
                // The active tab's label turns white and the other gets the lighter colour; the
                // adapter only has positions 0 and 1.
                switch (position) {
                    case 0:
                        tv_no.setTextColor(Color.WHITE);
                        tv_yes.setTextColor(0xffa5d9fa);
                        break;
                    case 1:
                        tv_no.setTextColor(0xffa5d9fa);
                        tv_yes.setTextColor(Color.WHITE);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Both branches finish; a result is set only after a reload was triggered,
                // otherwise the caller gets the default cancelled result.
                if (homeNeedRefresh){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    finish();
                }
                break;
            case R.id.tv_no:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_yes:
                viewpager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same handling as the back button; super.onBackPressed is not called here.
        if (homeNeedRefresh){
            setResult(RESULT_OK);
            finish();
        }else {
            finish();
        }
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Called by the type-0 fragment after each successful load: yesNum fills the confirmed tab and
     * noNum the pending tab.
     */
    public void setTabNum(int yesNum, int noNum){
        tv_no.setText("待确认("+noNum+")");
        tv_yes.setText("已确认("+yesNum+")");
    }

    /**
     * Switches to the confirmed page; the fragment calls it when there are confirmed items but
     * none pending.
     */
    public void cutTwo(){
        viewpager.setCurrentItem(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for JUMP_TO_DETAIL reloads; refresh auto-refreshes each fragment,
        // restarting it at page 1.
        if (resultCode == RESULT_OK && requestCode == JUMP_TO_DETAIL){
            repairConfirmListFragment1.refresh();
            repairConfirmListFragment2.refresh();
            homeNeedRefresh = true;
        }
    }
}
