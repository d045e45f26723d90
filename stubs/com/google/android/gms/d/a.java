/*
 * Stand-in for Google Play services' security provider installer, with the shrunk names the app
 * calls. There are no Play services here to update the provider from, so there is nothing to do.
 */
package com.google.android.gms.d;

import android.content.Context;

import com.google.android.gms.common.g;
import com.google.android.gms.common.h;

public class a {

    /** Updates the security provider; g when Play services can repair it, h when they are missing. */
    public static void a(Context context) throws g, h {
    }
}
