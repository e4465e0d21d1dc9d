/*
 * Passes the permission check and request straight to PermissionUtil, and judges the grantResults
 * of a request with it too.
 */
package com.alralor.baiduface.util;

import android.app.Activity;

import com.teldero.hxgtproprietor.permission.PermissionUtil;

/**
 * Runtime permissions of the liveness screen (the result's request code is not read).
 */
public class PermissionHelper {

    public static boolean hasPermissions(Activity activity, String[] permissions) {
        return PermissionUtil.checkPermissions(activity, permissions);
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        PermissionUtil.requestPermissions(activity, permissions);
    }

    /**
     * An empty grantResults array returns false before PermissionUtil is consulted, so getting no
     * result counts as not granted.
     */
    public static boolean verifyPermissions(String[] permissions, int[] grantResults) {
        return grantResults.length > 0 && PermissionUtil.isAllGranted(permissions, grantResults);
    }
}
