/*
 * Stand-in for the billing library, with the shrunk names the app calls. No store can be reached
 * from here, so nothing is bought: a purchase ends in the handler's error call. Only a test's own
 * call to markBoughtForTest marks a product bought; the app never calls it.
 */
package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class c {

    /** The handler of billing events. */
    public interface b {
        /** The product was bought. */
        void a(String productId, h details);

        /** The purchase failed. */
        void a(int errorCode, Throwable error);

        /** Purchase history restored. */
        void c_();

        /** Billing ready. */
        void d_();
    }

    public static final int BILLING_UNAVAILABLE = 3;

    private final SharedPreferences bought;
    private final b handler;

    public c(Context context, String licenseKey, b handler) {
        this.bought = context.getSharedPreferences("billing", 0);
        this.handler = handler;
    }

    /** Whether the product is bought. */
    public boolean a(String productId) {
        return bought.getBoolean(productId, false);
    }

    /** Starts a purchase of the product. */
    public boolean a(Activity activity, String productId) {
        if (a(productId)) {
            handler.a(productId, new h());
            return true;
        }
        handler.a(BILLING_UNAVAILABLE, null);
        return false;
    }

    /** For tests only. */
    public static void markBoughtForTest(Context context, String productId) {
        context.getSharedPreferences("billing", 0).edit().putBoolean(productId, true).apply();
    }
}
