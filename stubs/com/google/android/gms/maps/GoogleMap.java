/*
 * Stand-in for the maps library's GoogleMap: no map service or renderer can be had here, so it keeps
 * the map type, camera target and markers it is given, and its MapView draws a placeholder of them.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private final MapView view;
    int mapType = MAP_TYPE_NORMAL;
    LatLng target = new LatLng(0, 0);
    final List<LatLng> markers = new ArrayList<>();

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.update();
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        view.update();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options.position);
        view.update();
    }
}
