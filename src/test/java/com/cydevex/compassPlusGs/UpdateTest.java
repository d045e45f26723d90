/*
 * Checks the update prompt driven by a version document that VersionServer serves. A newer version
 * that is not forced is offered with a cancel button, and a forced one hides cancel and opens the
 * store. A malformed document, version code 1 or no server gives no dialog. When offline, values
 * stored in the update preferences decide whether a prompt shows.
 */
package com.cydevex.compassPlusGs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import host.Device;
import versionserver.VersionServer;

public class UpdateTest extends AppTestCase {

    /**
     * Stays null in tests that publish nothing, which stopServer checks before stopping it.
     */
    private VersionServer server;

    private void publish(String document) throws Exception {
        server = new VersionServer(System.getProperty("server.keystore"), document);
    }

    @Before
    public void addCompass() {
        Device.addCompass();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    // Starts the app and lets its update check finish
    private AlertDialog startAndCheck() throws Exception {
        start();
        // The prompt comes from the update check, so the background work must finish before the
        // latest dialog is read.
        Device.finishBackgroundWork();
        return dialog();
    }

    @Test
    public void aNewVersionIsOfferedUntilCancelled() throws Exception {
        publish("{\"appVersionCode\": 5, \"forceUpdate\": false, \"msg\": \"Bug fixes\"}");
        AlertDialog update = startAndCheck();
        assertEquals("New Update Available.", title(update));
        assertEquals("Bug fixes", shadowOf(update).getMessage().toString());
        assertEquals(View.VISIBLE, update.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        // Cancelling stores the offered version code 5. On the next start the latest dialog is no
        // longer showing, so the same version is not offered again.
        click(update, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5, main.getSharedPreferences("update", Context.MODE_PRIVATE).getInt("appVersionCode", 0));
        assertFalse(startAndCheck().isShowing());
    }

    @Test
    public void aForcedUpdateHasNoCancelAndOpensTheStore() throws Exception {
        publish("{\"appVersionCode\": 6, \"forceUpdate\": true, \"msg\": \"Required\"}");
        AlertDialog update = startAndCheck();
        assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(update, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.cydevex.compassPlusGS", nextStarted().getDataString());
    }

    @Test
    public void noDialogForABadDocumentVersionOneOrNoServer() throws Exception {
        // The document lacks its closing brace and the message. It gives no dialog, nor does
        // version code 1, nor does a stopped server.
        publish("{\"appVersionCode\": 7, \"forceUpdate\": true");
        assertEquals(null, startAndCheck());
        server.publish("{\"appVersionCode\": 1, \"forceUpdate\": true, \"msg\": \"Old\"}");
        assertEquals(null, startAndCheck());
        server.stop();
        server = null;
        assertEquals(null, startAndCheck());
    }

    @Test
    public void offlineAStoredForcedUpdateIsOffered() throws Exception {
        ConnectivityManager network = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the mobile and the Wi-Fi network info takes the device offline. With
        // nothing stored there is no dialog, but a stored forced update shows its stored message.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertEquals(null, startAndCheck());
        Device.app().getSharedPreferences("update", Context.MODE_PRIVATE).edit().putBoolean("forceUpdate", true)
                .putString("msg", "Stored").apply();
        AlertDialog update = startAndCheck();
        assertTrue(update.isShowing());
        assertEquals("Stored", shadowOf(update).getMessage().toString());
    }
}
