/*
 * Stand-in for the maps library's MapView. It draws a placeholder of its GoogleMap: a colour for the
 * map type, the markers as red dots around the camera target in the middle, and lines of text that
 * name them, which are also its content description.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

public class MapView extends View {

    private static final String[] TYPE_NAMES = {"", "normal", "satellite", "terrain", "hybrid"};
    private static final int[] TYPE_COLORS = {0, 0xffe8e4d8, 0xff24361f, 0xffc9d8a8, 0xff4a5a3a};
    // Pixels a degree of latitude or longitude away from the target.
    private static final float SCALE = 10000f;

    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        paint.setTextSize(32);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    void update() {
        setContentDescription(TYPE_NAMES[map.mapType] + " map\nat " + map.target.latitude + ", "
                + map.target.longitude + "\nmarkers: " + map.markers.size());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(TYPE_COLORS[map.mapType]);
        paint.setColor(Color.RED);
        for (LatLng marker : map.markers) {
            canvas.drawCircle(getWidth() / 2f + (float) (marker.longitude - map.target.longitude) * SCALE,
                    getHeight() / 2f - (float) (marker.latitude - map.target.latitude) * SCALE, 16, paint);
        }
        paint.setColor(map.mapType == GoogleMap.MAP_TYPE_NORMAL || map.mapType == GoogleMap.MAP_TYPE_TERRAIN
                ? Color.BLACK : Color.WHITE);
        String[] lines = String.valueOf(getContentDescription()).split("\n");
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 16, 48 + 40 * i, paint);
        }
    }
}
