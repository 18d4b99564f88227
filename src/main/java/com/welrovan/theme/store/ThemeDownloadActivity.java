package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ThemeListAdapter;
import app.click2.ClickDispatcher;
import app.theme.ui.GridSizeListener;
import com.android.customization.model.color.ActionObserver;
import com.welrovan.theme.ThemeConfig;
import java.io.File;
import launcher.launcher.note.R;
import launcher.utils.LauncherUtils;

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
    /** The theme whose previews the page shows; its tall previews make taller cards. */
    public ThemeInfo pageData;
    /** Where the theme's wallpaper is saved. */
    public String wallpaperPath;

    /**
     * Shows the theme handed in as "theme_data": its previews, name and likes, and the button that
     * downloads it into the themes folder and then applies it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_download_activity);
        appContext = getApplicationContext();
        themeInfo = (ThemeInfo) getIntent().getSerializableExtra("theme_data");
        pageData = themeInfo;
        themeInfo.themePath = LauncherUtils.themesDir;
        if (TextUtils.isEmpty(themeInfo.downloadUrl)) {
            themeInfo.downloadUrl = themeInfo.zipUrl;
        }
        if (themeInfo.fileName == null) {
            themeInfo.fileName = themeInfo.name;
        }
        wallpaperPath = themeInfo.themePath + themeInfo.fileName + "/wallpaper.jpg";
        RecyclerView list = findViewById(R.id.theme_pic_list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ThemeListAdapter adapter = new ThemeListAdapter(themeInfo.extraItems.isEmpty() ? themeInfo.previews : themeInfo.extraItems);
        list.setAdapter(adapter);
        list.getViewTreeObserver().addOnPreDrawListener(new GridSizeListener(this, list, adapter));
        ((android.widget.TextView) findViewById(R.id.theme_name)).setText(themeInfo.name);
        likeCountView = findViewById(R.id.theme_like_num);
        likeIcon = findViewById(R.id.theme_like_icon);
        likeCount = ThemeConfig.getThemeLikeNum(this, themeInfo.likeCount, themeInfo.themeId);
        isLiked = ThemeConfig.getThemeIsLike(this, themeInfo.themeId);
        likeCountView.setText("" + likeCount);
        likeIcon.setImageResource(isLiked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        findViewById(R.id.theme_like).setOnClickListener(new ClickDispatcher(this, 10));
        downloadButton = findViewById(R.id.theme_download_button);
        downloadButton.themeActivity = this;
        downloadButton.downloadSizeMb = themeInfo.zipSize;
        if (new File(themeInfo.themePath + themeInfo.fileName).exists()) {
            downloadButton.downloadState = DownLoadButton.STATE_COMPLETE;
        }
        themeDownloader = new ViewModelProvider(this).get(ThemeDownloader.class);
        themeDownloader.state.observe(this, new ActionObserver(this, 5));
    }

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
