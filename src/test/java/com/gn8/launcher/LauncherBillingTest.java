package com.gn8.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.gn8.launcher.util.OsUtil;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's own billing client: without Google Play the user stays unpaid; a reported subscription makes a Prime user. */
@RunWith(RobolectricTestRunner.class)
public class LauncherBillingTest {

    @Test
    public void onlyAReportedSubscriptionMakesThePrimeUser() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        LauncherBillingListener listener = (LauncherBillingListener) launcher.mBillingManager.listener;
        assertFalse(launcher.mBillingManager.initializeState); // billing unavailable: no purchase query ran
        Purchase subscription = new Purchase("{\"productId\":\"note_launcher_subs_per_year\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", "sig");

        // Unverifiable (the key is not in the sources): dropped, the listener hears of no purchase.
        launcher.mBillingManager.processPurchases(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(subscription));
        assertFalse(launcher.mIsPrimeUser);
        assertFalse(OsUtil.isPrimeUser(launcher));

        // The test's own report of the subscription.
        ArrayList<Purchase> purchases = new ArrayList<>();
        purchases.add(subscription);
        listener.onPurchasesUpdated(purchases);
        assertTrue(launcher.mIsPrimeUser);
        assertTrue(OsUtil.isPrimeUser(launcher));
    }
}
