// Replacement of Android-PickerView 4.x's OnTimeSelectListener for this build: receives the chosen date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
