/*
 * Callbacks BillingManager fires when setup finishes and after processing purchases.
 */
package app.billing;

import java.util.ArrayList;

public interface BillingListener {
    void onBillingClientSetupFinished();
    void onPurchasesUpdated(ArrayList purchases);
}
