package com.teldero.doorlock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.intelligoo.sdk.LibDevModel;
import com.intelligoo.sdk.LibInterface;

import java.util.List;

/**
 * Opens Bluetooth door locks through the intelligoo SDK. The result of a scan is reported once, on
 * the main thread: success when at least one of the given devices opened.
 */
public class DoorUnlocker {

    public interface UnlockListener {
        void onSuccess();

        void onFailure();
    }

    private final Context context;
    private final UnlockListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DoorUnlocker(Context context, UnlockListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /** Opens each given device in turn, off the main thread; an empty list fails. */
    public void scan(final List<LibDevModel> devices) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean opened = false;
                for (LibDevModel device : devices) {
                    if (LibInterface.controlDevice(context, LibInterface.OPEN_DOOR, device) == LibInterface.SUCCESS) {
                        opened = true;
                    }
                }
                final boolean success = opened;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                    }
                });
            }
        }).start();
    }
}
