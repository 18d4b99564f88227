package app.billing;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.launcher.picker.DeferredActionTask;
import app.security.ResultBase;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Owns the billing client and caches product details, history records and verified purchases.
 * Connecting starts as soon as an instance is constructed.
 */
public final class BillingManager {

    public boolean initializeState;

    public final ArrayList<ProductDetails> inappDetails;

    public final ArrayList<ProductDetails> subsDetails;

    public final ArrayList<SkuDetails> subsHistory;

    public final ArrayList<SkuDetails> inappHistory;
    /**
     * Nothing in this class clears this list, so every verified purchase seen so far stays in it.
     */
    public final ArrayList<Purchase> purchases = new ArrayList<Purchase>();

    public final AppCompatActivity activity;

    public final BillingListener listener;

    public BillingClient billingClient;

    public BillingManager(AppCompatActivity activity, BillingListener listener) {
        inappDetails = new ArrayList<>();
        subsDetails = new ArrayList<>();
        subsHistory = new ArrayList<>();
        inappHistory = new ArrayList<>();
        this.activity = activity;
        this.listener = listener;
        this.billingClient = BillingClient.newBuilder(activity)
                .setListener((billingResult, list) -> forwardPurchases(this, billingResult, list))
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // Once connected, the listener is told and the purchases the user owns are queried
        // (DeferredActionTask 9); each query's answer reaches the listener through forwardPurchases.
        startConnection(() -> {
            listener.onBillingClientSetupFinished();
            new DeferredActionTask(this, 9).run();
        });
    }

    /**
     * Purchases are processed only when a client exists and the response code is OK. Anything
     * else is dropped without notifying the listener.
     */
    public static void forwardPurchases(BillingManager manager, BillingResult billingResult, List list) {
        if (manager.billingClient == null || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            int i = billingResult.getResponseCode();
        } else {
            manager.processPurchases(billingResult, list);
        }
    }

    /**
     * Does nothing if the client is null or not ready. Otherwise it ends the client's connection
     * and drops the reference, so a new instance is needed afterwards.
     */
    public final void endConnection() {
        BillingClient client = billingClient;
        if (client != null && client.isReady()) {
            client.endConnection();
            billingClient = null;
        }
    }

    /**
     * Only OK results are handled. With a null list, the listener still receives the purchases
     * already stored.
     */
    public final void processPurchases(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            ArrayList<Purchase> purchasedItems = this.purchases;

            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    String originalJson = purchase.getOriginalJson();
                    String signature = purchase.getSignature();
                    boolean verified;
                    try {
                        // A verification IOException counts as unverified, and unverified
                        // purchases are skipped before they are added.
                        verified = ResultBase.verifyPurchase(originalJson, signature);
                    } catch (IOException e) {
                        Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                        verified = false;
                    }
                    if (!verified) {
                        purchase.toString();
                        continue;
                    }
                    // Pending purchases and those already acknowledged are not acknowledged again.
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING && !purchase.isAcknowledged()) {
                        BillingClient client = this.billingClient;
                        if (client != null) {
                            // An empty token or a client that is not ready is reported to the
                            // response listener, but the purchase is still added below.
                            client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken()).build(),
                                    result -> Log.d("BillingManager", "acknowledge: " + result.getResponseCode()));
                        }
                    }
                    // The purchase is added whether or not its acknowledgement has finished.
                    purchase.toString();
                    purchasedItems.add(purchase);
                }
            }
            listener.onPurchasesUpdated(purchasedItems);
        }
    }

    /**
     * Runs runnable once the client is connected. A failed setup (billing unavailable, as on a
     * device without the Play Store) leaves the state unset and runs nothing.
     */
    public final void startConnection(Runnable runnable) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    initializeState = true;
                    runnable.run();
                } else {
                    Log.w("BillingManager", "Billing setup failed: " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                initializeState = false;
            }
        });
    }
}
