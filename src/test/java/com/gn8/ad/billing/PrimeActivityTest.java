package com.gn8.ad.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.util.OsUtil;

import java.util.ArrayList;
import java.util.Collections;

import launcher.launcher.note.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying Prime from the home screen: the overview panel's Prime button opens the purchase screen; without
 * Google Play the user stays unpaid, and only a verified purchase that the billing client reports makes a
 * Prime user, whom the screen then greets instead of buying again.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimeActivityTest {

    private static Purchase purchase(String productId) throws Exception {
        return new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", "sig");
    }

    @Test
    public void primeButtonOpensTheScreenAndOnlyAReportedPurchaseMakesAPrimeUser() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.showOverviewMode(false);
        launcher.findViewById(R.id.prime_button).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PrimeActivityNew.class.getName(), started.getComponent().getClassName());

        PrimeActivityNew prime = Robolectric.buildActivity(PrimeActivityNew.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, ((RecyclerView) prime.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // No Play Store here: the tap waits on Google Play and the user stays unpaid.
        prime.findViewById(R.id.one_time_buy_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(prime.billingManager.initializeState); // billing unavailable: no purchase task ran
        assertFalse(OsUtil.isPrimeUser(prime));

        // A purchase that can't be verified (the licence key is not in the sources) is dropped.
        prime.billingManager.processPurchases(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase("note_8_launcher_prime_key_one_time_pay")));
        assertFalse(OsUtil.isPrimeUser(prime));

        // The test's own report of a one-time purchase makes a Prime user.
        ArrayList<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase("note_8_launcher_prime_key_one_time_pay"));
        prime.onPurchasesUpdated(purchases);
        assertTrue(OsUtil.isPrimeUser(prime));
        assertEquals(prime.getString(R.string.prime_user), ShadowToast.getTextOfLatestToast());

        // Tapping the yearly plan now only greets the Prime user.
        ShadowToast.reset();
        ShadowDialog.reset();
        prime.findViewById(R.id.year_sub_container).performClick();
        assertEquals(prime.getString(R.string.prime_user), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
