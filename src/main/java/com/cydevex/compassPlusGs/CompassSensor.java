/*
 * Feeds the readings of the device's orientation sensor to one OrientationListener, all through
 * static state. start looks up the sensor, keeps the listener and records whether registering
 * succeeded; each reading then goes to onOrientation and, when tipped past 45 degrees, also to the
 * side callbacks. stop uses the SensorManager that start or isSupported looked up, so one of them
 * must run before it.
 */
package com.cydevex.compassPlusGs;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

//The orientation sensor of the device whose activity MainActivity.getAppContext() hands out
public class CompassSensor {

    // Tipped further than this, the device reports the side it is tipped to.
    private static final float SIDE_ANGLE = 45f;

    private static SensorManager sensorManager;
    private static OrientationListener listener;
    private static boolean listening = false;

    private static final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float pitch = event.values[1];
            float roll = event.values[2];
            listener.onOrientation(event.values[0], pitch, roll);
            // Pitch and roll are checked separately, so one reading can fire two side callbacks:
            // pitch -50 with roll 60 calls onTop and onLeft, while exactly -45 or 45 calls
            // neither.
            if (pitch < -SIDE_ANGLE) {
                listener.onTop();
            } else if (pitch > SIDE_ANGLE) {
                listener.onBottom();
            }
            if (roll < -SIDE_ANGLE) {
                listener.onRight();
            } else if (roll > SIDE_ANGLE) {
                listener.onLeft();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private static Sensor orientationSensor() {
        sensorManager = (SensorManager) MainActivity.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        return sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public static boolean isSupported() {
        return orientationSensor() != null;
    }

    public static void start(OrientationListener orientationListener) {
        listener = orientationListener;
        Sensor sensor = orientationSensor();
        // registerListener returns false when the sensor is not supported or cannot be enabled,
        // and isListening reports that result.
        listening = sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public static boolean isListening() {
        return listening;
    }

    public static void stop() {
        listening = false;
        sensorManager.unregisterListener(sensorListener);
    }
}
