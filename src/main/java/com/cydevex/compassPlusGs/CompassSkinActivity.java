/*
 * Offers five colour swatches, eight built-in pictures and a last row for the user's own picture
 * in one list, and saves the pick into the compass settings before closing. The position decides
 * the kind: 0 to 4 are colours, 5 to 12 pictures, and 13 opens the system picker, whose result
 * comes back through onActivityResult.
 */
package com.cydevex.compassPlusGs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.cydevex.compassPlusGS.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

//Choose the background: a colour, a built-in picture or a picture of the user's own
public class CompassSkinActivity extends ChoiceActivity {

    private static final String[] COLORS = {"#000000", "#0d47a1", "#1b5e20", "#4a148c", "#b71c1c"};
    // MainActivity.applyBackground numbers them "1".."8" in this order.
    private static final int[] PICTURES = {R.drawable.butterfly_background, R.drawable.design_background,
            R.drawable.stars_background, R.drawable.boxs_background, R.drawable.lambo, R.drawable.earth,
            R.drawable.wood_image, R.drawable.forest};
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String color : COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(Color.parseColor(color));
            addChoice(swatch);
        }
        for (int picture : PICTURES) {
            ImageView pictureView = new ImageView(this);
            pictureView.setImageResource(picture);
            pictureView.setScaleType(ImageView.ScaleType.FIT_XY);
            addChoice(pictureView);
        }
        addChoice("Own picture");
    }

    @Override
    void onChoice(int position) {
        if (position < COLORS.length) {
            // A chosen image wins over the colour, so it is removed.
            settings().putString("color", COLORS[position]).remove("image").apply();
            finish();
        } else if (position < COLORS.length + PICTURES.length) {
            // Example: position 7 is past the five colours, so it saves 7 - 5 + 1 = "3", the third
            // picture, stars_background; the colour setting is left as it was.
            settings().putString("image", String.valueOf(position - COLORS.length + 1)).apply();
            finish();
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    //The picked picture is kept as Base64, as applyBackground decodes it
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled pick leave the settings untouched.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the whole stream in 8 KB pieces until read returns -1 at the end of the data.
            for (int read; (read = in.read(buffer)) != -1; ) {
                picture.write(buffer, 0, read);
            }
            // The bytes go into the default shared preferences, not MyPrefsFile, while "image" set
            // to "0" in MyPrefsFile marks the own picture as the chosen one.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("image_data", Base64.encodeToString(picture.toByteArray(), Base64.DEFAULT)).apply();
            settings().putString("image", "0").apply();
            finish();
        } catch (IOException e) {
            // On a read failure nothing is saved and the screen stays open for another choice.
            Log.w("skin", e);
        }
    }
}
