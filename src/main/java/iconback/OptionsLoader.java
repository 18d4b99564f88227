package iconback;

import java.util.ArrayList;

/**
 * Loads the icon back options of the icon back section. loader holds the context (c), the icon
 * provider's URIs (d) and the icon back names last read from it (b).
 */
public final class OptionsLoader {
    public com.android.billingclient.api.b loader;
    /** The icon back names that the last load handed back on the main thread. */
    public ArrayList iconBacks;
}
