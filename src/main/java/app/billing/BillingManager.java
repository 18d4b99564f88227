package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.action.ActivityRunnable;
import app.callbacks.ImageCodec;
import app.callbacks.TaskRunnable;
import app.helpers.LibraryHelper;
import app.security.ResultBase;
import app.theme.TypedDelegate;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.b0_2;
import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.h0;
import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.s_2;
import com.bumptech.glide.o_2;
import com.google.android.gms.internal.play_billing.zzb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Owns the billing client and caches product details, history records and verified purchases.
 * Connecting starts as soon as an instance is constructed.
 */
public final class BillingManager {

    public boolean connected;

    public final ArrayList<ProductDetails> inappDetails;

    public final ArrayList<ProductDetails> subsDetails;

    public final ArrayList<s_2> subsHistory;

    public final ArrayList<s_2> inappHistory;
    /**
     * Nothing in this class clears this list, so every verified purchase seen so far stays in it.
     */
    public final ArrayList<Purchase> purchases = new ArrayList<Purchase>();

    public final AppCompatActivity activity;

    public final BillingListener listener;

    public BillingClientImpl billingClient;

    public BillingManager(AppCompatActivity activity, BillingListener listener) {
        inappDetails = new ArrayList<>();
        subsDetails = new ArrayList<>();
        subsHistory = new ArrayList<>();
        inappHistory = new ArrayList<>();
        this.activity = activity;
        this.listener = listener;
        ImageCodec responseCallback1 = new ImageCodec(2);
        this.billingClient = new BillingClientImpl(responseCallback1, activity, this);
        startConnection(new ActivityRunnable(this, 5));
    }

    /**
     * Purchases are processed only when a client exists and the result's a field is 0. Anything
     * else is dropped without notifying the listener.
     */
    public static void forwardPurchases(BillingManager manager, BillingResult billingResult, List list) {
        if (manager.billingClient == null || billingResult.a != 0) {
            int i = billingResult.a;
        } else {
            manager.processPurchases(billingResult, list);
        }
    }

