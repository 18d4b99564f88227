package app.billing;

import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.s_2;

import app.callbacks.CallbackHolder;
import app.launch.LaunchParams;
import app.launcher.task.ObjectHelper;
import app.purchase.PurchaseDetailsListener;
import app.settings.AppSettingsUtils;
import app.theme.TypedDelegate;

import java.util.ArrayList;

/**
 * Starts a purchase flow for one id. Any skuType other than "inapp" is treated as a subscription.
 */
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
        com.android.billingclient.api.b flowParamsBuilder = new com.android.billingclient.api.b(0);
        com.android.billingclient.api.d updateParams = new com.android.billingclient.api.d();
        // The update params are attached before branching, so every launch path below builds from
        // the same builder.
        updateParams.a = true;
        flowParamsBuilder.d = updateParams;

        // The feature check decides between the product-details path and the older cached-record
        // path.
        BillingResult featureResult = manager.billingClient.a("fff");
        boolean isProductDetailsSupport = featureResult.a == 0 ? true : false;
        if (isProductDetailsSupport) {//new api

            // If both detail caches are empty, the details are fetched first.
            // PurchaseDetailsListener then continues with the same builder, and no failure
            // broadcast is sent from here.
            if (manager.inappDetails.isEmpty() && manager.subsDetails.isEmpty()) {
                ArrayList list = new ArrayList<>();
                ObjectHelper helper = new ObjectHelper(3, false);
                helper.secondaryValue = TextUtils.equals("inapp", skuType) ? "inapp" : "subs";
                helper.primaryValue = sku;

                list.add(helper.buildParams());
                o_2 queryParamsBuilder = new o_2(0);
                queryParamsBuilder.n(list);
                TypedDelegate queryParams = new TypedDelegate(queryParamsBuilder);
                PurchaseDetailsListener listener;
                listener = new PurchaseDetailsListener(this, flowParamsBuilder);
                manager.billingClient.d(queryParams, listener);
            } else {
                BillingResult launchResult = null;
                // Only the cache matching skuType is searched. An id cached under the other type
                // is not found, so flowParams stays null.
                boolean isInapp = TextUtils.equals(skuType, "inapp");
                LaunchParams flowParams = null;
                if (isInapp) {
                    int j = 0;
                    while (true) {
                        if (j >= manager.inappDetails.size()) {
                            break;
                        }
                        ProductDetails details;
                        details = (ProductDetails) manager.inappDetails.get(j);
                        if (TextUtils.equals(sku, details.c)) {
                            ObjectHelper product = new ObjectHelper(2, false);
                            product.setProductDetails(details);
                            details.toString();

                            ArrayList list = new ArrayList<>();

                            list.add(product.buildDetailsParams());
                            flowParamsBuilder.b = new ArrayList<>(list);
                            flowParams = flowParamsBuilder.b();
                            break;
                        } else {
                            j++;
                        }
                    }
                } else {
                    for (int j = 0; j < manager.subsDetails.size(); j++) {
                        ProductDetails details = (ProductDetails) manager.subsDetails.get(j);
                        if (TextUtils.equals(sku, details.c)) {
                            ObjectHelper product = new ObjectHelper(2, false);
                            product.setProductDetails(details);
                            // Only the first entry of details.h supplies the token, and an empty
                            // token throws instead of launching. When h is empty, no token is set.
                            if (AppSettingsUtils.isNotEmpty(details.h)) {
                                String offerToken = ((com.android.billingclient.api.j_2) details.h.get(0)).a;
                                if (TextUtils.isEmpty(offerToken)) {
                                    throw new IllegalArgumentException("offerToken can not be empty");
                                }
                                product.secondaryValue = offerToken;
                            }
                            details.toString();
                            ArrayList list = new ArrayList<>();
                            list.add(product.buildDetailsParams());
                            flowParamsBuilder.b = new ArrayList<>(list);
                            flowParams = flowParamsBuilder.b();
                            break;
                        }
                    }
                }

                // With no matching details there is no launch, and the null result falls through
                // to the failure broadcast.
                if (flowParams != null) {
                    launchResult = manager.billingClient.c(manager.activity, flowParams);
                }
                // Setting the package limits delivery of the failure broadcast to receivers in
                // that package.
                if (launchResult == null || launchResult.a != 0) {
                    Intent intent = new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT")
                            .setPackage("launcher.launcher.note");
                    manager.activity.sendBroadcast(intent);
                }
            }

        } else {
            // Without product details support, look the sku up in the cached records first
            boolean found;
            // Only one history list is searched. If any in-app records exist, subscription records
            // are never checked, even for a subscription id.
            if (manager.inappHistory.size() > 0) {
                synchronized (manager.inappHistory) {
                    found = false;
                    for (int j = 0; j < manager.inappHistory.size(); j++) {
                        if (TextUtils.equals(sku, ((s_2) manager.inappHistory.get(j)).a())) {
                            s_2 record = (s_2) manager.inappHistory.get(j);
                            ArrayList records = new ArrayList<>();
                            records.add(record);
                            flowParamsBuilder.c = records;
                            found = true;
                            break;
                        }
                    }
                }
            } else if (manager.subsHistory.size() > 0) {
                synchronized (manager.subsHistory) {
                    found = false;
                    for (int j = 0; j < manager.subsHistory.size(); j++) {
                        if (TextUtils.equals(sku, ((s_2) manager.subsHistory.get(j)).a())) {
                            s_2 record = (s_2) manager.subsHistory.get(j);
                            ArrayList records = new ArrayList<>();
                            records.add(record);
                            flowParamsBuilder.c = records;
                            found = true;
                            break;
                        }
                    }
                }
            } else {
                found = false;
            }

            // A match launches straight from the cached record, and a failed launch sends the same
            // broadcast as the details path.
            if (found) {
                if (manager.billingClient.c(manager.activity, flowParamsBuilder.b()).a != 0) {
                    Intent intent = new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT")
                            .setPackage("launcher.launcher.note");
                    manager.activity.sendBroadcast(intent);
                }
            } else {
                // With no cached record, the records for this id and type are queried, and the
                // CallbackHolder wrapping this task continues from there.
                ArrayList list = new ArrayList<>();
                list.add(sku);
                ArrayList productIds = new ArrayList<>(list);
                ObjectHelper historyParams = new ObjectHelper(4, false);
                historyParams.primaryValue = skuType;
                historyParams.secondaryValue = productIds;
                manager.billingClient.f(historyParams, new CallbackHolder(this, 14));
            }
        }
    }
}
