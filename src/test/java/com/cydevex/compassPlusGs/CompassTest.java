/*
 * Drives the compass screen with sensor readings from Device and checks what it shows: the heading
 * text, its direction sector, the dial rotation, the field strength, the level dot, the alert on a
 * device without a compass and the stop and restart of the sensor on pause and resume.
 */
package com.cydevex.compassPlusGs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.cydevex.compassPlusGS.R;

import org.junit.Test;

import host.Device;

public class CompassTest extends AppTestCase {

    @Test
    public void headingTurnsTheDialAndNamesTheDirection() throws Exception {
        Device.addCompass();
        start();
        // The north label's position before any reading, to show that a heading moves it.
        float northX = view(R.id.north).getTranslationX();
        Device.orient(135, 0, 0);
        assertEquals("135°", text(R.id.txt_azimuth));
        assertEquals("SE", text(R.id.where));
        // The dial turns against the heading, so 135 degrees gives a rotation of -135.
        assertEquals(-135f, view(R.id.img_compass).getRotation(), 0f);
        assertNotEquals(northX, view(R.id.north).getTranslationX(), 1f);
        // 359.6 shows as 0°, not 360°, and counts as north.
        Device.orient(359.6f, 0, 0);
        assertEquals("0°", text(R.id.txt_azimuth));
        assertEquals("N", text(R.id.where));
    }

    @Test
    public void eachHeadingFallsInOneSector() throws Exception {
        Device.addCompass();
        start();
        // Each pair tests a sector edge: north runs up to 10 and from 350, the diagonals span 70
        // whole degrees such as northeast from 11 to 80, and east, south and west span 20, such as
        // east from 81 to 100.
        Object[][] sectors = {{10, "N"}, {11, "NE"}, {80, "NE"}, {81, "E"}, {100, "E"}, {101, "SE"}, {170, "SE"},
                {171, "S"}, {190, "S"}, {191, "SW"}, {260, "SW"}, {261, "W"}, {280, "W"}, {281, "NW"}, {349, "NW"},
                {350, "N"}};
        for (Object[] sector : sectors) {
            Device.orient((Integer) sector[0], 0, 0);
            assertEquals("heading " + sector[0], sector[1], text(R.id.where));
        }
    }

    @Test
    public void onlyAFieldStrictlyBetween20And70IsNormal() throws Exception {
        Device.addCompass();
        start();
        TextView strength = view(R.id.magnatic);
        View calibrate = view(R.id.infinity);
        // A field of (30, 40, 0) has magnitude √(30² + 40²) = 50 μT, inside the normal range, so
        // the text is white and the calibrate view hidden.
        Device.magnetic(30, 40, 0);
        assertEquals("STRENGTH \n50 μT", strength.getText().toString());
        assertEquals(Color.WHITE, strength.getCurrentTextColor());
        assertEquals(View.INVISIBLE, calibrate.getVisibility());
        // The bounds themselves are abnormal: 20 and 70 turn the text red and show the calibrate
        // view, while 21 and 69 do not.
        float[][] readings = {{20, 0, 0}, {21, 0, 0}, {69, 0, 0}, {70, 0, 0}, {80, 0, 0}};
        boolean[] normal = {false, true, true, false, false};
        for (int i = 0; i < readings.length; i++) {
            Device.magnetic(readings[i][0], readings[i][1], readings[i][2]);
            assertEquals(normal[i] ? Color.WHITE : Color.RED, strength.getCurrentTextColor());
            assertEquals(normal[i] ? View.INVISIBLE : View.VISIBLE, calibrate.getVisibility());
        }
        // The calibrate view blinks with the activity's own repeating animation.
        assertSame(main.blinkAnimation, calibrate.getAnimation());
        assertTrue(main.blinkAnimation.getRepeatCount() != 0);
    }

    @Test
    public void theLevelDotMovesWithinItsLimit() throws Exception {
        Device.addCompass();
        start();
        View dot = view(R.id.greendot);
        Device.orient(0, 10, -20);
        // The dot moves one unit per degree away from its offset, pitch along y and roll along x.
        assertEquals(main.dotOffsetY + 10, dot.getY(), 0.01f);
        assertEquals(main.dotOffsetX - 20, dot.getX(), 0.01f);
        Device.orient(0, 65, -65);
        assertEquals(main.dotOffsetY + 65, dot.getY(), 0.01f);
        assertEquals(main.dotOffsetX - 65, dot.getX(), 0.01f);
        // Past 65 degrees either way the dot stops at the limit: pitch 80 and roll -66 place it
        // where 65 and -65 do.
        Device.orient(0, 80, -66);
        assertEquals(main.dotOffsetY + 65, dot.getY(), 0.01f);
        assertEquals(main.dotOffsetX - 65, dot.getX(), 0.01f);
    }

    @Test
    public void withoutACompassTheAlertEndsTheScreen() throws Exception {
        start();
        AlertDialog alert = dialog();
        // With no sensors added, the screen shows an alert that cannot be cancelled, and its
        // negative button finishes the activity.
        assertEquals("Your device doesn't support the Compass.", shadowOf(alert).getMessage().toString());
        assertFalse(shadowOf(alert).isCancelable());
        click(alert, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pausingStopsTheSensorsAndResumingStartsThem() throws Exception {
        Device.addCompass();
        start();
        assertTrue(CompassSensor.isListening());
        controller.pause();
        assertFalse(CompassSensor.isListening());
        Device.orient(135, 0, 0);
        // While paused, readings are not shown, so the azimuth text stays empty.
        assertEquals("", text(R.id.txt_azimuth));
        controller.resume();
        Device.orient(135, 0, 0);
        assertEquals("135°", text(R.id.txt_azimuth));
    }
}
