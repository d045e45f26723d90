/* Stand-in for Google Play services' not-available exception (shrunk name). */
package com.google.android.gms.common;

public class h extends Exception {
}
