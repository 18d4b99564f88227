package com.android.billingclient.api;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.view.WindowManager;

import wallpaper.WallpaperUtils;

/**
 * A Runnable whose job is picked by kind (R8 placed it in this package; it is not a class of the
 * billing library). Kind 5 sets the image file at path as the wallpaper from owner, a Context.
 */
public final class v_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object path;

    public v_2(Object owner, int kind, Object path, boolean flag) {
        this.owner = owner;
        this.kind = kind;
        this.path = path;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                Context context = (Context) owner;
                // A file that doesn't decode leaves both wallpapers unchanged.
                Bitmap bmp = BitmapFactory.decodeFile((String) path);
                if (bmp == null) {
                    return;
                }
                PointF displaySize = WallpaperUtils.getScreenSize((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
                bmp = WallpaperUtils.scaleBitmap(bmp, displaySize);
                WallpaperUtils.setWallpaper(context, bmp, displaySize);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    WallpaperUtils.setWallpaperWithFlag(context, bmp, displaySize, WallpaperManager.FLAG_LOCK);
                }
                WallpaperUtils.onWallpaperApplied(context);
                break;
            }
            case 6:
                loadOnlineThemes();
                break;
        }
    }

    /**
     * Kind 6: fills path, a list, with the store's online themes from the theme config, in the order
     * the latest list's sort choice names (theme_latest_sort, owner's store preferences); a config
     * that can't be fetched or read leaves the entries read so far, unsorted.
     */
    private void loadOnlineThemes() {
        java.util.ArrayList<model.ThemeInfo> list = (java.util.ArrayList<model.ThemeInfo>) path;
        try {
            org.json.JSONObject config = new org.json.JSONObject(com.welrovan.theme.store.config.ThemeConfigService.getConfigJson());
            for (String key : new String[]{"layer_themes", "themes"}) {
                org.json.JSONArray themes = config.optJSONArray(key);
                for (int i = 0; themes != null && i < themes.length(); i++) {
                    org.json.JSONObject jo = themes.getJSONObject(i);
                    model.ThemeInfo info = new model.ThemeInfo();
                    info.name = jo.optString("theme_name");
                    info.themeId = jo.optInt("theme_id");
                    info.likeCount = jo.optInt("theme_like");
                    info.newHotTag = jo.optInt("new_hot_tag");
                    info.zipSize = jo.optDouble("zip_size");
                    info.isPrime = jo.optInt("prime_tag") == 1;
                    org.json.JSONArray images = jo.optJSONArray("theme_preview");
                    for (int j = 0; images != null && j < images.length(); j++) {
                        info.previews.add(android.net.Uri.encode(images.getString(j), "-![.:/,%?&=]"));
                    }
                    if (!info.previews.isEmpty()) {
                        info.previewUrl = info.previews.get(0);
                    }
                    info.zipUrl = android.net.Uri.encode(jo.optString("zip_url"), "-![.:/,%?&=]");
                    info.online = true;
                    info.packageName = "com.welrovan.theme." + info.name;
                    list.add(info);
                }
            }
            int sort = ((android.view.View) owner).getContext().getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getInt("theme_latest_sort", 2);
            java.util.Collections.sort(list, new app.favorite.ThemeOrderComparator(sort));
        } catch (Exception e) {
        }
    }
}
