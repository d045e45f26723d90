/*
 * Checks how the main screen shows a location fix as degrees, minutes and seconds, shows its
 * address, and adds both to the shared text. Further tests cover the loader shown while no fix has
 * come, location updates stopping on pause, and the world button. That button leads to the
 * location settings or the permission request when location is off or not granted. Device sets the
 * fix and the address before start.
 */
package com.cydevex.compassPlusGs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import com.cydevex.compassPlusGS.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import host.Device;

public class LocationTest extends AppTestCase {

    /**
     * The base share text. The second test shows it is sent alone when no address is known, even
     * when a fix is shown.
     */
    private static final String SHARED = "Compass \n\nI use this app and it is very cool. You should give it a try too! \n\n"
            + "https://play.google.com/store/apps/details?id=com.cydevex.compassPlusGS";

    /**
     * Triggers sharing and checks that it sends plain text, then returns that text.
     */
    private String shared() {
        main.onShare(null);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void thePositionAndAddressShowAndAreShared() throws Exception {
        // 48.8584 gives 48°, then 0.8584 × 60 = 51.504 gives 51', then 0.504 × 60 = 30.24 gives
        // 30". Likewise 2.2945 gives 17'40".
        Device.setLocation(Device.fix(48.8584, 2.2945), "5 Avenue Anatole France, Paris");
        start();
        assertEquals("48°51'30\" N\n2°17'40\" E", text(R.id.latlong));
        assertEquals("5 Avenue Anatole France, Paris", text(R.id.address));
        // Once a fix is shown, the loader is fully transparent and the world button is hidden.
        assertEquals(0f, view(R.id.loader).getAlpha(), 0f);
        assertEquals(View.GONE, view(R.id.world).getVisibility());
        assertEquals(SHARED + " \n\nMY CURRENT ADDRESS : 5 Avenue Anatole France, Paris\n\n"
                + "MY CURRENT LOCATION : 48°51'30\" N\n2°17'40\" E", shared());
    }

    @Test
    public void southAndWestAreNamedAndNoAddressIsNotShared() throws Exception {
        // Negative latitude and longitude show as S and W without the sign. A null address leaves
        // the address view empty and adds nothing to the share text.
        Device.setLocation(Device.fix(-33.8568, -70.6693), null);
        start();
        assertEquals("33°51'24\" S\n70°40'9\" W", text(R.id.latlong));
        assertEquals("", text(R.id.address));
        assertEquals(SHARED, shared());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aDecimalCommaLocaleShowsThePositionToo() throws Exception {
        Device.setLocation(Device.fix(52.5163, 13.3777), "Pariser Platz, 10117 Berlin");
        start();
        assertEquals("52°30'59\" N\n13°22'40\" E", text(R.id.latlong));
    }

    @Test
    public void withoutAFixTheLoaderShowsUntilOneArrives() throws Exception {
        // With no fix, the loader is opaque, the position is empty, and an update listener is
        // registered.
        Device.setLocation(null, null);
        start();
        assertEquals(1f, view(R.id.loader).getAlpha(), 0f);
        assertEquals("", text(R.id.latlong));
        assertFalse(shadowOf(Device.locations()).getLocationUpdateListeners().isEmpty());
        // After a pause and 3 seconds of main looper time, no listener remains, so updates stop
        // while the screen is paused.
        controller.pause();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(shadowOf(Device.locations()).getLocationUpdateListeners().isEmpty());
        controller.resume();
        // After resuming, a simulated fix is shown within a second of looper time and the loader
        // is hidden.
        shadowOf(Device.locations()).simulateLocation(Device.fix(-33.8568, 151.2153));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("33°51'24\" S\n151°12'55\" E", text(R.id.latlong));
        assertEquals(0f, view(R.id.loader).getAlpha(), 0f);
        // Once a fix has arrived, a further resume registers no listener.
        resume();
        assertTrue(shadowOf(Device.locations()).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void locationOffAsksForTheSettingsScreen() throws Exception {
        // Permission is granted but both the GPS and network providers are off. The world button
        // shows, and tapping it starts the location settings for a result with request code 100.
        shadowOf(Device.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(Device.locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Device.locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        start();
        assertEquals(View.VISIBLE, view(R.id.world).getVisibility());
        assertEquals("", text(R.id.latlong));
        view(R.id.world).performClick();
        Device.idle();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(100, settings.requestCode);
        // The fix is set before the result comes back, so handling the result shows the position
        // and hides the world button.
        Device.setLocation(Device.fix(48.8584, 2.2945), null);
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals("48°51'30\" N\n2°17'40\" E", text(R.id.latlong));
        assertEquals(View.GONE, view(R.id.world).getVisibility());
    }

    @Test
    public void withoutPermissionItIsAskedForFirst() throws Exception {
        // Without permission, start requests fine location and shows no position, even though a
        // last known GPS fix exists. After the grant, tapping the world button shows that fix.
        shadowOf(Device.locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(Device.locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, Device.fix(48.8584, 2.2945));
        start();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.VISIBLE, view(R.id.world).getVisibility());
        assertFalse(text(R.id.latlong).contains("N"));
        shadowOf(Device.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        view(R.id.world).performClick();
        assertEquals("48°51'30\" N\n2°17'40\" E", text(R.id.latlong));
    }
}
