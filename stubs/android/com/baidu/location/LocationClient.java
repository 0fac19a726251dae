// Stand-in for Baidu Location SDK's LocationClient (a device) in this build: start() delivers one fix on the main thread from
// System properties "zhushou.location" = "lat,lng" and "zhushou.city" = "name,cityCode".
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() posts one fix to the main looper, read from system properties with defaults, and drops
 * it if stop() comes first. Unlike Baidu's SDK, it ignores the scan span and never repeats.
 */
public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                String[] p = System.getProperty("zhushou.location", "23.105760,113.331068").split(",");
                String[] c = System.getProperty("zhushou.city", "太原市,176").split(",");
                BDLocation location = new BDLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()),
                        c[0], c[1], option.needAddress ? "中国" + c[0] : null);
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
