// Replacement of Android-PickerView 4.x's TimePickerView for this build: wheels for the fields setType chose, kept within setRangDate (default 1900..2100); returnData() gives the chosen Date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar value = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        if (options.startDate != null) start.setTimeInMillis(options.startDate.getTimeInMillis());
        else start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        if (options.endDate != null) end.setTimeInMillis(options.endDate.getTimeInMillis());
        else end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        // Here the month, day and time wheels always span their full ranges, and write() pulls a
        // choice outside setRangDate back to the nearest bound; the library narrows the wheels at
        // the range ends instead.
        int[][] ranges = {{start.get(Calendar.YEAR), end.get(Calendar.YEAR)}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            wheels[i] = addWheel(ranges[i][0], ranges[i][1]);
            wheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> read());
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        value.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        value.set(Calendar.MILLISECOND, 0);
        write();
    }

    private void read() {
        Calendar c = (Calendar) value.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        int day = wheels[2] != null ? wheels[2].getValue() : value.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        value.setTimeInMillis(c.getTimeInMillis());
        write();
    }

    private void write() {
        if (value.before(start)) value.setTimeInMillis(start.getTimeInMillis());
        if (value.after(end)) value.setTimeInMillis(end.getTimeInMillis());
        if (wheels[2] != null) wheels[2].setMaxValue(value.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) wheels[i].setValue(value.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    @Override
    public void returnData() {
        // Gives null as the view, where the library passes the view that was clicked.
        options.timeSelectListener.onTimeSelect(value.getTime(), null);
    }
}
