/*
 * Receives the product details query of a purchase launch and turns its first result into a
 * billing flow on the task manager's activity. Any other outcome sends the purchase-fail
 * broadcast, limited to the app's own package: an error code, a null or empty list, a first
 * product whose id is not task.sku, or a launch that does not return OK. The caller's builder is
 * finished here with the one-product list, so its other settings come from the caller.
 */
package app.purchase;

import android.content.Intent;
import android.text.TextUtils;

import app.billing.PurchaseLaunchTask;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Continues a purchase launch once the details of its product arrive: launches the flow from the
 * task's builder, or broadcasts the purchase failure.
 */
public final class PurchaseDetailsListener implements ProductDetailsResponseListener {

    public final PurchaseLaunchTask task;

    public final BillingFlowParams.Builder flowParamsBuilder;

    public PurchaseDetailsListener(PurchaseLaunchTask task, BillingFlowParams.Builder flowParamsBuilder) {
        this.task = task;
        this.flowParamsBuilder = flowParamsBuilder;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        // The flow starts only on OK with a first result that is the requested product.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()
                && TextUtils.equals(task.sku, list.get(0).getProductId())) {
            ProductDetails details = list.get(0);
            BillingFlowParams.ProductDetailsParams.Builder product = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details);
            // Subscription products need an offer token, and only the first offer's token is used;
            // products with no offer list go without one.
            if (details.getSubscriptionOfferDetails() != null && !details.getSubscriptionOfferDetails().isEmpty()) {
                product.setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken());
            }
            ArrayList<BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
            params.add(product.build());
            BillingFlowParams flowParams = flowParamsBuilder.setProductDetailsParamsList(params).build();
            if (task.manager.billingClient.launchBillingFlow(task.manager.activity, flowParams).getResponseCode()
                    == BillingClient.BillingResponseCode.OK) {
                // Returning here is the only path that skips the fail broadcast below.
                return;
            }
        }
        task.manager.activity.sendBroadcast(new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT")
                .setPackage("launcher.launcher.note"));
    }
}
