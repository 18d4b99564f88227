/*
 * Queries the older sku-details API for every id in skus as subscriptions, copying the list into
 * the request first. The asynchronous answer is routed to a CallbackHolder built with this task
 * and 12.
 */
package app.billing;

import app.callbacks.CallbackHolder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.gn8.ad.billing.PrimeActivity;

import java.util.ArrayList;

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
        ArrayList<String> productIds = new ArrayList<String>(this.skus);
        BillingClient billingClient = manager.billingClient;
        SkuDetailsParams obj = SkuDetailsParams.newBuilder().setType("subs").setSkusList(productIds).build();
        CallbackHolder callback = new CallbackHolder(this, 12);
        // Needs a live client: once endConnection has cleared the manager's reference, this call
        // throws a NullPointerException.
        billingClient.querySkuDetailsAsync(obj, callback);
    }
}
