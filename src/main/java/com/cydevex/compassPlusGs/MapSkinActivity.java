package com.cydevex.compassPlusGs;

import android.os.Bundle;

//Choose the type MapsActivity draws the map in
public class MapSkinActivity extends ChoiceActivity {

    // In the order of GoogleMap's map types, which start at 1.
    private static final String[] MAP_TYPES = {"Normal", "Satellite", "Terrain", "Hybrid"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String mapType : MAP_TYPES) {
            addChoice(mapType);
        }
    }

    @Override
    void onChoice(int position) {
        settings().putInt("mapType", position + 1).apply();
        finish();
    }
}
