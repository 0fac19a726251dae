package utils;

public class FastClickUtils {
    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * False for a click within a second of the last accepted one.
     */
    public static boolean validClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) return false;
        lastClickTime = now;
        return true;
    }
}
