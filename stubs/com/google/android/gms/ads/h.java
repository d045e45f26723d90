/* Stand-in for the ads library's start call, with the shrunk names the app calls: no ad service here. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class h {

    /** Starts ads for that app id. */
    public static void a(Context context, String appId) {
        Log.i("Ads", "started for " + appId);
    }
}
