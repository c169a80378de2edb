/*
 * Tests the Store. With no test purchase a buy is cancelled, a set purchase unlocks its workout,
 * and an owned full package is restored on opening. Each test clears the billing test state
 * afterwards.
 */
package com.brilafen.sevenminworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * The five buy buttons, checked together for enabled and dimmed states.
     */
    static final int[] BUY = {R.id.buyPro, R.id.buyCore, R.id.buyCardio, R.id.buyButt, R.id.buyAll};

    @After
    public void clearsTheStore() {
        BillingClient.setTestPurchases(null, null);
    }

    static Store open() {
        // The main screen runs first so Home's default flags exist, as on a real launch.
        MainScreenTest.open();
        return ScreensTest.open(Store.class, new Intent());
    }

    @Test
    public void theSkusEnableTheBuyButtonsAndACancelledPurchaseUnlocksNothing() {
        Store store = open();
        for (int id : BUY) {
            assertTrue(store.findViewById(id).isEnabled());
        }
        store.findViewById(R.id.buyCore).performClick();
        assertEquals("Purchase cancelled", ShadowToast.getTextOfLatestToast());
        // The fallback is true, so false means the key holds false and the cancel left it unset.
        assertFalse(MainScreenTest.prefs().getBoolean("checkCore", true));

        store.findViewById(R.id.store_back_arrow).performClick();
        assertEquals(".TabBarController", ScreensTest.next(store));
    }

    @Test
    public void aPurchaseSetsItsFlagAndOpensItsWorkout() {
        // The second argument is the product a purchase flow completes, here the Core workout.
        BillingClient.setTestPurchases(null, "com.brilafen.sevenminutes.core");
        Store store = open();
        store.findViewById(R.id.buyCore).performClick();
        assertTrue(MainScreenTest.prefs().getBoolean("checkCore", false));
        assertEquals("Core workout purchase completed", ShadowToast.getTextOfLatestToast());
        // showedToast matches any toast shown in this test, not only the latest.
        assertTrue(ShadowToast.showedToast("Thank you for purchasing the CORE Workout"));

        TabBarController main = MainScreenTest.open();
        MainScreenTest.click(main, R.id.tab_core);
        MainScreenTest.click(main, R.id.start_workout);
        Intent ready = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageReady.class.getName(), ready.getComponent().getClassName());
        // Once bought, Core's start button opens the ready screen with workout id 2 instead of the
        // Store.
        assertEquals("2", ready.getStringExtra("workoutID"));
    }

    @Test
    public void anOwnedFullPackageIsRestoredAndDimsEveryBuyButton() {
        // The first argument is reported as already owned, so opening the Store restores it.
        BillingClient.setTestPurchases("com.brilafen.sevenminutes.all", null);
        Store store = open();
        assertTrue(MainScreenTest.prefs().getBoolean("allActivated", false));
        assertTrue(MainScreenTest.prefs().getBoolean("adsRemoved", false));
        for (int id : BUY) {
            View buy = store.findViewById(id);
            // Every button is drawn at half opacity and takes no clicks.
            assertEquals(0.5f, buy.getAlpha(), 0.001f);
            assertFalse(buy.isClickable());
        }
    }
}
