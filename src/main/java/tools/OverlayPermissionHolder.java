package tools;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.view.CompatOverlay;
import com.welrovan.sidebar.view.EyeProtectionItemFactory;

/**
 * The sidebar's tools section: its list and the eye-protection overlay its toggle shows, either
 * a window overlay (useWindowOverlay) or the compat one. overlayRequested is set once the
 * draw-over-apps settings were opened.
 */
public class OverlayPermissionHolder {
    public final Context context;
    public RecyclerView listView;
    public EyeProtectionItemFactory windowOverlay;
    public CompatOverlay compatOverlay;
    public boolean useWindowOverlay;
    public boolean shouldToggle = true;
    public boolean overlayRequested;

    public OverlayPermissionHolder(Context context) {
        this.context = context;
    }

    /** Redraws the tool items, e.g. after eye protection was switched. */
    public void notifyDataSetChanged() {
        if (listView != null && listView.getAdapter() != null) {
            listView.getAdapter().notifyDataSetChanged();
        }
    }
}
