/* Stand-in for Google Play services' repairable-error exception (shrunk name). */
package com.google.android.gms.common;

public class g extends Exception {
}
