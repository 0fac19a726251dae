// Stand-in for Baidu Map SDK's SDKInitializer (a renderer) in this build: nothing to load, there is no native map engine.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
