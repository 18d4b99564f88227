package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.gn8.ad.billing.UpgradePrimeDialogActivity;

import model.ThemeInfo;
import registry.ThemeRegistry;
import themeutil.ProgressDialog2;
import wallpaper.viewmodel.ThemeDownloader;

/**
 * A store theme's page: its download button fetches the theme through themeDownloader, then
 * applies it.
 */
public class ThemeDownloadActivity extends AppCompatActivity {
    public ThemeInfo themeInfo;
    public DownLoadButton downloadButton;
    public ThemeDownloader themeDownloader;
    public ProgressDialog2 progressDialog;
    public Context appContext;

    /** A Prime theme for a user without Prime: offers the upgrade instead of the download. */
    public static void downloadTheme(ThemeDownloadActivity activity) {
        activity.startActivity(new Intent(activity, UpgradePrimeDialogActivity.class));
    }

    /** Ends the apply: closes the progress dialog, marks the theme applied and leaves the page. */
    public void applyTheme() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        themeInfo.applied = true;
        themeInfo.applying = false;
        ThemeRegistry.onThemeApplied(themeInfo);
        finish();
    }

    /** The like count and liked flag last read from ThemeConfig, and the views that show them. */
    public int likeCount;
    public boolean isLiked;
    public android.widget.TextView likeCountView;
    public android.widget.ImageView likeIcon;

    /** The state of the last theme download (0 while none runs). */
    public static int downloadState;

    /** The theme's wallpaper is set: the progress dialog closes. */
    public void onWallpaperApplied() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
