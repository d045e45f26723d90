/*
 * Stand-in for Google Play services' LocationRequest, with the shrunk member names the app calls. The
 * stand-in's settings check looks at the device alone, so the request's values are not kept.
 */
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /** Creates a request. */
    public static LocationRequest a() {
        return new LocationRequest();
    }

    /** Sets the priority. */
    public LocationRequest a(int priority) {
        return this;
    }

    /** Sets the interval in milliseconds. */
    public LocationRequest a(long interval) {
        return this;
    }

    /** Sets the fastest interval in milliseconds. */
    public LocationRequest b(long fastestInterval) {
        return this;
    }
}
