package com.welrovan.theme.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.ThemeInfo;

/** The "mine" wallpaper page: wallpapers of installed theme packs, copied to local files (TaskRunner kind 12). */
public class MineWallpaperView extends FrameLayout {
    public final Context context;
    public ArrayList<ThemeInfo> themes = new ArrayList<>();

    public MineWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /** Adds one theme per package among infos, each with the file its wallpaper is copied to. */
    public void addThemes(PackageManager packageManager, List<ResolveInfo> infos) {
        File dir = new File(context.getFilesDir(), "theme_wallpaper");
        dir.mkdirs();
        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName;
            boolean known = false;
            for (ThemeInfo theme : themes) {
                known |= packageName.equals(theme.packageName);
            }
            if (!known) {
                ThemeInfo theme = new ThemeInfo();
                theme.packageName = packageName;
                theme.name = info.loadLabel(packageManager).toString();
                theme.wallpaperPath = new File(dir, packageName + ".jpg").getPath();
                themes.add(theme);
            }
        }
    }
}
