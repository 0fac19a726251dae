/*
 * Shows a two-page screen where a safety officer reviews maintenance records, with page 0 for
 * pending items and page 1 for confirmed ones. Each page is a SaferMaintainConfirmFragment told
 * which list it holds by a "type" argument. Two tab labels and a sliding underline follow the
 * ViewPager, and the fragments can call back to set tab counts or jump to the confirmed page.
 * Filter choices go to SecurityOfficerFilterActivity as JSON and come back the same way, and are
 * then pushed to both fragments. A successful detail result sets a flag, so leaving the screen
 * returns RESULT_OK to its caller.
 */
package assistant.saferconfirm.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import assistant.base.WaterBaseActivity;
import assistant.saferconfirm.fragment.SaferMaintainConfirmFragment;
import assistant.securityofficerfilter.activity.SecurityOfficerFilterActivity;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;

import cn.gd95009.zhushou.R;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 安管员的保养确认
 */
public class SaferMaintainConfirmActivity extends WaterBaseActivity implements View.OnClickListener{
    /**
     * Request code that onActivityResult treats as a detail screen returning; with RESULT_OK it
     * refreshes both pages.
     */
    public static final int JUMP_TO_DETAIL = 1001;
    /**
     * Request code for the filter screen; the result counts only if its result code equals
     * FILTER_RSP_CODE, not RESULT_OK.
     */
    public static final int FILTER_REQ_CODE = 11;
    public static final int FILTER_RSP_CODE = 12;
    private static final String TAG = "SaferMaintainConfirmActivity";

    private RelativeLayout rl_back;//返回按钮
    private TextView tv_title;//标题
    private TextView tv_filter;//顶部筛选按钮
    private TextView tv_no;//状态：待确认
    private TextView tv_yes;//状态：已确认
    private View view_bottom_line;//底部滑动条
    private ViewPager viewpager;//ViewPager

    private List<Fragment> list_fragment;//页面列表
    private FragmentPagerAdapter mAdapter;//适配器

    /**
     * Read from the launching intent's "flag" extra, 0 when absent, and exposed only through
     * getFlag.
     */
    private int flag;

