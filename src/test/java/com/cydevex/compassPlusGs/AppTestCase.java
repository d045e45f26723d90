package com.cydevex.compassPlusGs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydevex.compassPlusGS.R;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import host.AddressGeocoder;
import host.Device;

// Launches the app from its start, as the host does, and reads its screen
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressGeocoder.class)
public abstract class AppTestCase {

    ActivityController<? extends Activity> controller;
    MainActivity main;

    MainActivity start() throws Exception {
        controller = Device.launch();
        return main = (MainActivity) controller.get();
    }

    <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        Device.idle();
    }

    Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    // Opens the drawer and taps the item with that id
    void tapDrawerItem(int itemId) {
        main.onMore(null);
        NavigationView nav = view(R.id.nav_view);
        CharSequence title = nav.getMenu().findItem(itemId).getTitle();
        ViewGroup rows = (ViewGroup) nav.getChildAt(1);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().equals(title)) {
                rows.getChildAt(i).performClick();
            }
        }
        Device.idle();
    }

    // Opens the activity the app started last, as Android would
    static <T extends Activity> T open(Intent intent) throws Exception {
        return (T) Device.start(intent).get();
    }

    // Taps a choice of a ChoiceActivity, which then returns to the compass
    static void choose(Activity picker, int position) {
        ViewGroup scroll = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) scroll.getChildAt(0)).getChildAt(position).performClick();
    }

    // The compass comes back to the front
    void resume() {
        controller.pause().resume();
        Device.idle();
    }
}
