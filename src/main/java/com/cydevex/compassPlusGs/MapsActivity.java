/*
 * Shows a full-screen map and, once it is ready, centres it on the position from the intent and
 * puts a marker there. The map type comes from MyPrefsFile, where MapSkinActivity saves 1 to 4,
 * the values of GoogleMap's type constants.
 */
package com.cydevex.compassPlusGs;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

//The map at the position MainActivity hands on ("lat", "long"), in the type MapSkinActivity saved
public class MapsActivity extends Activity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapView mapView = new MapView(this);
        setContentView(mapView);
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Without extras the position is latitude 0, longitude 0.
        LatLng position = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("long", 0));
        // With no type saved, the map is drawn as normal.
        map.setMapType(getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getInt("mapType", GoogleMap.MAP_TYPE_NORMAL));
        map.moveCamera(CameraUpdateFactory.newLatLng(position));
        map.addMarker(new MarkerOptions().position(position));
    }
}
