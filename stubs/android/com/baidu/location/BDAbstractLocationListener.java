// Stand-in for Baidu Location SDK's BDAbstractLocationListener (a device) in this build: receives the fix LocationClient delivers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
