/* Stand-in for the crash-reporting library's kit, as the app hands it to a.a.a.a.c. */
package com.crashlytics.android;

public class a {
}
