// Stand-in for the Baidu face SDK's utils, which no registry serves: picks the camera preview size for a
// screen. Preview sizes are landscape, so the screen is compared long side to long side: the supported size
// closest to the screen's aspect ratio wins, the larger of two equally close ones.
package com.baidu.idl.face.platform.utils;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

public class CameraPreviewUtils {
    public static Point getBestPreview(Camera.Parameters parameters, Point screen) {
        float ratio = Math.max(screen.x, screen.y) / (float) Math.max(1, Math.min(screen.x, screen.y));
        Camera.Size current = parameters.getPreviewSize();
        Point best = new Point(current.width, current.height);
        float bestDiff = Float.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                float diff = Math.abs(size.width / (float) size.height - ratio);
                if (diff < bestDiff || (diff == bestDiff && size.width * size.height > best.x * best.y)) {
                    bestDiff = diff;
                    best.set(size.width, size.height);
                }
            }
        }
        return best;
    }
}