    /**
     * Does nothing if the client is null or client.b() is false. Otherwise it tears down the
     * client and drops the reference, so a new instance is needed afterwards.
     */
    public final void endConnection() {
        BillingClientImpl client = billingClient;
        if (client != null && client.b()) {
            BillingClientImpl connectedClient = this.billingClient;

            connectedClient.l(b0_2.c(12));

            // Teardown errors are logged, not thrown. The finally block sets state 3 even after a
            // failure, and startConnection rejects that state as closed.
            try {
                if (connectedClient.d != null) {
                    i0_2 receiverManager = connectedClient.d;
                    h0 receiver = receiverManager.d;
                    Context context = receiverManager.a;
                    receiver.b(context);
                    receiverManager.e.b(context);
                }
                if (connectedClient.h != null) {
                    a0_2 connection = connectedClient.h;
                    Object lock = connection.a;
                    synchronized (lock) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // Unbinding needs both h and g. Nulling h keeps a second pass from unbinding the
                // same connection again.
                if (connectedClient.h != null && connectedClient.g != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.");
                    connectedClient.e.unbindService(connectedClient.h);
                    connectedClient.h = null;
                }
                connectedClient.g = null;
                ExecutorService service = connectedClient.B;
                if (service != null) {
                    // shutdownNow halts queued tasks and interrupts running ones. Nulling the
                    // field keeps the dead executor from being reused.
                    service.shutdownNow();
                    connectedClient.B = null;
                }
            } catch (Exception e) {
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                connectedClient.a = 3;
            }
            billingClient = null;
        }
    }

    /**
     * Only results whose a field is 0 are handled. With a null list, the listener still receives
     * the purchases already stored.
     */
    public final void processPurchases(BillingResult billingResult, List list) {
        if (billingResult.a == 0) {
            ArrayList<Purchase> purchasedItems = this.purchases;

            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    String originalJson = purchase.a;
                    String signature = purchase.b;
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
                    JSONObject jSONObject = purchase.c;
                    // Missing keys default to state 1 and acknowledged true. A purchase without an
                    // "acknowledged" key is therefore never acknowledged here.
                    if (jSONObject.optInt("purchaseState", 1) != 4 && !jSONObject.optBoolean("acknowledged", true)) {
                        // Prefers "token" and falls back to "purchaseToken". When both are absent
                        // the token is empty, which the isEmpty branch below reports instead of
                        // acknowledging.
                        String purchaseToken = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        TypedDelegate acknowledgeParams = new TypedDelegate(1);
                        acknowledgeParams.target = purchaseToken;
                        BillingClientImpl client = this.billingClient;
                        if (client != null) {
                            LibraryHelper responseListener = new LibraryHelper(15);
                            // Each failed precondition is reported through client.k and the
                            // acknowledgement is skipped, but the purchase is still added below.
                            if (!client.b()) {
                                client.k(b0_2.a(2, 3, d0_2.l));
                            } else if (TextUtils.isEmpty((String) acknowledgeParams.target)) {
                                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                                client.k(b0_2.a(26, 3, d0_2.i));
                            } else if (!client.n) {
                                client.k(b0_2.a(27, 3, d0_2.b));
                            } else if (client.j(new k0_2(client, acknowledgeParams, responseListener), 30000L, new TaskRunnable(2, client, responseListener), client.g()) == null) {
                                client.k(b0_2.a(25, 3, client.i()));
                            }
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

    public final void startConnection(Runnable runnable) {
        BillingClientImpl client = billingClient;
        o_2 holder = new o_2(3, this, runnable);
        // A connection that is already valid reports success at once instead of binding again.
        if (client.b()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            client.l(b0_2.c(6));
            holder.e(d0_2.k);
            return;
        }
        // State 1 is set just below, before binding, and state 3 is set by endConnection. Both
        // states get an immediate error result.
        if (client.a == 1) {
            zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
            BillingResult billingResult = d0_2.d;
            client.k(b0_2.a(37, 6, billingResult));
            holder.e(billingResult);
            return;
        }
        if (client.a == 3) {
            zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            BillingResult billingResult = d0_2.l;
            client.k(b0_2.a(38, 6, billingResult));
            holder.e(billingResult);
            return;
        }
        // Marking the state before binding makes an overlapping call take the state-1 branch
        // instead of binding twice.
        client.a = 1;
        zzb.zzj("BillingClient", "Starting in-app billing setup.");
        client.h = new a0_2(client, holder);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> queryIntentServices = client.e.getPackageManager().queryIntentServices(intent, 0);
        int responseCode = 1;
        // Only the first resolved service is used, and only if it has a name and its package is
        // com.android.vending.
        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
            ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String serviceName = serviceInfo.name;
                if ("com.android.vending".equals(packageName) && serviceName != null) {
                    ComponentName componentName = new ComponentName(packageName, serviceName);
                    Intent intent2 = new Intent(intent);
                    intent2.setComponent(componentName);
                    intent2.putExtra("playBillingLibraryVersion", client.b);
                    // A successful bind returns here without calling holder.e.
                    if (client.e.bindService(intent2, client.h, 1)) {
                        zzb.zzj("BillingClient", "Service was bonded successfully.");
                        return;
                    }
                    zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                    responseCode = 39;
                } else {
                    zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                    responseCode = 40;
                }
            }
        } else {
            // Codes 39, 40 and 41 record why setup failed. responseCode stays 1 when the first
            // entry has no serviceInfo.
            responseCode = 41;
        }
        // Every failure resets the state to 0, so a later startConnection can try again.
        client.a = 0;
        zzb.zzj("BillingClient", "Billing service unavailable on device.");
        BillingResult billingResult2 = d0_2.c;
        client.k(b0_2.a(responseCode, 6, billingResult2));
        holder.e(billingResult2);
    }
}
