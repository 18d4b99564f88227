/*
 * Works like InappQueryCallback but for subscriptions: it receives SkuQueryTask's subs query
 * answer, replaces the manager's cached subscription ProductDetails under that list's lock, and
 * forwards the result to the PrimeActivity.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

public final class SubsQueryCallback implements ProductDetailsResponseListener {

    public final SkuQueryTask owner;

    public SubsQueryCallback(SkuQueryTask skuQueryTask) {
        owner = skuQueryTask;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        int i = billingResult.getResponseCode();
        productDetailsList.size();
        synchronized (owner.manager.subsDetails) {
            // The cache is cleared whatever the response code, so only the latest answer stays
            // cached.
            owner.manager.subsDetails.clear();
            owner.manager.subsDetails.addAll(productDetailsList);
        }
        owner.activity.onProductDetailsResponse(billingResult, productDetailsList);
    }
}
