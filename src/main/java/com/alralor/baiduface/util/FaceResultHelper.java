package com.alralor.baiduface.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Shows the liveness results as toasts. The result views are inflated once and reused, so the toast
 * showing one is cancelled before the next is shown.
 */
public class FaceResultHelper {
    private static WeakReference<Toast> lastToast;

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void showView(Activity activity, View view) {
        showResult(activity.getApplicationContext(), view);
    }

    public static void showResult(Context context, View view) {
        Toast last = lastToast != null ? lastToast.get() : null;
        if (last != null) {
            last.cancel();
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        lastToast = new WeakReference<>(toast);
    }
}
