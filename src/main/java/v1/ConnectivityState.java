package v1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bumptech.glide.manager.ConnectivityMonitor;

/**
 * Whether the device was online when last asked, and Glide's listener that is told when that
 * changes (a return to online restarts the failed image requests).
 */
public final class ConnectivityState {
    public boolean connected;
    public final ConnectivityMonitor.ConnectivityListener listener;

    public ConnectivityState(Context context, ConnectivityMonitor.ConnectivityListener listener) {
        this.listener = listener;
        this.connected = queryConnected(context);
    }

    /** True when the active network is connected; a denied query counts as connected. */
    public static boolean queryConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            return true;
        }
    }
}
