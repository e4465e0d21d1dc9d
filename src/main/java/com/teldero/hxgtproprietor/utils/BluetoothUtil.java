/*
 * Reads and switches on the default Bluetooth adapter, returning false on devices that have none.
 */
package com.teldero.hxgtproprietor.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * 蓝牙相关的工具
 */

public class BluetoothUtil {
    /**
     * 蓝牙是否开启
     */
    public static boolean isEnabled() {
        boolean enabled;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            enabled = adapter.isEnabled();
        } else {
            enabled = false;
        }
        return enabled;
    }

    /**
     * 开启蓝牙
     */
    public static boolean enable() {
        boolean enabled;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // Returns whether the adapter accepted the request to turn on; the adapter may not be
            // on yet when this returns.
            enabled = adapter.enable();
        } else {
            enabled = false;
        }
        return enabled;
    }
}
