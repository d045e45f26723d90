/*
 * Launches the app on a device with a compass and checks its first screen: nothing is logged under
 * the "exception" tag, nav_view and toolbar are gone, removeAds and the tooltip show, and the
 * tooltip is gone once four seconds of main-looper time have passed.
 */
package com.cydevex.compassPlusGs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cydevex.compassPlusGS.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import host.Device;

public class AppStartTest extends AppTestCase {

    @Test
    public void theCompassScreenOpensWhole() throws Exception {
        Device.addCompass();
        start();
        assertTrue(ShadowLog.getLogsForTag("exception").isEmpty());
        assertEquals(View.GONE, view(R.id.nav_view).getVisibility());
        assertEquals(View.GONE, view(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.removeAds).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tooltip).getVisibility());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.GONE, view(R.id.tooltip).getVisibility());
    }
}
