/*
 * Handles the icon-pack JSON response. It caches the raw text as "color_iconpack.json". If
 * manager.useZip is set and the parsed bean has a non-empty zip URL, it starts the ZIP download
 * and returns. Otherwise the JSON goes to processJson, and any error there falls back to
 * loadDefaultData, the same as a network failure.
 */
package iconpack;

import android.util.Log;

import com.android.wallpaper.util.IconAdapterBeanV2;
import com.lib.request.PrefUtils;
import com.lib.request.Request;

public final class IconPackJsonCallback implements Request.Companion.NewCallback {
    public final IconPackManager manager;
    public final com.android.billingclient.api.o_2 listener;

    public IconPackJsonCallback(IconPackManager manager, com.android.billingclient.api.o_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(String jsonResponse) {
        try {
            PrefUtils.Companion.saveCache(manager.context, "color_iconpack.json", jsonResponse);

            // Caching comes before this check, so the raw JSON is stored whichever path follows.
            if (manager.useZip) {
                // A parse failure here is swallowed, so the response still reaches processJson
                // instead of the default data.
                try {
                    IconAdapterBeanV2 bean = manager.gson.fromJson(jsonResponse, IconAdapterBeanV2.class);
                    if (bean != null && bean.getZipUrl() != null && !bean.getZipUrl().isEmpty()) {
                        IconPackManager.startZipDownload(manager, manager.context, jsonResponse, listener);
                        return;
                    }
                } catch (Exception e) {
                    // Fall through to processing the JSON directly
                }
            }
            
            // No ZIP pack: process the JSON directly
            manager.processJson(jsonResponse, listener);
        } catch (Exception e) {
            Log.e("IconPackManager", "Error parsing JSON", e);
            // Reached when caching or processJson throws.
            manager.loadDefaultData(listener);
        }
    }

    @Override
    public final void onFailure() {
        Log.e("IconPackManager", "Network request failed, using default data");
        manager.loadDefaultData(listener);
    }
}
