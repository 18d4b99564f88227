package loader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Hands a loaded package list to the screen that shows it (DispatchTask kind 4, on the main thread). */
public final class PackageListLoader {
    public final Host host;

    public PackageListLoader(Host host) {
        this.host = host;
    }

    /** A screen that lists packages: its rows, its list view and the progress shown until they are in. */
    public abstract static class Host {
        public final ArrayList items = new ArrayList();
        public RecyclerView recyclerView;
        public View progressView;

        public abstract void onItemsLoaded();
    }
}
