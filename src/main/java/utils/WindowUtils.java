/*
 * Looks up the platform dimension status_bar_height by name, falling back to 0 when no such
 * resource id exists.
 */
package utils;

import android.content.Context;

public class WindowUtils {

    /**
     * Status bar height in px.
     */
    public static int getStateBar(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
