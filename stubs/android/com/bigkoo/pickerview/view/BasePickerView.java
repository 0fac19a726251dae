// Replacement of Android-PickerView 4.x's BasePickerView for this build: a bottom dialog holding the wheels (NumberPickers) under the caller's layout (in its container with the given id when it has one) or under a 取消/确定 bar.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    private final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options, String containerId) {
        this.options = options;
        Context context = options.context;
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, root, false);
            root.addView(custom);
            int id = context.getResources().getIdentifier(containerId, "id", context.getPackageName());
            View container = id == 0 ? null : custom.findViewById(id);
            if (container instanceof ViewGroup) ((ViewGroup) container).addView(wheels);
            else root.addView(wheels);
            options.customListener.customLayout(custom);
        } else {
            LinearLayout bar = new LinearLayout(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            bar.setPadding(pad, pad, pad, pad);
            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> dismiss());
            bar.addView(cancel);
            bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
            TextView submit = new TextView(context);
            submit.setText("确定");
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            bar.addView(submit);
            root.addView(bar);
            root.addView(wheels);
        }
        // Here the picker is always a Dialog at the bottom of the screen, whereas the library,
        // unless set to dialog mode, adds the picker to the activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected NumberPicker addWheel(int min, int max) {
        NumberPicker wheel = new NumberPicker(options.context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below Android 10 the wheels keep NumberPicker's own text size and colour, because its
        // setters only exist from API 29; the library's wheels take both on any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                    options.context.getResources().getDisplayMetrics()));
            if (options.textColorCenter != 0) wheel.setTextColor(options.textColorCenter);
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Hands the wheels' current choice to the select listener. */
    public abstract void returnData();

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
