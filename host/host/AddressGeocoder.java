/*
 * The device's geocoder in the host: MainActivity makes its own Geocoder, whose addresses
 * Robolectric keeps per instance, so this shadow answers every Geocoder with the address set here.
 */
package host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class AddressGeocoder {

    /** The address found at any position; none when null. */
    public static String address;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (address == null) {
            return Collections.emptyList();
        }
        Address found = new Address(Locale.getDefault());
        found.setAddressLine(0, address);
        found.setLatitude(latitude);
        found.setLongitude(longitude);
        return Collections.singletonList(found);
    }

    @Resetter
    public static void reset() {
        address = null;
    }
}
