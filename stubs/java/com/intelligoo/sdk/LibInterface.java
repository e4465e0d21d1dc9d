// Stand-in for the intelligoo Bluetooth door-lock SDK, which no registry serves: the lock control call.
// No Bluetooth device exists here: a device "opens" when its serial, MAC address and key are all set,
// and the serials of the devices opened are kept (getOpened).
package com.intelligoo.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibInterface {
    public static final int OPEN_DOOR = 0;
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;

    private static final List<String> opened = new ArrayList<>();

    /** Runs the operation on the device and answers SUCCESS or FAILURE (blocks while it runs). */
    public static int controlDevice(Context context, int operation, LibDevModel device) {
        if (operation != OPEN_DOOR || isBlank(device.devSn) || isBlank(device.devMac) || isBlank(device.eKey)) {
            return FAILURE;
        }
        synchronized (opened) {
            opened.add(device.devSn);
        }
        return SUCCESS;
    }

    public static List<String> getOpened() {
        synchronized (opened) {
            return new ArrayList<>(opened);
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
