/* Stand-in for Google Play services' LocationSettingsRequest, with the shrunk member names the app calls. */
package com.google.android.gms.location;

public class LocationSettingsRequest {

    public static class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        /** Whether the resolution always shows. */
        public Builder a(boolean alwaysShow) {
            return this;
        }

        /** Builds the request. */
        public LocationSettingsRequest a() {
            return new LocationSettingsRequest();
        }
    }
}
