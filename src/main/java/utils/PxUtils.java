/*
 * Converts dp and sp to pixels and reads the screen width; the context-free dp2px uses the system
 * resources' density.
 */
package utils;

import android.content.Context;
import android.content.res.Resources;

public class PxUtils {

    /**
     * dp to px with the system display density.
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5, so
        // 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
