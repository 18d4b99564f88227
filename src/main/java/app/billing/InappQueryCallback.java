/*
 * Receives the answer to SkuQueryTask's one-time product query, replaces the manager's cached
 * in-app ProductDetails with it, and then passes the same result on to the PrimeActivity.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

public final class InappQueryCallback implements ProductDetailsResponseListener {

    public final SkuQueryTask owner;

    public InappQueryCallback(SkuQueryTask skuQueryTask) {
        owner = skuQueryTask;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        int i = billingResult.getResponseCode();
        productDetailsList.size();
        // The list is cleared and refilled under its own lock whatever the response code, so the
        // cache holds only the latest answer; PurchaseLaunchTask later searches it by product id.
        synchronized (owner.manager.inappDetails) {
            owner.manager.inappDetails.clear();
            owner.manager.inappDetails.addAll(productDetailsList);
        }
        owner.activity.onProductDetailsResponse(billingResult, productDetailsList);
    }
}
