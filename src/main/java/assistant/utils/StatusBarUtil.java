/*
 * Colors the status bar and sets its icon shade through the activity window. setColor blends a
 * color toward black, and statusBar applies it after clearing the translucent flag.
 * setTransparentForImageViewInFragment lays content out under a transparent bar and pushes one
 * view down to clear it. The two mode methods only toggle the light-bar flag and keep the other
 * flags.
 */
package assistant.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import utils.WindowUtils;

public class StatusBarUtil {

    /**
     * Status bar in color, darkened by alpha (0-255).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        // alpha 0 keeps the color and 255 gives black; alpha 51 scales each channel by 0.8, so 200
        // becomes 160.
        float a = 1 - alpha / 255f;
        int r = (int) (Color.red(color) * a + 0.5), g = (int) (Color.green(color) * a + 0.5), b = (int) (Color.blue(color) * a + 0.5);
        statusBar(activity, Color.rgb(r, g, b));
    }

    private static void statusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor takes effect only with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Transparent status bar over the content; needOffsetView (may be null) moves down by its height.
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        statusBar(activity, Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Adds to the existing margin, so calling this twice on the same view moves it down
            // twice.
            lp.topMargin += WindowUtils.getStateBar(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }

    /**
     * Dark status bar icons (for a light bar).
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light status bar icons (for a dark bar).
     */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
