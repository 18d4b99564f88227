package app.theme.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.io.File;

import model.ThemeInfo;
import app.theme.util.ThemeUtils;
import launcher.utils.LauncherUtils;

/**
 * File themes open the apply screen when the file already exists or there is no download URL.
 * Otherwise they open the download screen. Online store themes open their page (the download
 * screen) too; other package themes go to ThemeUtils.openThemePackage.
 */
public final class ThemeApplyOrDownloadListener implements View.OnClickListener {
    public final ThemePreviewAdapter adapter;
    public final ThemeInfo theme;
    public final int position;

    public ThemeApplyOrDownloadListener(ThemePreviewAdapter adapter, ThemeInfo theme, int position) {
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.theme.isFileTheme) {
            // The path is plain concatenation, so the prefix must end with a separator.
            final File file = new File(LauncherUtils.themesDir + this.theme.name);
            // An empty download URL leads to the apply screen even when the file is absent.
            if (file.exists() || TextUtils.isEmpty(this.theme.downloadUrl)) {
                Intent intent = new Intent(adapter.activity, ThemeApplyActivity.class);
                intent.putExtra("theme_data", this.theme);
                intent.putExtra("position", position);
                adapter.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(adapter.activity, ThemeDownloadActivity.class);
                intent.putExtra("theme_data", this.theme);
                adapter.activity.startActivity(intent);
            }
        } else if (this.theme.online) {
            adapter.activity.startActivity(new Intent(adapter.activity, ThemeDownloadActivity.class).putExtra("theme_data", this.theme));
        } else {
            ThemeUtils.openThemePackage(adapter.activity, this.theme.packageName);
        }
    }
}
