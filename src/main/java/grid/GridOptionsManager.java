package grid;

import com.android.billingclient.api.f0_2;

/**
 * The grid options of the Customize screen, made once: provider holds the application context
 * (a) and the launcher's preview provider (b) that the options are read from and written to.
 */
public final class GridOptionsManager {
    public static GridOptionsManager instance;

    public final f0_2 provider;

    public GridOptionsManager(f0_2 provider) {
        this.provider = provider;
    }
}
