/*
 * Lists the four face drawables as image rows, saves the tapped one as a face number and closes.
 */
package com.cydevex.compassPlusGs;

import android.os.Bundle;
import android.widget.ImageView;

import com.cydevex.compassPlusGS.R;

//Choose the compass face; MainActivity.applyCompassFace numbers them 1..4 in this order
public class CompassFacesActivity extends ChoiceActivity {

    private static final int[] FACES = {R.drawable.cam_arrow, R.drawable.navigation_compass, R.drawable.dialor3,
            R.drawable.dialor4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int face : FACES) {
            ImageView faceView = new ImageView(this);
            faceView.setImageResource(face);
            addChoice(faceView);
        }
    }

    @Override
    void onChoice(int position) {
        // The number is stored as a string counted from 1: a tap on the third row, position 2,
        // saves "3", the dialor3 face.
        settings().putString("face", String.valueOf(position + 1)).apply();
        finish();
    }
}
