/*
 * Checks the map screen opened from the main screen: it centres on the current fix with one marker
 * and uses the map type chosen from the drawer. The map's state is read from the content
 * description of the first child of the map screen's content view.
 */
package com.cydevex.compassPlusGs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.cydevex.compassPlusGS.R;

import org.junit.Test;

import host.Device;

public class MapTest extends AppTestCase {

    /**
     * Opens the map screen through onMaps and idles so the map is set up before its description is
     * read.
     */
    private String shownMap() throws Exception {
        main.onMaps(null);
        Activity maps = open(nextStarted());
        Device.idle();
        return ((ViewGroup) maps.findViewById(android.R.id.content)).getChildAt(0).getContentDescription().toString();
    }

    @Test
    public void theMapShowsThePositionWithAMarker() throws Exception {
        Device.setLocation(Device.fix(48.8584, 2.2945), null);
        start();
        assertEquals("normal map\nat 48.8584, 2.2945\nmarkers: 1", shownMap());
    }

    @Test
    public void theMapShowsInTheChosenSkin() throws Exception {
        // No location is set, so the map centres at 0.0, 0.0 yet still has one marker. Row 1 of
        // the map skin list gives the satellite type.
        start();
        tapDrawerItem(R.id.map_skin);
        choose(open(nextStarted()), 1);
        resume();
        assertEquals("satellite map\nat 0.0, 0.0\nmarkers: 1", shownMap());
    }
}
