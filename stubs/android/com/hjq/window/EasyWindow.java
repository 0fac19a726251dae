// Replacement of EasyWindow 10.x's EasyWindow for this build: shows a layout in a non-modal window centred over the activity (added to its WindowManager) until cancelAll().
package com.hjq.window;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class EasyWindow {
    private static final List<EasyWindow> SHOWING = new ArrayList<>();

    private final Activity activity;
    private View contentView;

    private EasyWindow(Activity activity) {
        this.activity = activity;
    }

    public static EasyWindow with(Activity activity) {
        return new EasyWindow(activity);
    }

    public EasyWindow setContentView(int layoutId) {
        contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        return this;
    }

    public EasyWindow show() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        // Nothing ties the window to the activity's lifecycle here, so it stays until cancelAll();
        // the library removes it when the activity is destroyed.
        activity.getWindowManager().addView(contentView, params);
        SHOWING.add(this);
        return this;
    }

    public static void cancelAll() {
        for (EasyWindow w : SHOWING) {
            if (w.contentView.isAttachedToWindow()) w.activity.getWindowManager().removeView(w.contentView);
        }
        SHOWING.clear();
    }
}
