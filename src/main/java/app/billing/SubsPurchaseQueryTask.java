package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.gn8.ad.billing.PrimeActivity;

import java.util.ArrayList;

/**
 * Asks the billing client for subscription records of the given ids; the reply goes to the
 * activity and refills the manager's subscription records.
 */
public final class SubsPurchaseQueryTask implements Runnable {

    public final BillingManager manager;

    public final ArrayList<String> skus;

    public final PrimeActivity activity;

    public SubsPurchaseQueryTask(BillingManager billingManager, ArrayList<String> skuList, PrimeActivity primeActivity) {
        this.manager = billingManager;
        this.skus = skuList;
        this.activity = primeActivity;
    }

    @Override
    public final void run() {
        // Copies the ids so later changes to the caller's list cannot alter this request.
        ArrayList<String> productIds = new ArrayList<String>(this.skus);
        BillingClient billingClient = manager.billingClient;
        SkuDetailsParams obj = SkuDetailsParams.newBuilder().setType("subs").setSkusList(productIds).build();
        billingClient.querySkuDetailsAsync(obj, (billingResult, list) -> {
            // The activity is told first and always; an empty or null list leaves the cached
            // records unchanged.
            activity.onSkuDetailsResponse(billingResult, list);
            if (list != null && !list.isEmpty()) {
                synchronized (manager.subsHistory) {
                    manager.subsHistory.clear();
                    manager.subsHistory.addAll(list);
                }
            }
        });
    }
}
