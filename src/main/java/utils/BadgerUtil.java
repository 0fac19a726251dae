/*
 * Keeps the badge count across restarts. The add and remove methods read the stored value, adjust
 * it, save it and push it to the launcher; updateBadger pushes the stored count again without
 * changing it.
 */
package utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mmkv.MMKV;

/**
 * The launcher badge: its count is kept in MMKV and set through JPush.
 */
public class BadgerUtil {

    private static void setBadger(Context context, int num) {
        MMKV.defaultMMKV().encode(MMKVConstant.BADGER_NUM, num);
        JPushInterface.setBadgeNumber(context, num);
    }

    private static int getBadger() {
        return MMKV.defaultMMKV().decodeInt(MMKVConstant.BADGER_NUM, 0);
    }

    public static void addOneBadger(Context context) {
        setBadger(context, getBadger() + 1);
    }

    public static void removeOneBadger(Context context) {
        // The count is clamped at zero, e.g. a stored 0 stays 0 instead of becoming -1.
        setBadger(context, Math.max(getBadger() - 1, 0));
    }

    public static void updateBadger(Context context) {
        JPushInterface.setBadgeNumber(context, getBadger());
    }
}
