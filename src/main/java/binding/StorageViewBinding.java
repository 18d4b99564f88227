/*
 * Inflates the sidebar storage layout and keeps its root plus the used, total and progress views
 * looked up from it, for callers to fill in.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import launcher.launcher.note.R;

/**
 * Views of sidebar_storage_view (written by hand where the build plugin would generate it).
 */
public final class StorageViewBinding {
    public final View root;
    public final TextView usedText;
    public final TextView totalText;
    public final ImageView progressView;

    private StorageViewBinding(View root) {
        this.root = root;
        this.usedText = root.findViewById(R.id.storage_used_text);
        this.totalText = root.findViewById(R.id.storage_total_text);
        this.progressView = root.findViewById(R.id.storage_progress);
    }

    public static StorageViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent, so root and the lookups then refer
        // to the whole parent rather than the new row.
        return new StorageViewBinding(inflater.inflate(R.layout.sidebar_storage_view, parent, attachToParent));
    }
}
