/*
 * Wraps runtime-permission checks and requests. checkPermissions answers without asking the user.
 * requestPermissions and requestPermissionsWithCode ask the user, and isAllGranted reads the
 * result arrays that come back with the request code.
 */
package com.teldero.hxgtproprietor.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /**
     * 系统版本是否不低于23
     */
    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 检测权限列表
     *
     * @param context 上下文
     * @param ps      权限列表
     * @return 是否全部授权
     */
    public static boolean checkPermissions(Context context, String... ps) {
        boolean pass = true;
        // Returns true below API 23, where permissions are granted at install, and also for a null
        // or empty list. The loop stops at the first permission not granted.
        if (isMarshmallow() && ps != null && ps.length != 0) {
            for (String p : ps) {
                int permissionState = ContextCompat.checkSelfPermission(context, p);
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    pass = false;
                    break;
                }
            }
        }
        return pass;
    }

    /**
     * 判断是否授权所有权限
     */
    public static boolean isAllGranted(String[] permissions, int[] grantResults) {
        // grantResults is matched to permissions by position and must be at least as long; empty
        // arrays give true.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * 请求权限
     *
     * @param permissions 权限数组
     */
    public static void requestPermissions(Activity activity, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 1);  //自定义常量,任意整型常量
    }

    /**
     * The requestCode comes back in the Activity's permission result callback, which lets the
     * caller tell several requests apart.
     */
    public static void requestPermissionsWithCode(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
