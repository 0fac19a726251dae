/*
 * All views are built inside setTheDay, and each call appends a new title, header and grid, so
 * calling it twice stacks two months in one view. The grid adapter receives the saved range, and
 * taps reach the listener only for cells holding a date.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.CalGridViewAdapter1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One month of the range picker: a "yyyy年M月" title, the week header and a 7-column grid of days.
 * setInDay/setOutDay ("yyyy-MM-dd") mark the saved range and must come before setTheDay, which
 * builds the month containing the given date. A tap on a day reports the cell and its date.
 */
public class MyCalendar1 extends LinearLayout {
    /**
     * Read only when setTheDay builds the grid; changes made afterwards do not reach an existing
     * grid.
     */
    private String inDay, outDay;
    private OnDaySelectListener listener;

    public interface OnDaySelectListener {
        void onDaySelectListener(View view, String date);
    }

    public MyCalendar1(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public void setInDay(String inDay) {
        this.inDay = inDay;
    }

    public void setOutDay(String outDay) {
        this.outDay = outDay;
    }

    public void setOnDaySelectListener(OnDaySelectListener listener) {
        this.listener = listener;
    }

    public void setTheDay(Date date) {
        // A null date builds nothing, leaving the view empty.
        if (date == null) return;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // On the 1st, DAY_OF_WEEK below gives the weekday the month starts on.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);

        TextView title = new TextView(getContext());
        // The month number is unpadded, so month 3 shows as 3月 rather than 03月.
        title.setText(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(cal.getTime()));
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, pad, 0, pad);
        addView(title);

        LinearLayout week = new LinearLayout(getContext());
        for (String w : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = new TextView(getContext());
            tv.setText(w);
            tv.setGravity(Gravity.CENTER);
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);

        // Blank cells ("") fill the days before the 1st.
        List<String> days = new ArrayList<>();
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so a month starting on Wednesday (4) gets three
        // blanks, lining up with the Sunday-first header.
        for (int i = 1; i < cal.get(Calendar.DAY_OF_WEEK); i++) days.add("");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // getActualMaximum gives the real length, such as 29 for a leap-year February.
        int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= max; i++) {
            cal.set(Calendar.DAY_OF_MONTH, i);
            days.add(format.format(cal.getTime()));
        }
        final CalGridViewAdapter1 adapter = new CalGridViewAdapter1(getContext(), days, inDay, outDay);
        // MyGridView measures every row at full height, so the month is not cut off inside a
        // scrolling parent.
        GridView grid = new MyGridView(getContext());
        grid.setNumColumns(7);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String day = adapter.getItem(position);
                // Blank offset cells are skipped; the listener gets the tapped cell view and the
                // item's string.
                if (!day.isEmpty() && listener != null) listener.onDaySelectListener(view, day);
            }
        });
        addView(grid);
    }
}
