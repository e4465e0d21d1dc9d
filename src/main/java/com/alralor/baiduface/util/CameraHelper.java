package com.alralor.baiduface.util;

import android.hardware.Camera;

/**
 * Releases a camera that may have failed or been released already.
 */
public final class CameraHelper {
    private CameraHelper() {
    }

    public static void release(Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            camera.release();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
