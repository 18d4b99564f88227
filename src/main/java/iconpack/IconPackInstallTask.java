/*
 * Holds the context, listener, icon-pack bean and manager that IconPackDownloadCallback needs
 * after the ZIP download ends; the callback reads these public fields directly.
 */
package iconpack;

import android.content.Context;

import com.android.wallpaper.util.IconAdapterBeanV2;

public final class IconPackInstallTask {
    public final IconPackManager manager;
    public final Context context;
    public final IconAdapterBeanV2 iconPackBean;
    public final com.android.billingclient.api.o_2 listener;

    public IconPackInstallTask(Context context, com.android.billingclient.api.o_2 listener, IconAdapterBeanV2 iconPackBean, IconPackManager manager) {
        this.manager = manager;
        this.context = context;
        this.iconPackBean = iconPackBean;
        this.listener = listener;
    }

    /**
     * This is the failure path: it hands the stored listener to the manager's handleZipFailure.
     */
    public final void notifyDefault() {
        manager.handleZipFailure(listener);
    }
}
