/*
 * Starts a Play billing purchase for one product id of type skuType, choosing between the
 * product-details API and the older sku-details API through a feature check on the client. On the
 * newer path it looks the id up in the manager's cached ProductDetails and launches the flow. When
 * both of those caches are empty, it queries the product instead and hands the shared flow builder
 * to PurchaseDetailsListener. On the older path it searches the cached SkuDetails records and
 * launches, or it queries sku details through a CallbackHolder. A failed or impossible launch is
 * reported by a purchase-fail broadcast limited to the app's package.
 */
package app.billing;

import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import app.callbacks.CallbackHolder;
import app.purchase.PurchaseDetailsListener;
import app.settings.AppSettingsUtils;

import java.util.ArrayList;

public final class PurchaseLaunchTask implements Runnable {

    public final String sku;
    public final String skuType;
    public final BillingManager manager;

    public PurchaseLaunchTask(BillingManager billingManager, String sku, String skuType) {
        manager = billingManager;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public final void run() {
        // Every launch path below builds from the same builder.
        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();

        BillingResult featureResult = manager.billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS);
        // Response code 0 is BillingResponseCode.OK, so the newer path runs only when the client
        // reports product-details support.
        boolean isProductDetailsSupport = featureResult.getResponseCode() == 0 ? true : false;
        if (isProductDetailsSupport) {//new api

            // A query is made only when both caches are empty; if either one has entries, the id
            // is looked up there and a miss is treated as a failure. For example, with subsDetails
            // filled and an inapp id missing from inappDetails, flowParams stays null and the fail
            // broadcast is sent without any query.
            if (manager.inappDetails.isEmpty() && manager.subsDetails.isEmpty()) {
                ArrayList list = new ArrayList<>();
                // The type is inapp only for the exact string inapp; any other skuType, null
                // included, is queried as subs.
                list.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductType(TextUtils.equals("inapp", skuType) ? "inapp" : "subs")
                        .setProductId(sku).build());
                QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList(list).build();
                PurchaseDetailsListener listener;
                listener = new PurchaseDetailsListener(this, flowParamsBuilder);
                // The answer arrives asynchronously, so this run returns without launching or
                // broadcasting anything itself.
                manager.billingClient.queryProductDetailsAsync(queryParams, listener);
            } else {
                BillingResult launchResult = null;
                boolean isInapp = TextUtils.equals(skuType, "inapp");
                BillingFlowParams flowParams = null;
                // Each list is searched linearly by product id, and the first matching entry is
                // used, so later duplicates are ignored.
                if (isInapp) {
                    int j = 0;
                    while (true) {
                        if (j >= manager.inappDetails.size()) {
                            break;
                        }
                        ProductDetails details;
                        details = (ProductDetails) manager.inappDetails.get(j);
                        if (TextUtils.equals(sku, details.getProductId())) {
                            BillingFlowParams.ProductDetailsParams.Builder product = BillingFlowParams.ProductDetailsParams.newBuilder();
                            product.setProductDetails(details);
                            details.toString();

                            ArrayList list = new ArrayList<>();

                            list.add(product.build());
                            // The parameter list holds only the matched product, so the flow buys
                            // exactly one item.
                            flowParams = flowParamsBuilder.setProductDetailsParamsList(list).build();
                            break;
                        } else {
                            j++;
                        }
                    }
                } else {
                    for (int j = 0; j < manager.subsDetails.size(); j++) {
                        ProductDetails details = (ProductDetails) manager.subsDetails.get(j);
                        if (TextUtils.equals(sku, details.getProductId())) {
                            BillingFlowParams.ProductDetailsParams.Builder product = BillingFlowParams.ProductDetailsParams.newBuilder();
                            product.setProductDetails(details);
                            // Only the first offer supplies the token, and an empty token throws
                            // instead of launching. Without offers, no token is set.
                            if (AppSettingsUtils.isNotEmpty(details.getSubscriptionOfferDetails())) {
                                product.setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken());
                            }
                            details.toString();
                            ArrayList list = new ArrayList<>();
                            list.add(product.build());
                            flowParams = flowParamsBuilder.setProductDetailsParamsList(list).build();
                            break;
                        }
                    }
                }

                // flowParams is still null when no cached entry matched, which leaves launchResult
                // null as well.
                if (flowParams != null) {
                    launchResult = manager.billingClient.launchBillingFlow(manager.activity, flowParams);
                }
                // A null result (no match) or any code other than OK sends the fail broadcast, and
                // setPackage limits delivery to receivers in that package.
                if (launchResult == null || launchResult.getResponseCode() != 0) {
                    Intent intent = new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT")
                            .setPackage("launcher.launcher.note");
                    manager.activity.sendBroadcast(intent);
                }
            }

        } else {
            // Without product details support, look the sku up in the cached records first
            boolean found;
            // Only one history list is searched: inappHistory whenever it has entries, otherwise
            // subsHistory, regardless of skuType. So a subs id is never looked up in subsHistory
            // while inappHistory is non-empty, and it falls through to a query.
            if (manager.inappHistory.size() > 0) {
                synchronized (manager.inappHistory) {
                    found = false;
                    for (int j = 0; j < manager.inappHistory.size(); j++) {
                        if (TextUtils.equals(sku, manager.inappHistory.get(j).getSku())) {
                            flowParamsBuilder.setSkuDetails(manager.inappHistory.get(j));
                            found = true;
                            break;
                        }
                    }
                }
            } else if (manager.subsHistory.size() > 0) {
                synchronized (manager.subsHistory) {
                    found = false;
                    for (int j = 0; j < manager.subsHistory.size(); j++) {
                        if (TextUtils.equals(sku, manager.subsHistory.get(j).getSku())) {
                            flowParamsBuilder.setSkuDetails(manager.subsHistory.get(j));
                            found = true;
                            break;
                        }
                    }
                }
            } else {
                found = false;
            }

            // A match launches with the SkuDetails already set on the builder, and a non-OK code
            // sends the same fail broadcast.
            if (found) {
                if (manager.billingClient.launchBillingFlow(manager.activity, flowParamsBuilder.build()).getResponseCode() != 0) {
                    Intent intent = new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT")
                            .setPackage("launcher.launcher.note");
                    manager.activity.sendBroadcast(intent);
                }
            } else {
                // On a miss, sku details for this one id are queried with skuType as the type, and
                // a CallbackHolder built with this task and 14 receives the answer.
                ArrayList list = new ArrayList<>();
                list.add(sku);
                ArrayList productIds = new ArrayList<>(list);
                SkuDetailsParams historyParams = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(productIds).build();
                manager.billingClient.querySkuDetailsAsync(historyParams, new CallbackHolder(this, 14));
            }
        }
    }
}
