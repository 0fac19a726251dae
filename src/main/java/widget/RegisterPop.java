/*
 * Inflates the layout into a focusable, full-width popup and wires tv_login and tv_perfect so each
 * dismisses the popup and then calls the matching Listener method. setListener must be called
 * before the popup is shown, since both handlers call the listener directly.
 */
package widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.gd95009.zhushou.R;

/**
 * The popup shown after registering, from the given layout: tv_login logs in, tv_perfect goes on
 * to complete the profile.
 */
public class RegisterPop extends PopupWindow {
    private final View anchor;
    private Listener listener;

    public interface Listener {
        void login();

        void perfect();
    }

    /* The last argument (always 0) is not used. */
    public RegisterPop(View anchor, Activity activity, int layoutRes, int type) {
        // The final true makes the popup focusable, so it takes key input and the back key
        // dismisses it.
        super(LayoutInflater.from(activity).inflate(layoutRes, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchor = anchor;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getContentView().findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.login();
            }
        });
        getContentView().findViewById(R.id.tv_perfect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.perfect();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showFromBottom(Activity activity) {
        // Bottom gravity with zero offsets pins the popup to the bottom edge of the anchor's
        // window.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
