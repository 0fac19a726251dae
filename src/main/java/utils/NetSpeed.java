/*
 * Holds the previous byte count and time between calls; the first call only records them.
 */
package utils;

import android.net.TrafficStats;

/**
 * Download speed of one uid since the previous call.
 */
public class NetSpeed {
    private long lastRxBytes = -1;
    private long lastTime;

    public String getNetSpeed(int uid) {
        long now = System.currentTimeMillis();
        long rx = TrafficStats.getUidRxBytes(uid);
        if (rx == TrafficStats.UNSUPPORTED) rx = TrafficStats.getTotalRxBytes();
        // 2,048,000 new bytes over 2000 ms: 2,048,000 × 1000 / 2000 / 1024 = 1000.
        long speed = lastRxBytes < 0 || now == lastTime ? 0 : (rx - lastRxBytes) * 1000 / (now - lastTime) / 1024;
        lastRxBytes = rx;
        lastTime = now;
        return speed + " kb/s";
    }
}
