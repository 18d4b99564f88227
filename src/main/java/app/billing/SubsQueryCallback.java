package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;

/**
 * Replaces the cached subscription details with each reply, then passes the same result to the
 * activity.
 */
public final class SubsQueryCallback implements ProductDetailsResponseListener {

    public final SkuQueryTask owner;

    public SubsQueryCallback(SkuQueryTask skuQueryTask) {
        owner = skuQueryTask;
    }

    @Override
    public final void b(BillingResult billingResult, ArrayList productDetailsList) {
        int i = billingResult.a;
        productDetailsList.size();
        // Clear and refill happen under the list's own lock; each reply replaces earlier details
        // instead of adding to them.
        synchronized (owner.manager.subsDetails) {
            owner.manager.subsDetails.clear();
            owner.manager.subsDetails.addAll(productDetailsList);
        }
        owner.activity.b(billingResult, productDetailsList);
    }
}
