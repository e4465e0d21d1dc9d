package com.alralor.share;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Shares text to WeChat by an Android send intent, from the activity given to init.
 */
public class ShareUtil {
    private static final String WECHAT = "com.tencent.mm";
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    public static void init(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /** Without WeChat installed, any app that takes the text may send it. */
    public static void shareText(String text) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(WECHAT);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        activity.startActivity(intent);
    }
}
