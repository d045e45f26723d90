/*
 * The device in the host: Robolectric's sensors, location and network stand in for it. The app is
 * launched from the manifest's launcher entry, as a launcher would.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

public class Device {

    private static PausedExecutorService background;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SensorManager sensors() {
        return (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
    }

    public static LocationManager locations() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Gives the device a compass: orientation and magnetic sensors. */
    public static void addCompass() {
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    /** Grants the location permission and turns GPS on, with this fix (none when null) and address. */
    public static void setLocation(Location fix, String address) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        AddressGeocoder.address = address;
    }

    public static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** Starts the launcher's activity of this app and gives its window focus. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<? extends Activity> controller =
                start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        idle();
        controller.windowFocusChanged(true);
        idle();
        return controller;
    }

    /** Starts the activity an intent names, as Android would. */
    public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lets the work the app started in the background finish, and its results arrive. */
    public static void finishBackgroundWork() {
        background.runAll();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An orientation sensor reading. */
    public static void orient(float heading, float pitch, float roll) {
        send(Sensor.TYPE_ORIENTATION, heading, pitch, roll);
    }

    /** A magnetic field reading in μT. */
    public static void magnetic(float x, float y, float z) {
        send(Sensor.TYPE_MAGNETIC_FIELD, x, y, z);
    }

    private static void send(int type, float... values) {
        Sensor sensor = sensors().getDefaultSensor(type);
        // As on a device, only the listeners of that sensor get its readings.
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
        idle();
    }
}
