package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;

/**
 * Replaces the manager's cached in-app product details with each reply, then passes the same
 * result to the activity.
 */
public final class InappQueryCallback implements ProductDetailsResponseListener {

    public final SkuQueryTask owner;

    public InappQueryCallback(SkuQueryTask skuQueryTask) {
        owner = skuQueryTask;
    }

    @Override
    public final void b(BillingResult billingResult, ArrayList productDetailsList) {
        int i = billingResult.a;
        productDetailsList.size();
        // Clear and refill happen under the list's own lock, so code locking on it never sees a
        // half-built list.
        synchronized (owner.manager.inappDetails) {
            owner.manager.inappDetails.clear();
            owner.manager.inappDetails.addAll(productDetailsList);
        }
        owner.activity.b(billingResult, productDetailsList);
    }
}
