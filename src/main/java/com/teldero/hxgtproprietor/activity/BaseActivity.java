/*
 * Common base for the app's screens. onCreate sets the context and self fields that subclasses
 * use. getResources returns resources with a default configuration applied. ActivityHandler
 * forwards messages to the abstract handleMessage through a weak reference. Any handler a subclass
 * stores in the handler field has its queue cleared in onDestroy.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * Base for the app's screens. It holds the application context and a self reference, plus an
 * optional handler cleared on destroy. Subclasses must implement handleMessage even when they
 * send no messages.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the application context, not the activity, and stays null until onCreate has run.
     */
    protected Context context = null;
    protected BaseActivity activity = null;
    /**
     * Never assigned here; a subclass that sets it gets its pending messages removed on destroy.
     */
    protected Handler handler = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getApplicationContext();
        this.activity = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    protected abstract void handleMessage(Message msg);

    @Override
    protected void onDestroy() {
        if (this.handler != null) {
            // A null token removes every pending callback and message on this handler.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Each call applies a default Configuration, so text is drawn at the default font scale
        // whatever the system setting is.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    public static class ActivityHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while messages are still queued;
         * messages that arrive after collection are dropped.
         */
        private WeakReference<BaseActivity> activityRef;

        public ActivityHandler(BaseActivity activity) {
            super();
            this.activityRef = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
