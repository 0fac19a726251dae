/*
 * Shows a scrollable column of month calendars, from six months before today up to the current
 * month, and lets the user pick a start day and then an end day. onCreate loads the last saved
 * start and end dates, builds the date formats and today's string, then initView wires the close
 * views and init adds one MyCalendar1 per month and schedules a scroll to the bottom. Each tap
 * goes to onDaySelectListener, which resets highlights kept in CalGridViewAdapter1's static view
 * fields and records the start day. A later tap saves both days, returns them with result code 1
 * and finishes. onDestroy clears those static fields.
 */
package mvp.View.Activity;

import adapter.CalGridViewAdapter1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utils.DateUtils;
import utils.SharedPreferencesHelper;

import widget.MyCalendar1;

@Route(path = "/ARouterHttp/zhongti/SelectDateActivity")
public class StatiscDateSelectActivity extends Activity implements MyCalendar1.OnDaySelectListener {
    private LinearLayout ll,ll_top;
    private MyCalendar1 calendarView;
    /**
     * Start day as yyyy-MM-dd, null until the first tap in this screen; outday is set only by a
     * second tap.
     */
    private String inday;
    private String outday;
    private TextView cancel;
    /**
     * Milliseconds in one day: 1000 * 60 * 60 * 24 = 86,400,000, which fits in int arithmetic
     * before widening to long.
     */
    long oneDay = 1000 * 60 * 60 *24;
    SimpleDateFormat formatYear;
    SimpleDateFormat formatDay;
    SimpleDateFormat simpleDateFormat;
    String nowday;
    Handler mHandler=new Handler();
    ScrollView scrollView;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Dates saved by an earlier selection; null when the keys were never written.
     */
    private String sp_inday,sp_outday;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.date_select);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "SharedPreferences_Date");
        // A null result still passes the !"".equals(...) checks in init and onDaySelectListener;
        // only a saved empty string skips them.
        sp_inday = (String) sharedPreferencesHelper.getSharedPreference("dateIn",null);
        sp_outday = (String) sharedPreferencesHelper.getSharedPreference("dateOut",null);
        // All day strings here use yyyy-MM-dd, and nowday holds today in that form, so date
        // comparisons drop the time of day.
        simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        nowday=simpleDateFormat.format(new Date());
        formatYear = new SimpleDateFormat("yyyy");
        formatDay = new SimpleDateFormat("dd");
        initView();
        init();
    }

    private void initView() {
        ll = (LinearLayout) findViewById(R.id.ll);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        cancel = (TextView) findViewById(R.id.cancel);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化日历数据+视图
     */
    private void init() {
        // One entry per month, each on today's day of month, oldest first.
        List<String> dateList = getDateList();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < dateList.size(); i++) {
            // A fresh calendar view per month; the calendarView field ends up holding the last one
            // added.
            calendarView = new MyCalendar1(this);
            calendarView.setLayoutParams(lp);
            // If parsing fails, date stays null and is still passed to setTheDay.
            Date date= null;
            try {
                date = simpleDateFormat.parse(dateList.get(i));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Every month's calendar gets the saved start and end so it can mark them.
            if(!"".equals(sp_inday))
            {
                calendarView.setInDay(sp_inday);
            }
            if(!"".equals(sp_outday))
            {
                calendarView.setOutDay(sp_outday);
            }
            calendarView.setTheDay(date);
            calendarView.setOnDaySelectListener(this);
            ll.addView(calendarView);
        }
        // 页面开启延时 像上滚动
        mHandler.postDelayed(scrollViewRunable,500);
    }

    // 页面布局加载成功后，调用该方法，切换到相应的位置。
    Runnable scrollViewRunable = new Runnable() {
        @Override
        public void run() {
            // Scrolling by ll's full measured height brings the bottom, which is the current
            // month, into view.
            scrollView.scrollTo(0,ll.getMeasuredHeight()); //改变滚动条的位置

        }
    };

    /**
     * First tap marks the start. A later tap on the same day makes a one-day range, an earlier day
     * is refused with a toast, and a later day becomes the end. Both of the last two outcomes
     * persist, return the range and finish.
     */
    @Override
    public void onDaySelectListener(View view, String date) {


        try {
            //判断选中的日期不能大于当前日期
            if(simpleDateFormat.parse(date).getTime()>simpleDateFormat.parse(nowday).getTime())
            {
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With a saved start, its old cell is whitened, then every cell is reset, except that the
        // cell whose text equals inday's day number is highlighted again.
        if(!"".equals(sp_inday))
        {
            //设置入住选中日期背景全部为白色
            CalGridViewAdapter1.viewIn.setBackgroundColor(Color.WHITE);
            for (int i=0;i<CalGridViewAdapter1.views.size();i++)
            {
                TextView tv_day = (TextView)CalGridViewAdapter1.views.get(i).findViewById(R.id.tv_calendar_day);
                if(TextUtils.isEmpty(inday))
                {
                    //如果inday为空 为初次选日期
                    tv_day.setTextColor(getResources().getColor(R.color.color_default));
                    CalGridViewAdapter1.views.get(i).setBackgroundColor(Color.WHITE);
                }
                else {
                    //如果inday不为空为二次选日期
                    String day_str = String.valueOf(Integer.parseInt(inday.substring(8,10)));
                    if(tv_day.getText().toString().equals(day_str))
                    {
                        tv_day.setTextColor(Color.WHITE);
                        CalGridViewAdapter1.views.get(i).setBackgroundResource(R.mipmap.preday);
                    }
                    else {
                        tv_day.setTextColor(getResources().getColor(R.color.color_default));
                        CalGridViewAdapter1.views.get(i).setBackgroundColor(Color.WHITE);
                    }
                }
            }
            //还原入住选中照片的字颜色

            TextView tv_day_cal = (TextView)CalGridViewAdapter1.viewIn.findViewById(R.id.tv_calendar_day);

            tv_day_cal.setTextColor(getResources().getColor(R.color.color_default));
        }
        // Same reset as above, for the saved end cell.
        if(!"".equals(sp_outday))
        {
            //设置离开选中日期背景全部为白色
            CalGridViewAdapter1.viewOut.setBackgroundColor(Color.WHITE);
            for (int i=0;i<CalGridViewAdapter1.views.size();i++)
            {
                TextView tv_day = (TextView)CalGridViewAdapter1.views.get(i).findViewById(R.id.tv_calendar_day);
                if(TextUtils.isEmpty(inday))
                {
                    //如果inday为空 为初次选日期
                    tv_day.setTextColor(getResources().getColor(R.color.color_default));
                    CalGridViewAdapter1.views.get(i).setBackgroundColor(Color.WHITE);
                }
                else {
                    //如果inday不为空为二次选日期
                    String day_str = String.valueOf(Integer.parseInt(inday.substring(8,10)));
                    if(tv_day.getText().toString().equals(day_str))
                    {
                        tv_day.setTextColor(Color.WHITE);
                        CalGridViewAdapter1.views.get(i).setBackgroundResource(R.mipmap.preday);
                    }
                    else {
                        tv_day.setTextColor(getResources().getColor(R.color.color_default));
                        CalGridViewAdapter1.views.get(i).setBackgroundColor(Color.WHITE);
                    }
                }
            }
            //还原离开选中照片的字颜色

            TextView tv_day_cal = (TextView)CalGridViewAdapter1.viewOut.findViewById(R.id.tv_calendar_day);

            tv_day_cal.setTextColor(getResources().getColor(R.color.color_default));
        }
        // Cell text has no leading zero: for day "05", replace("0", "") gives "5". Days 10 and up
        // are left as is, so "10", "20" and "30" keep their zero.
        String days = date.split("-")[2];
        int day_int = Integer.parseInt(days);
        if(day_int < 10){
            days = date.split("-")[2].replace("0", "");
        }

        final TextView tv_day = (TextView) view.findViewById(R.id.tv_calendar_day);
        final TextView tv_calendar =(TextView) view.findViewById(R.id.tv_calendar);
        tv_day.setTextColor(Color.WHITE);

        // First tap only marks the cell as start ("入住"); nothing is returned yet.
        if (inday == null||inday.equals("")) {
            tv_day.setText(days);
            view.setBackgroundResource(R.mipmap.preday);
            tv_calendar.setText("入住");

            inday = date;
        } else {
            // Tapping the start again clears the cell and sets start and end to that day, then
            // falls through to save and finish.
            if (inday.equals(date)) {//再次点击的是入住的时间
                view.setBackgroundColor(Color.WHITE);
                tv_day.setText(days);
                tv_day.setTextColor(getResources().getColor(R.color.color_default));
                tv_calendar.setText("");
                inday = date;
                outday = date;
            } else {
                try {
                    // An earlier day reverts the cell, shows the toast and returns, keeping inday
                    // so the user can tap another end day.
                    if (simpleDateFormat.parse(date).getTime() < simpleDateFormat.parse(inday).getTime()) {//点击的日期 早于入住日期
                        view.setBackgroundColor(Color.WHITE);
                        tv_day.setTextColor(getResources().getColor(R.color.color_default));
                        Toast.makeText(StatiscDateSelectActivity.this,"结束日期不能小于开始日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tv_day.setText(days);
                tv_calendar.setText("离开");
                outday = date;
                view.setBackgroundResource(R.mipmap.nextday);
            }
            // Saved so the next opening of this screen reads them back into sp_inday and
            // sp_outday.
            sharedPreferencesHelper.put("dateIn",inday);
            sharedPreferencesHelper.put("dateOut",outday);
            Intent intent = new Intent();
            intent.putExtra("startTime",inday);
            intent.putExtra("endTime",outday);
            // The caller receives result code 1 with startTime and endTime, both yyyy-MM-dd.
            setResult(1,intent);
            finish();
        }
    }

    /**
     * Builds the month list. It starts at today minus six months via DateUtils.dateAddMonth and
     * steps one month at a time. Each loop adds the current date before testing again, so the
     * first date not earlier than today is the last one added. When each step keeps today's day of
     * month, that gives seven entries, months -6 to 0.
     */
    public List<String> getDateList() {
        List<String> list = new ArrayList<>();
        Date date = new Date();
        String tody = simpleDateFormat.format(date);
        String date_str = DateUtils.dateAddMonth(tody, -6);
        boolean add = true;
        // 从六个月前起逐月添加，直到包含当前月份
        do {
            try {
                // A parse failure stops the loop before anything more is added.
                add = simpleDateFormat.parse(date_str).getTime() < simpleDateFormat.parse(tody).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                break;
            }
            Date d = DateUtils.parseDate(date_str,"yyyy-MM-dd");
            // getMonth is zero-based, hence +1; months below 10 are zero-padded so entries keep
            // the yyyy-MM-dd shape.
            int mont = d.getMonth() + 1;
            String year = formatYear.format(d);
            String day = formatDay.format(d);
            if(mont < 10){
                list.add(year+  "-" +"0" + mont + "-" + day);
            }else {
                list.add(year + "-" +  mont + "-" + day);
            }

            date_str = DateUtils.dateAddMonth(date_str, 1);

        } while (add);
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDaySelectListener reads these static adapter views, so they are nulled when this
        // screen goes away.
        CalGridViewAdapter1.views=null;
        CalGridViewAdapter1.viewIn=null;
        CalGridViewAdapter1.viewOut=null;
    }
}
