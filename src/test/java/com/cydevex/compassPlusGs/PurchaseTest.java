/*
 * Checks the purchase buttons. Remove ads and the coffee purchase show nothing until the billing
 * class c marks the matching product bought. After that the buttons switch and a thank-you toast
 * shows. The main screen rechecks purchases when its window regains focus.
 */
package com.cydevex.compassPlusGs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.a.a.c;
import com.cydevex.compassPlusGS.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import host.Device;

public class PurchaseTest extends AppTestCase {

    /**
     * Each argument is the expected visibility, View.VISIBLE or View.GONE, of the matching button.
     */
    private void assertAdButtons(int removeAds, int donate, int donate2) {
        assertEquals(removeAds, view(R.id.removeAds).getVisibility());
        assertEquals(donate, view(R.id.donate).getVisibility());
        assertEquals(donate2, view(R.id.donate2).getVisibility());
    }

    @Test
    public void removingAdsNeedsABoughtProduct() throws Exception {
        start();
        // With nothing bought, tapping remove ads keeps both offer buttons, leaves the second
        // donate button hidden, and shows no toast.
        view(R.id.removeAds).performClick();
        assertAdButtons(View.VISIBLE, View.VISIBLE, View.GONE);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Marks the product named by the compassPlus string as bought. The focus change then hides
        // the ad buttons and the tooltip and shows the second donate button.
        c.markBoughtForTest(main, main.getString(R.string.compassPlus));
        controller.windowFocusChanged(true);
        assertAdButtons(View.GONE, View.GONE, View.VISIBLE);
        assertEquals(View.GONE, view(R.id.tooltip).getVisibility());
        main.onNoAds(null);
        assertEquals("Thank you for your support.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCoffeeIsBoughtFromItsScreen() throws Exception {
        start();
        // Both the donate button and the drawer's coffee item lead to the coffee screen.
        view(R.id.donate).performClick();
        assertEquals(CoffeeActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapDrawerItem(R.id.buy_coffie);
        Activity coffee = open(nextStarted());
        // The buy view is the first child of the coffee screen's content. Tapping it before the
        // coffee product is bought shows no toast.
        View buy = ((ViewGroup) coffee.findViewById(android.R.id.content)).getChildAt(0);
        buy.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        c.markBoughtForTest(coffee, coffee.getString(R.string.coffee));
        buy.performClick();
        assertEquals("Thank you for the coffee!", ShadowToast.getTextOfLatestToast());
    }
}
