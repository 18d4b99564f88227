package app.billing;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.o_2;
import com.gn8.ad.billing.PrimeActivity;

import app.launcher.task.ObjectHelper;
import app.theme.TypedDelegate;

import java.util.ArrayList;

/**
 * Builds one details request per non-empty id group; each answer arrives later through its own
 * callback.
 */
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
        // An empty id list sends no request and fires no callback, so the cached in-app details
        // stay unchanged.
        if (!inappSkus.isEmpty()) {
            ArrayList list = new ArrayList<>();
            for (int i = 0; i < inappSkus.size(); i++) {
                ObjectHelper buildProduct = new ObjectHelper(3, false);
                buildProduct.secondaryValue = "inapp";
                buildProduct.primaryValue = (String) inappSkus.get(i);
                list.add(buildProduct.buildParams());
            }

            o_2 queryInappProductDetailsParams = new o_2(0);
            queryInappProductDetailsParams.n(list);
            TypedDelegate inappParams = new TypedDelegate(queryInappProductDetailsParams);
            ProductDetailsResponseListener listener = new InappQueryCallback(this);
            manager.billingClient.d(inappParams, listener);
        }

        // Subscription ids are queried only when the feature check on "subscriptions" returns a
        // result whose a field is 0. Otherwise the group is skipped and SubsQueryCallback never
        // runs.
        if (!subsSkus.isEmpty()
                && manager.billingClient.a("subscriptions").a == 0) {
            ArrayList list2 = new ArrayList<>();
            for (int i2 = 0; i2 < subsSkus.size(); i2++) {
                ObjectHelper buildProduct2 = new ObjectHelper(3, false);
                buildProduct2.secondaryValue = "subs";
                buildProduct2.primaryValue = (String) subsSkus.get(i2);
                list2.add(buildProduct2.buildParams());
            }
            o_2 querySubsProductDetailsParams = new o_2(0);
            querySubsProductDetailsParams.n(list2);
            TypedDelegate subsParams = new TypedDelegate(querySubsProductDetailsParams);
            ProductDetailsResponseListener listener2 = new SubsQueryCallback(this);
            manager.billingClient.d(subsParams, listener2);
        }
    }
}
