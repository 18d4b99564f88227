/*
 * Handles a choice from the dialog for one installed icon pack: option 0 applies the pack at the
 * stored list position, and option 1 deletes the pack by its package name. Any other option index
 * does nothing.
 */
package app.theme.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.welrovan.theme.store.MineIconPackView;

import tools.ThemeUtils;

public final class IconPackDeleteListener implements DialogInterface.OnClickListener {
    public final MineIconPackView view;
    public final int position;
    public final String packageName;

    public IconPackDeleteListener(MineIconPackView view, int position, String packageName) {
        this.view = view;
        this.position = position;
        this.packageName = packageName;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MineIconPackView adapter = this.view;
        int pos = this.position;
        if (which != 0) {
            if (which == 1) {
                String currentPackage = adapter.currentPackage;
                String packageName = this.packageName;
                // fall back to the first entry when the active pack is removed
                if (TextUtils.equals(currentPackage, packageName)) {
                    adapter.applyIconPack(0);
                }
                // Deletion runs after the fallback apply and uses the adapter's context. A pack
                // that is not the current one is deleted without changing the applied pack.
                ThemeUtils.deleteIconPack(adapter.context, packageName);
            }
        } else {
            adapter.applyIconPack(pos);
        }
    }
}
