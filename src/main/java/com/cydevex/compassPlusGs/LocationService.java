package com.cydevex.compassPlusGs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

//The device's position from the GPS and network providers of its LocationManager
public class LocationService {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final int PERMISSION_REQUEST = 1;

    // One listener for all instances: MainActivity makes a new LocationService on every retry, and
    // asking again with the same listener replaces the earlier request. The fixes it brings are
    // read back through getLastKnownLocation.
    private static final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }
    };

    private final Activity activity;
    private final LocationManager locationManager;

    public LocationService(Context context) {
        activity = (Activity) context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    //Without the permission it is asked for, and there is no location until the user grants it
    public boolean canGetLocation() {
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST);
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    //The newest fix of the enabled providers, null while there is none
    private Location newestFix() {
        Location newest = null;
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, 1000, 0, updates);
                Location fix = locationManager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        }
        return newest;
    }

    public double getLatitude() {
        Location fix = newestFix();
        return fix == null ? 0 : fix.getLatitude();
    }

    public double getLongitude() {
        Location fix = newestFix();
        return fix == null ? 0 : fix.getLongitude();
    }

    public void stopUsingLocation() {
        locationManager.removeUpdates(updates);
    }
}
