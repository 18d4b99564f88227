/*
 * Opens a delete confirmation for a long-pressed wallpaper, and its positive button hands the
 * pressed view to WallpaperDeleteListener2. The id equals the position, so id 0 leaves the pick
 * tile alone.
 */
package app.theme.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;

public final class WallpaperLongClickListener implements AdapterView.OnItemLongClickListener {
    public final WallpaperLocalView localView;

    public WallpaperLongClickListener(WallpaperLocalView localView) {
        this.localView = localView;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        if (id != 0) {
            WallpaperLocalView localView = this.localView;
            AlertDialog dialog = new AlertDialog.Builder(localView.activity).create();
            dialog.setTitle("deletewallpaper");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "delete", new WallpaperDeleteListener2(this, itemView, dialog));
            dialog.show();
        }
        // Returning true consumes the press in every case, the tile included.
        return true;
    }
}
