/*
 * Handles taps in the local wallpaper grid. Id 0, the tile, opens a system image picker that
 * allows multiple selection. Any other id opens WallpaperSetActivity with a file Uri. Both
 * branches start for result with request code 1 on localView.activity.
 */
package app.theme.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.base.WallpaperStore;
import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;

public final class WallpaperPickListener implements AdapterView.OnItemClickListener {
    public final WallpaperLocalView localView;

    public WallpaperPickListener(WallpaperLocalView view) {
        localView = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        WallpaperLocalView local = this.localView;
        if (id == 0) {
            Intent pickIntent;
            int flag = WallpaperLocalView.DEFAULT_FLAG;
            // Devices of the brand named here get ACTION_GET_CONTENT. All other devices get
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE.
            if (TextUtils.equals("Xiaomi", Build.BRAND)) {
                pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("image/*");
                pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                // resolveActivity gives the best-matching activity or null. When it is null, a
                // chooser over the same intent is started instead.
                ComponentName component = pickIntent.resolveActivity(local.activity.getPackageManager());
                if (component != null) {
                    pickIntent.setComponent(component);
                } else {
                    pickIntent = Intent.createChooser(pickIntent, "");
                }
                local.activity.startActivityForResult(pickIntent, 1);
            } else {
                pickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                pickIntent.setType("image/*");
                pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                ComponentName component = pickIntent.resolveActivity(local.activity.getPackageManager());
                if (component != null) {
                    pickIntent.setComponent(component);
                } else {
                    pickIntent = Intent.createChooser(pickIntent, "");
                }
                local.activity.startActivityForResult(pickIntent, 1);
            }
        } else {
            Intent intent = new Intent(local.getContext(), WallpaperSetActivity.class);
            // The offset is one because position 0 is the pick tile. The list holds thumbnails; the
            // picture kept beside them (the tag's name, in the format it came in) is the one set.
            File picture = new File(local.cachedItems.get(position - 1));
            // Later extensions win. If both name.jpg and name.png exist, the .png is chosen, and
            // an existing .jpeg overrides both. If none exist, the cached path is used.
            for (String ext : new String[]{".jpg", ".png", ".jpeg"}) {
                File kept = new File(WallpaperStore.cacheDir + itemView.getTag() + ext);
                picture = kept.exists() ? kept : picture;
            }
            Uri uri = Uri.fromFile(picture);
            intent.setData(uri);
            local.activity.startActivityForResult(intent, 1);
        }
    }
}
