// Stand-in for JPush's JPushInterface (an outside service) in this build: no push server; values are kept in local preferences, a push is a broadcast with the ACTION_*/EXTRA_* below.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
    }

    /** Registers this device: its id comes from ANDROID_ID (a random one where there is none), only with collection allowed. */
    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.getBoolean("auth", true) || sp.contains("rid")) {
            return;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        sp.edit().putString("rid", id != null ? id : UUID.randomUUID().toString()).apply();
    }

    /** "" until init has registered the device, as the SDK does. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("rid", "");
    }

    public static void setBadgeNumber(Context context, int num) {
        prefs(context).edit().putInt("badge", num).apply();
    }
}
