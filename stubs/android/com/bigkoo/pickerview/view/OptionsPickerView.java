// Replacement of Android-PickerView 4.x's OptionsPickerView for this build: one wheel over setPicker's items; returnData() gives the chosen index to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options, "optionspicker");
        wheel = addWheel(0, 0);
    }

    public void setPicker(List<T> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMaxValue(Math.max(0, names.length - 1));
        if (names.length > 0) wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }

    @Override
    public void returnData() {
        options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, null);
    }
}
