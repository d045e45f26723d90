/*
 * Stand-in for the crash-reporting library's start call, with the shrunk names the app calls. No
 * crash report can be sent from here: it only logs that reporting was started.
 */
package a.a.a.a;

import android.content.Context;
import android.util.Log;

public class c {

    /** Starts crash reporting with these kits. */
    public static void a(Context context, Object... kits) {
        Log.i("CrashReporting", "started with " + kits.length + " kit(s)");
    }
}