    /**
     * Set once a detail screen reports RESULT_OK and never cleared, so leaving by either the back
     * button or the back view then reports RESULT_OK.
     */
    private boolean homeNeedRefresh;
    private SaferMaintainConfirmFragment saferMaintainConfirmFragment1;
    private SaferMaintainConfirmFragment saferMaintainConfirmFragment2;
    /**
     * Current filter, starting from a default instance; it is sent to the filter screen and
     * replaced by whatever valid JSON comes back.
     */
    private SecurityOfficerFilterActivity.TaskFilterInfo filterInfo = new SecurityOfficerFilterActivity.TaskFilterInfo();
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_matain_confirm;
    }

    @Override
    protected void initWidget() {

        flag=getIntent().getIntExtra("flag",0);
        view_bottom_line=findViewById(R.id.view_bottom_line);
        viewpager=(ViewPager)findViewById(R.id.viewpager);
        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_no=(TextView)findViewById(R.id.tv_no);
        tv_yes=(TextView)findViewById(R.id.tv_yes);
        rl_back=(RelativeLayout)findViewById(R.id.rl_back);
        tv_filter=(TextView)findViewById(R.id.tv_filter);
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        tv_filter.setOnClickListener(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue1), 0);
        StatusBarUtil.setDarkMode(this);
        // The underline's width is only known after layout, so its start margin is set in a
        // one-shot layout listener. With a 1080 px screen and a 100 px line, (540 - 100) / 2 = 220
        // centres it under the first half.
        view_bottom_line.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view_bottom_line.getLayoutParams();
                lp.leftMargin=(ScreenUtil.getScreenWidth(SaferMaintainConfirmActivity.this)/2-view_bottom_line.getMeasuredWidth())/2;
                view_bottom_line.setLayoutParams(lp);
                // Below API 16 the listener is never removed and runs on every layout pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view_bottom_line.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        Typeface type1=Typeface.createFromAsset(getAssets(),"fonts/type1.TTF");
        tv_title.setTypeface(type1);
        list_fragment=new ArrayList<Fragment>();
        // Both fragments share one class; the "type" argument (0 pending, 1 confirmed) is the only
        // difference, and their order in list_fragment fixes which page index holds which list.
        saferMaintainConfirmFragment1=new SaferMaintainConfirmFragment();
        Bundle bd1=new Bundle();
        bd1.putInt("type",0);
        saferMaintainConfirmFragment1.setArguments(bd1);

        saferMaintainConfirmFragment2=new SaferMaintainConfirmFragment();
        Bundle bd2=new Bundle();
        bd2.putInt("type",1);
        saferMaintainConfirmFragment2.setArguments(bd2);

        list_fragment.add(saferMaintainConfirmFragment1);
        list_fragment.add(saferMaintainConfirmFragment2);
        // Returns the prebuilt fragments, so getItem hands out the same instances that the fields
        // point at and that onActivityResult refreshes.
        mAdapter=new FragmentPagerAdapter(getSupportFragmentManager()){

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
                                              public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                                  RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view_bottom_line.getLayoutParams();
                                                  // The margin is the centred offset plus half the
                                                  // screen per page scrolled. For a 1080 px screen, a
                                                  // 100 px line, position 0 and offset 0.5, the margin
                                                  // is 220 + 540 * 0.5 = 490; at position 1 with
                                                  // offset 0 it is 760.
                                                  lp.leftMargin=(int) (((ScreenUtil.getScreenWidth(SaferMaintainConfirmActivity.this)/2-view_bottom_line.getMeasuredWidth())/2+ScreenUtil.getScreenWidth(SaferMaintainConfirmActivity.this)/2*positionOffset)+ScreenUtil.getScreenWidth(SaferMaintainConfirmActivity.this)/2*position);
                                                  view_bottom_line.setLayoutParams(lp);
                                              }

                                              @Override
                                              public void onPageSelected(int position) {
                                                  switch (position){
                                                      case 0:
                                                          // The selected tab is white and the other light
                                                          // blue; other positions change nothing.
                                                          tv_no.setTextColor(0xffffffff);//白色
                                                          tv_yes.setTextColor(0xffa5d9fa);//浅蓝色
                                                          break;
                                                      case 1:
                                                          tv_no.setTextColor(0xffa5d9fa);//浅蓝色
                                                          tv_yes.setTextColor(0xffffffff);//白色
                                                          break;
                                                  }
                                              }

                                              @Override
                                              public void onPageScrollStateChanged(int state) {

                                              }
                                          });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.tv_no:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_yes:
                viewpager.setCurrentItem(1);
                break;
            // Both branches finish, but only after a detail change does the caller get RESULT_OK.
            case R.id.rl_back:
                if(homeNeedRefresh){
                    setResult(RESULT_OK);
                    finish();
                }else{
                    finish();
                }
                break;
            case R.id.tv_filter:
                intent = new Intent(this, SecurityOfficerFilterActivity.class);
                // The filter screen is told which page is showing through the type field, so the
                // current page index travels with the JSON.
                filterInfo.type=viewpager.getCurrentItem();
                intent.putExtra("filter_bundle", new Gson().toJson(filterInfo));
                startActivityForResult(intent,FILTER_REQ_CODE);
                break;
        }
    }

    /**
     * Overrides the default back handling to apply the same result rule as the rl_back view.
     */
    @Override
    public void onBackPressed() {
        if(homeNeedRefresh){
            setResult(RESULT_OK);
            finish();
        }else{
            finish();
        }
    }

    public int getFlag(){
        return flag;
    }
    /**
     * 设置viewpager导航菜单的数字
     * @param num1 已确认条目数
     * @param num2 待确认条目数
     */
    public void setTabNum(int num1,int num2){
        tv_no.setText("待确认("+num2+")");
        tv_yes.setText("已确认("+num1+")");
    }

    /**
     * 切换到已确认页
     */
    public void cutTwo(){
        viewpager.setCurrentItem(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case JUMP_TO_DETAIL:
                if(resultCode==RESULT_OK){
                    // Both lists reload, because a change made in the detail screen can move an
                    // item from pending to confirmed.
                    saferMaintainConfirmFragment1.refresh();
                    saferMaintainConfirmFragment2.refresh();
                    homeNeedRefresh=true;
                }
                break;
            case FILTER_REQ_CODE:
                if(resultCode==FILTER_RSP_CODE){
                    String response;
                    // An intent with no data, an empty string or JSON that parses to null leaves
                    // the current filter and pages untouched.
                    if(data==null){
                        return;
                    }
                    response=data.getStringExtra("filter_bundle");
                    Log.v(TAG,String.valueOf(response));
                    if(NullUtil.isStringEmpty(response)){
                        return;
                    }
                    SecurityOfficerFilterActivity.TaskFilterInfo parsed=new Gson().fromJson(response,SecurityOfficerFilterActivity.TaskFilterInfo.class);
                    if(parsed==null){
                        return;
                    }
                    filterInfo=parsed;
                    // The returned type selects the page, so a type chosen on the filter screen
                    // switches tabs here.
                    viewpager.setCurrentItem(filterInfo.type);
                    // The cast holds because list_fragment only ever contains the two
                    // SaferMaintainConfirmFragment instances added above.
                    for(Fragment fragment:list_fragment){
                        ((SaferMaintainConfirmFragment) fragment).reFilter(filterInfo);
                    }
                }
        }
    }

}
