/*
 * Queries product details for two id lists in up to two asynchronous requests: one-time products
 * go through InappQueryCallback and subscriptions through SubsQueryCallback. Each callback
 * replaces its matching cache on the BillingManager and forwards the result to the PrimeActivity,
 * so this is where the caches searched by PurchaseLaunchTask are filled. The two requests are
 * independent, and each callback touches only its own cache.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.gn8.ad.billing.PrimeActivity;

import java.util.ArrayList;

public final class SkuQueryTask implements Runnable {

    public final BillingManager manager;

    public final ArrayList<String> inappSkus;

    public final PrimeActivity activity;

    public final ArrayList<String> subsSkus;

    public SkuQueryTask(BillingManager billingManager, ArrayList<String> inappSkus, PrimeActivity primeActivity, ArrayList<String> subsSkus) {
        this.manager = billingManager;
        this.inappSkus = inappSkus;
        this.activity = primeActivity;
        this.subsSkus = subsSkus;
    }

    @Override
    public final void run() {
        // An empty in-app list sends no request, so inappDetails and the activity's in-app
        // callback are left as they were.
        if (!inappSkus.isEmpty()) {
            ArrayList list = new ArrayList<>();
            for (int i = 0; i < inappSkus.size(); i++) {
                // Every id goes into a single request typed inapp; for example, ids a and b become
                // two Product entries in one query.
                list.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductType("inapp")
                        .setProductId((String) inappSkus.get(i)).build());
            }

            QueryProductDetailsParams inappParams = QueryProductDetailsParams.newBuilder().setProductList(list).build();
            ProductDetailsResponseListener listener = new InappQueryCallback(this);
            // billingClient is used without a null check, so this must run before endConnection
            // clears it.
            manager.billingClient.queryProductDetailsAsync(inappParams, listener);
        }

        // Subscription ids are queried only when the feature check on "subscriptions" returns a
        // result whose code is 0. Otherwise the group is skipped and SubsQueryCallback never
        // runs.
        if (!subsSkus.isEmpty()
                && manager.billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() == 0) {
            ArrayList list2 = new ArrayList<>();
            for (int i2 = 0; i2 < subsSkus.size(); i2++) {
                list2.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductType("subs")
                        .setProductId((String) subsSkus.get(i2)).build());
            }
            QueryProductDetailsParams subsParams = QueryProductDetailsParams.newBuilder().setProductList(list2).build();
            ProductDetailsResponseListener listener2 = new SubsQueryCallback(this);
            manager.billingClient.queryProductDetailsAsync(subsParams, listener2);
        }
    }
}
