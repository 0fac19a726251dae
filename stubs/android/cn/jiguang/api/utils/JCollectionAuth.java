// Stand-in for JCore's JCollectionAuth (an outside service) in this build: records the consent that JPushInterface.init honours.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putBoolean("auth", auth).apply();
    }
}
