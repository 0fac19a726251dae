package utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {


    /**
     * 动态权限申请适配Android 6.0以上系统动态权限
     * @param activity activity
     * @param permissions 权限数组  eg：Manifest.permission.CAMERA  为空时直接返回true
     * 授权结果在 Activity#onRequestPermissionsResult 回调方法中
     * @return true 表示已经全部授权，这就不管了，false 没有授权，Activity会调用 Activity#onRequestPermissionsResult 方法
     *         只有完全授权才返回true,否则返回false,后续的方法就不要往下执行。
     */
    public static boolean checkPermissions(Activity activity, String... permissions) {
        // Below Android 6.0 the method returns true without checking anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> applyList = new ArrayList<>();
            // A null or empty array counts as fully granted and requests nothing.
            if (permissions == null || permissions.length == 0) {
                return true;
            }
            for (String perm : permissions) {
                if (!isHavePermissions(activity, perm)) {
                    applyList.add(perm);
                }
            }
            // Only the missing permissions are requested. A false result means the answer arrives
            // later in Activity#onRequestPermissionsResult.
            if (applyList.size() > 0) {
                applyPermissions(activity, applyList);
                return false;
            }
        }
        return true;
    }
    /**
     * 判断单个权限
     * @param activity activity
     * @param permission 权限
     */
    private static boolean isHavePermissions(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * 申请多个权限
     * @param activity activity
     * @param applyList 权限集合
     */
    private static void applyPermissions(Activity activity, List<String> applyList) {
        // Requests always use request code 1, so onRequestPermissionsResult must match on 1 to
        // tell these results apart.
        if (!applyList.isEmpty()) {
            //REQUEST_CODE 唯一不可重复
            ActivityCompat.requestPermissions(activity, applyList.toArray(new String[applyList.size()]), 1);
        }
    }

}
