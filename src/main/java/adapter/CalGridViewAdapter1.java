/*
 * Builds each calendar day cell in code, as a vertical LinearLayout holding a day-number TextView
 * and a small label TextView. Every bind first resets the cell, then marks it if its date is the
 * start or end day, and records the cell in the shared static fields.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gd95009.zhushou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Day cells of MyCalendar1 (dates "yyyy-MM-dd", "" for a blank cell). The statics are shared by
 * every month on the date screen, which repaints through them and clears them when it closes:
 * views holds all day cells, viewIn/viewOut the cells of the saved start and end days (any
 * cell until those are drawn, so the screen's first repaint has something to reset).
 */
public class CalGridViewAdapter1 extends BaseAdapter {
    /**
     * A cell is added once, when it is first bound to a non-blank date. This class never removes
     * entries.
     */
    public static List<View> views;
    public static View viewIn;
    public static View viewOut;

    private final Context context;
    private final List<String> days;
    private final String inDay, outDay;

    public CalGridViewAdapter1(Context context, List<String> days, String inDay, String outDay) {
        this.context = context;
        this.days = days;
        this.inDay = inDay;
        this.outDay = outDay;
        // The list is created only when it is null, so the adapters of several months all add to
        // one list.
        if (views == null) views = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public String getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            float d = context.getResources().getDisplayMetrics().density;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            // The height of 50 is scaled by density, so at density 2 the cell is 100 px tall.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * d)));
            TextView day = new TextView(context);
            // Setting the ids lets findViewById below reach the children of both new and recycled
            // cells.
            day.setId(R.id.tv_calendar_day);
            day.setTextSize(15);
            cell.addView(day);
            TextView label = new TextView(context);
            label.setId(R.id.tv_calendar);
            label.setTextSize(10);
            cell.addView(label);
            convertView = cell;
        }
        TextView day = convertView.findViewById(R.id.tv_calendar_day);
        TextView label = convertView.findViewById(R.id.tv_calendar);
        String date = days.get(position);
        // Characters 8–9 hold the day of the month, and parsing them drops a leading zero, so "07"
        // shows as 7.
        day.setText(date.isEmpty() ? "" : String.valueOf(Integer.parseInt(date.substring(8, 10))));
        // Colour, label and background are reset on every bind, because a recycled cell may carry
        // another date's highlight.
        day.setTextColor(context.getResources().getColor(R.color.color_default));
        label.setText("");
        convertView.setBackgroundColor(Color.WHITE);
        // Blank cells return before the static fields are touched, so they never enter views and
        // never become viewIn or viewOut.
        if (date.isEmpty()) return convertView;

        if (!views.contains(convertView)) views.add(convertView);
        if (viewIn == null) viewIn = convertView;
        if (viewOut == null) viewOut = convertView;
        // The start day is tested first. If inDay equals outDay, only the start-day label and
        // background show.
        if (date.equals(inDay)) {
            day.setTextColor(Color.WHITE);
            label.setText("入住");
            convertView.setBackgroundResource(R.mipmap.preday);
            viewIn = convertView;
        } else if (date.equals(outDay)) {
            day.setTextColor(Color.WHITE);
            label.setText("离开");
            convertView.setBackgroundResource(R.mipmap.nextday);
            viewOut = convertView;
        }
        return convertView;
    }
}
