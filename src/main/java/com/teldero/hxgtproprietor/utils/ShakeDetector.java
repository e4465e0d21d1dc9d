/*
 * Detects shakes from the accelerometer and notifies one ShakeListener. All state is static. start
 * caches the SensorManager, stores the listener and registers the shared sensor callback, and stop
 * unregisters that callback, so readings flow only between the two calls. A later start replaces
 * the listener for every caller.
 */
package com.teldero.hxgtproprietor.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

/**
 * 加速度传感器帮助类
 */

public class ShakeDetector {
    private static String tag = "SensorUtil";
    private static SensorManager sensorManager = null;
    private static ShakeListener listener = null;

    /**
     * Keeps the last absolute axis readings and their sum between events.
     */
    private static SensorEventListener sensorListener = new SensorEventListener() {

        private float lastX = 0.0f;
        private float lastY = 0.0f;
        private float lastZ = 0.0f;
        private float sum = 0.0f;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {

            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {    //加速度传感器
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                lastX = Math.abs(x);
                lastY = Math.abs(y);
                lastZ = Math.abs(z);

                // Values are in m/s². At rest one axis reads about 9.8 and the sum stays near
                // that, so nothing fires. x=12, y=8, z=6 gives a sum of 26 and fires. One shake
                // can fire several times, once per event above the thresholds.
                sum = Math.abs(x) + Math.abs(y) + Math.abs(z);

                // 任一轴超过11且三轴之和超过24时视为摇动
                if ((lastX > 11 || lastY > 11 || lastZ > 11) && sum > 24) {
                    Log.e(tag, lastX + "");
                    Log.e(tag, lastY + "");
                    Log.e(tag, lastZ + "");
                    Log.e(tag, "value = " + sum);
                    if (listener != null) {
                        listener.onShake();
                    }
                }

            }
        }
    };

    public static void start(Context context, ShakeListener listener) {
        // The manager is looked up once and reused on later starts.
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            ShakeDetector.listener = listener;
            sensorManager.registerListener(sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    public interface ShakeListener {
        void onShake();
    }
}
