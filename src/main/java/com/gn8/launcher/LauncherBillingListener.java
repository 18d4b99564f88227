/*
 * Records the user's purchase status when the billing library reports updated purchases. It holds
 * the launcher weakly, so a callback that arrives after the launcher is gone does nothing. Results
 * go to LauncherPrefs and to the launcher's mIsPrimeUser flag.
 */
package com.gn8.launcher;

import com.android.billingclient.api.Purchase;
import com.gn8.launcher.setting.LauncherPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.billing.BillingListener;

final class LauncherBillingListener implements BillingListener {
    WeakReference<Launcher> weakReference;

    LauncherBillingListener(Launcher launcher) {
        weakReference = new WeakReference<>(launcher);
    }

    @Override
    public void onPurchasesUpdated(ArrayList purchases) {
        Launcher launcher = weakReference.get();
        if (launcher == null) {
            return;
        }
        if (purchases != null) {
            // isSub starts false on each callback, so a list with no subscription product writes
            // false to is_sub_user; a null list leaves that preference unchanged.
            boolean isSub = false;
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = (Purchase) purchases.get(i);
                if (purchase.getProducts().contains("note_8_launcher_prime_key_one_time_pay")) {
                    LauncherPrefs.putBoolean(launcher, "is_purchased", true);
                    // mIsPrimeUser is only ever set to true here, never back to false.
                    launcher.mIsPrimeUser = true;
                }
                if (purchase.getProducts().contains("note_launcher_subs_per_month") || purchase.getProducts().contains("note_launcher_subs_per_half_year") ||
                        purchase.getProducts().contains("note_launcher_subs_per_year") || purchase.getProducts().contains("note_8_launcher_prime_key")) {
                    launcher.mIsPrimeUser = true;
                    isSub = true;
                }
            }
            LauncherPrefs.putBoolean(launcher, "is_sub_user", isSub);
        }
    }

    @Override
    public void onBillingClientSetupFinished() {
    }
}
