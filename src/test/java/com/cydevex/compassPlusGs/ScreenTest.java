/*
 * Checks the main screen's navigation and prompts. Each drawer item starts its screen or link and
 * the drawer then closes, and store links fall back to the web when no app handles them. A rate
 * prompt appears on the 26th resume, and the calibration help popup closes on a touch. Every test
 * adds a compass sensor first. Started screens are compared by class name, links by their data
 * URI.
 */
package com.cydevex.compassPlusGs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydevex.compassPlusGS.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import host.Device;

public class ScreenTest extends AppTestCase {

    /**
     * The store link opened both by the rate item and by the rating prompt.
     */
    private static final String STORE = "market://details?id=com.cydevex.compassPlusGS";
    /**
     * The feedback form opened both by the tell-us item and by the feedback prompt.
     */
    private static final String FORM = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform?usp=pp_url";

    @Before
    public void addCompass() {
        Device.addCompass();
    }

    /**
     * Gives the class name for an explicit intent, else its data string, so screens and links
     * compare as plain strings.
     */
    private String started() {
        Intent intent = nextStarted();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void eachDrawerItemDoesItsJobAndTheDrawerCloses() throws Exception {
        start();
        // Each row pairs a drawer item id with the screen class or link it must start.
        Object[][] items = {{R.id.buy_coffie, CoffeeActivity.class.getName()},
                {R.id.compass_faces, CompassFacesActivity.class.getName()},
                {R.id.language, LanguageActivity.class.getName()}, {R.id.map_skin, MapSkinActivity.class.getName()},
                {R.id.skin, CompassSkinActivity.class.getName()}, {R.id.rate_us, STORE},
                {R.id.our_apps, "market://search?q=pub:Sample+Studio"}, {R.id.tell_us, FORM}};
        for (Object[] item : items) {
            tapDrawerItem((Integer) item[0]);
            // The drawer is still shown right after the tap and is gone after 100 ms of looper
            // time, so it closes later on the main looper rather than during the tap.
            assertEquals(View.VISIBLE, view(R.id.nav_view).getVisibility());
            assertEquals(item[1], started());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(View.GONE, view(R.id.nav_view).getVisibility());
        }
    }

    @Test
    public void storeLinksFallBackToTheWeb() throws Exception {
        start();
        // With activity checks on, an intent that no activity resolves fails, so the feedback link
        // shows the no-browser toast.
        shadowOf(Device.app()).checkActivities(true);
        tapDrawerItem(R.id.tell_us);
        assertEquals("No application can handle this request. Please install a webbrowser",
                ShadowToast.getTextOfLatestToast());
        // Registers a browser for http and https views. Store links then open as web pages: the
        // rate link on https and the developer page on http.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
        tapDrawerItem(R.id.rate_us);
        assertEquals("https://play.google.com/store/apps/details?id=com.cydevex.compassPlusGS", started());
        tapDrawerItem(R.id.our_apps);
        assertEquals("http://play.google.com/store/apps/developer?id=Sample+Studio", started());
    }

    @Test
    public void theRatePromptComesOnThe26thResumeOnly() throws Exception {
        start();
        // Start counts as resume 1, so this loop brings the count to 25 without a prompt, and the
        // next resume is the 26th.
        for (int resume = 2; resume <= 25; resume++) {
            resume();
        }
        assertEquals(null, dialog());
        resume();
        assertEquals("Enjoying Compass?", title(dialog()));
        // A positive answer to the first question leads to the rating prompt, whose positive
        // button opens the store.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        AlertDialog rating = dialog();
        assertEquals("How about a rating on the Play Store, then?", title(rating));
        click(rating, DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE, started());
        // Another resume leaves the rating dialog as the latest one, so no new prompt is raised.
        resume();
        assertEquals(rating, dialog());
    }

    @Test
    public void notEnjoyingItAsksForFeedback() throws Exception {
        // A stored count of 25 makes the first start the 26th resume, so the prompt shows at once.
        // A negative answer leads to the feedback prompt.
        Device.app().getSharedPreferences("rateCounter", Context.MODE_PRIVATE).edit().putInt("rateCount", 25).apply();
        start();
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Would you mind giving us some feedback?", title(dialog()));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(FORM, started());
    }

    @Test
    public void theCalibrationHelpClosesOnATouch() throws Exception {
        start();
        // An 80 μT field along one axis is set before the infinity button is tapped, and the tap
        // shows the calibration help popup.
        Device.magnetic(80, 0, 0);
        view(R.id.infinity).performClick();
        PopupWindow help = shadowOf(Device.app()).getLatestPopupWindow();
        assertTrue(help.isShowing());
        assertEquals(main.getString(R.string.calibrate_help), ((TextView) help.getContentView()).getText().toString());
        // A touch down at (5, 5) on the popup's content dismisses it.
        long now = SystemClock.uptimeMillis();
        help.getContentView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(help.isShowing());
    }
}
