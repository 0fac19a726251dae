/*
 * Every value is written as its String form, so anything read back after put is a String whatever
 * type went in.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide values in the preferences file "share_data". Putting null removes the key.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else {
            // An Integer 5 is stored as "5", not as an int preference.
            editor.putString(key, String.valueOf(object));
        }
        // commit writes to disk synchronously on the calling thread.
        editor.commit();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        // The default comes back only when the key is absent.
        Object value = sp(context).getAll().get(key);
        return value == null ? defaultObject : value;
    }
}
