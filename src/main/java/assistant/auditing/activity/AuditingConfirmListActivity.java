/*
 * Shows the two audit-confirmation lists as two swipeable tabs in a ViewPager, each an
 * AuditingConfirmListFragment built with a "type" argument of 0 or 1. The tv_no and tv_yes labels
 * switch pages, and a thin underline view slides beneath the active tab while the pager scrolls.
 * When a detail screen launched with JUMP_TO_DETAIL comes back with RESULT_OK, both fragments
 * reload and homeNeedRefresh is set. Leaving through rl_back or the system back key then returns
 * RESULT_OK to this activity's own caller.
 */
package assistant.auditing.activity;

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

import assistant.auditing.fragment.AuditingConfirmListFragment;
import assistant.base.WaterBaseActivity;
import assistant.utils.StatusBarUtil;

import cn.gd95009.zhushou.R;

import com.bigkoo.convenientbanner.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class AuditingConfirmListActivity extends WaterBaseActivity implements View.OnClickListener {
    /**
     * Request code for opening a detail screen; onActivityResult refreshes both lists only for
     * this code together with RESULT_OK.
     */
    public final static int JUMP_TO_DETAIL = 1001;
    private ViewPager viewpager;
    private View view_bottom_line;
    private TextView tv_title;
    private TextView tv_no;
    private TextView tv_yes;
    private RelativeLayout rl_back;
    private List<Fragment> list_fragment;
    private FragmentPagerAdapter mAdapter;
    /**
     * Set once a detail screen reports a change, and never cleared; it makes leaving this screen
     * report RESULT_OK.
     */
    private boolean homeNeedRefresh;
    private AuditingConfirmListFragment auditingConfirmListFragment1;
    private AuditingConfirmListFragment auditingConfirmListFragment2;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auditing_confirm;
    }

    @Override
    protected void initWidget() {
        view_bottom_line = findViewById(R.id.view_bottom_line);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_no = (TextView) findViewById(R.id.tv_no);
        tv_yes = (TextView) findViewById(R.id.tv_yes);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        StatusBarUtil.setColor(AuditingConfirmListActivity.this, getResources().getColor(R.color.blue1), 0);
        StatusBarUtil.setDarkMode(AuditingConfirmListActivity.this);
        // The underline's width is only known after layout, so the first margin is set here and
        // not directly in initWidget.
        view_bottom_line.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_bottom_line.getLayoutParams();
                layoutParams.leftMargin = (ScreenUtil.getScreenWidth(AuditingConfirmListActivity.this) / 2 - view_bottom_line.getMeasuredWidth()) / 2;
                view_bottom_line.setLayoutParams(layoutParams);

                // removeOnGlobalLayoutListener exists from API 16; on older devices the listener
                // stays registered and recomputes the margin on every layout pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view_bottom_line.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF"); // 根据路径得到Typeface
        tv_title.setTypeface(typeface);
        list_fragment = new ArrayList<>();
        auditingConfirmListFragment1 = new AuditingConfirmListFragment();
        Bundle bundle1 = new Bundle();
        // Type 0 is the first page, which tv_no selects; type 1 is the second page, which tv_yes
        // selects.
        bundle1.putInt("type", 0);
        auditingConfirmListFragment1.setArguments(bundle1);
        auditingConfirmListFragment2 = new AuditingConfirmListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        auditingConfirmListFragment2.setArguments(bundle2);
        list_fragment.add(auditingConfirmListFragment1);
        list_fragment.add(auditingConfirmListFragment2);
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return list_fragment.get(position);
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

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_bottom_line.getLayoutParams();
                layoutParams.leftMargin = (int) ((ScreenUtil.getScreenWidth(AuditingConfirmListActivity.this) / 2 - view_bottom_line.getMeasuredWidth()) / 2 + ScreenUtil.getScreenWidth(AuditingConfirmListActivity.this) / 2 * v) + ScreenUtil.getScreenWidth(AuditingConfirmListActivity.this) / 2 * i;
                view_bottom_line.setLayoutParams(layoutParams);

            }

            @Override
            public void onPageSelected(int i) {
                // The selected tab's label is drawn white and the other one light blue; there are
                // only two pages, so no default case is needed.
                switch (i) {
                    case 0:
                        tv_no.setTextColor(Color.parseColor("#ffffff"));
                        tv_yes.setTextColor(Color.parseColor("#A5D9FA"));
                        break;
                    case 1:
                        tv_no.setTextColor(Color.parseColor("#A5D9FA"));
                        tv_yes.setTextColor(Color.parseColor("#ffffff"));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_yes:
                viewpager.setCurrentItem(1);
                break;
            case R.id.rl_back:
                // Both branches finish, and only the homeNeedRefresh branch sets RESULT_OK first.
                if (homeNeedRefresh) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super; it finishes directly so that RESULT_OK can be attached when a
        // detail screen changed data.
        if (homeNeedRefresh) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    /**
     * number2 goes to the pending tab (tv_no) and number1 to the confirmed tab (tv_yes), so the
     * argument order is the reverse of the tab order.
     */
    public void setTabNum(int number1, int number2) {
        tv_no.setText("待确认("+number2+")");
        tv_yes.setText("已确认("+number1+")");
    }

    /**
     * Switches to the second page, the same page tv_yes selects.
     */
    public void cutTwo() {
        viewpager.setCurrentItem(1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == JUMP_TO_DETAIL) {
                // Both lists reload because one audit decision can move an item from one tab to
                // the other.
                auditingConfirmListFragment1.refresh();
                auditingConfirmListFragment2.refresh();
                homeNeedRefresh = true;
            }
        }
    }
}
