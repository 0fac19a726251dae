package utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import assistant.home.activity.MainActivity;

import base.BaseApplication;

import com.baidu.location.BDLocation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AppUtils {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Back to MainActivity (an existing one is reused); flag 1 = session expired, 2 = refresh,
     * 3 = log in with phone/pwd (read in MainActivity.onNewIntent).
     */
    public static void toHome(Context context, Integer flag) {
        context.startActivity(homeIntent(context, flag));
    }

    public static void toHome(Context context, int flag, String phone, String pwd) {
        Intent intent = homeIntent(context, flag);
        intent.putExtra("phone", phone);
        intent.putExtra("pwd", pwd);
        context.startActivity(intent);
    }

    private static Intent homeIntent(Context context, Integer flag) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // e.g. ARouter's LoginInterceptor holds the application context
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (flag != null) intent.putExtra("flag", flag.intValue());
        return intent;
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) return info.processName;
        }
        return null;
    }

    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    /**
     * GCJ-02 to BD-09; returns "lon,lat".
     */
    public static String bd_encrypt(double lon, double lat) {
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return (z * Math.cos(theta) + 0.0065) + "," + (z * Math.sin(theta) + 0.006);
    }

    /**
     * Whether the location SDK gave a real fix (GPS, network or offline); any other type carries
     * placeholder coordinates.
     */
    public static boolean hasFix(BDLocation location) {
        int locType = location.getLocType();
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation;
    }

    /**
     * BD-09 to GCJ-02; returns "lon,lat".
     */
    public static String bd_decrypt(double lon, double lat) {
        double x = lon - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return (z * Math.cos(theta)) + "," + (z * Math.sin(theta));
    }

    /**
     * "yyyy-MM-dd HH:mm" to a Calendar (now when it does not parse).
     */
    public static Calendar string2Calendar(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * The elevator code a scanned QR text carries: the value after its last '=' (a link such as
     * ".../elevator?code=XXX"), or the whole text.
     */
    public static String getCodeFromQrcode(String result) {
        return result.substring(result.lastIndexOf('=') + 1);
    }
}
