/*
 * Polls a NetSpeed on a daemon Timer thread and posts each reading to the handler, so the
 * handler's thread receives the text. Set delay and period with the chained setters before
 * startSpeedTimer; stopSpeedTimer ends polling.
 */
package utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Sends the app's download speed (a String, what = 101010) to the handler every period.
 */
public class NetSpeedTimer {
    private static final int NET_SPEED_WHAT = 101010;
    private final NetSpeed netSpeed;
    private final Handler handler;
    /**
     * The app's own uid, so readings cover this app's traffic.
     */
    private final int uid;
    private long delayTime;
    private long periodTime;
    private Timer timer;

    public NetSpeedTimer(Context context, NetSpeed netSpeed, Handler handler) {
        this.netSpeed = netSpeed;
        this.handler = handler;
        this.uid = context.getApplicationInfo().uid;
    }

    public NetSpeedTimer setDelayTime(long delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public NetSpeedTimer setPeriodTime(long periodTime) {
        this.periodTime = periodTime;
        return this;
    }

    public void startSpeedTimer() {
        // Stopping first means a restart never leaves two timers posting.
        stopSpeedTimer();
        timer = new Timer(true);
        // Timer.schedule rejects a period of zero or less, so setPeriodTime must be given a
        // positive value first.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage(NET_SPEED_WHAT, netSpeed.getNetSpeed(uid));
                handler.sendMessage(msg);
            }
        }, delayTime, periodTime);
    }

    public void stopSpeedTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Readings already queued but not yet handled are discarded too.
        handler.removeMessages(NET_SPEED_WHAT);
    }
}
