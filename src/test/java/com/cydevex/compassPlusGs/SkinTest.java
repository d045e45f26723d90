/*
 * Checks the face and skin screens opened from the drawer. A chosen face sets the dial drawable
 * and whether the direction labels show. A chosen skin sets the main view's background to a
 * colour, a bundled picture or a picture the user picks. Drawables are matched by the resource id
 * they were created from. A picked picture survives a resume, and an empty image_data preference
 * leaves the background unchanged.
 */
package com.cydevex.compassPlusGs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.cydevex.compassPlusGS.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import host.Device;

public class SkinTest extends AppTestCase {

    /**
     * Index in the skin list of the first bundled picture.
     */
    private static final int FIRST_PICTURE = 5;
    /**
     * Index of the skin row that asks the user for a picture of their own.
     */
    private static final int OWN_PICTURE = 13;

    /**
     * Reads, through the Robolectric shadow, the resource id the drawable was created from.
     */
    private int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private Activity openFromDrawer(int itemId) throws Exception {
        tapDrawerItem(itemId);
        return open(nextStarted());
    }

    @Test
    public void theChosenFaceShowsWithOrWithoutLabels() throws Exception {
        Device.addCompass();
        start();
        // Face 2 shows dialor3 with the north and angle labels fully transparent, and face 0
        // brings the labels back.
        choose(openFromDrawer(R.id.compass_faces), 2);
        resume();
        assertEquals(R.drawable.dialor3, resourceOf(view(R.id.img_compass).getBackground()));
        assertEquals(0f, view(R.id.north).getAlpha(), 0f);
        assertEquals(0f, view(R.id.twelfthAngle).getAlpha(), 0f);
        choose(openFromDrawer(R.id.compass_faces), 0);
        resume();
        assertEquals(R.drawable.cam_arrow, resourceOf(view(R.id.img_compass).getBackground()));
        assertEquals(1f, view(R.id.north).getAlpha(), 0f);
    }

    @Test
    public void theChosenColourOrPictureIsTheBackground() throws Exception {
        start();
        // FIRST_PICTURE + 5 = index 10, which gives the earth picture.
        choose(openFromDrawer(R.id.skin), FIRST_PICTURE + 5);
        resume();
        assertEquals(R.drawable.earth, resourceOf(view(R.id.main).getBackground()));
        choose(openFromDrawer(R.id.skin), 1);
        resume();
        assertEquals(Color.parseColor("#0d47a1"), ((ColorDrawable) view(R.id.main).getBackground()).getColor());
    }

    @Test
    public void anOwnPictureIsKeptAndShown() throws Exception {
        start();
        Activity skins = openFromDrawer(R.id.skin);
        // The own-picture row asks for any image through ACTION_GET_CONTENT. A cancelled pick
        // keeps the skin screen open.
        choose(skins, OWN_PICTURE);
        ShadowActivity.IntentForResult pick = shadowOf(skins).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(skins).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertFalse(skins.isFinishing());
        Drawable before = view(R.id.main).getBackground();

        // Encodes a 7×5 PNG and serves it at a content URI. An OK result then lets the skin screen
        // read it and finish, and after resume the main screen shows it at that size.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://pictures/1");
        shadowOf(skins.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(skins).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(skins.isFinishing());
        resume();
        Bitmap shown = ((BitmapDrawable) view(R.id.main).getBackground()).getBitmap();
        assertEquals(7, shown.getWidth());
        assertEquals(5, shown.getHeight());

        // An empty stored picture leaves the background as it is
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("image_data", "").apply();
        // Restoring the earlier drawable first lets assertSame show that the resume did not
        // replace it.
        main.findViewById(R.id.main).setBackground(before);
        resume();
        assertSame(before, view(R.id.main).getBackground());
    }
}
