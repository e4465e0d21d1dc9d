/*
 * Shows messages through one shared Toast, so a new message replaces the visible text instead of
 * queuing another toast.
 */
package com.teldero.hxgtproprietor.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 单例设计模式，防止toast重复出现
 */
public class ToastUtil {
    private static volatile Toast toast = null;

    public static void showToastRes(Context context, int resId) {
        if (toast == null) {
            // Built from the application context so the cached toast does not hold an Activity.
            // The long duration set here applies to both methods.
            toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }
    public static void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
