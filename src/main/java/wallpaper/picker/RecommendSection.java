/*
 * Lists recommended wallpapers in a horizontal RecyclerView and loads a given NetworkWallpaperInfo
 * into the image view of the WallpaperPreviewSection it was built with. createSectionView turns
 * the static relative paths into full URIs on serverUrl and copies the matching thumbnail
 * resources into items. It then appends a closing null URI and hands this section to a
 * WallpaperCardAdapter and a SpacingDecoration. loadPreviewThumbnail depends on the preview
 * section's surfaceHolder and previewCard, so it loads nothing until that section's
 * createSectionView has built them.
 */
package wallpaper.picker;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;

import java.util.ArrayList;

import launcher.launcher.note.R;

public final class RecommendSection implements SectionController {

    /**
     * These paths are relative to serverUrl, and index i pairs with THUMBNAIL_IDS at index i.
     */
    public static final ArrayList REMOTE_URLS = new ArrayList();
    /**
     * The server of the recommended wallpapers (ending in '/'), which REMOTE_URLS lie on. A run names
     * it with the system property "wallpaper.server"; unset, it is the code's own host.
     */
    public static String serverUrl = System.getProperty("wallpaper.server", "https://media.example/");
    /**
     * Holds drawable resources in the same order and count as REMOTE_URLS, three entries each.
     */
    public static final ArrayList THUMBNAIL_IDS;
    public static final ArrayList PLACEHOLDERS;

    static {
        REMOTE_URLS.add("built-in-wp/super13/1.jpg");
        REMOTE_URLS.add("built-in-wp/super13/2.jpg");
        REMOTE_URLS.add("built-in-wp/super13/3.jpg");
        THUMBNAIL_IDS = new ArrayList();
        THUMBNAIL_IDS.add(R.drawable.wallpaper_internal_thumbnail_1);
        THUMBNAIL_IDS.add(R.drawable.wallpaper_internal_thumbnail_2);
        THUMBNAIL_IDS.add(R.drawable.wallpaper_internal_thumbnail_3);
        PLACEHOLDERS = new ArrayList();
    }

    /**
     * Filled in createSectionView, and it always ends with a null entry.
     */
    public final ArrayList uris;
    /**
     * Holds thumbnail resource ids, and it stays empty when remote entries are not loaded.
     */
    public final ArrayList items;
    public final FragmentActivity activity;
    public final LifecycleOwner lifecycleOwner;
    public final PickerViewModel callbacks;
    public final PreviewViewModel viewModel;
    public final Context appContext;
    /**
     * Supplies the surfaceHolder and previewCard that loadPreviewThumbnail works on.
     */
    public final WallpaperPreviewSection previewSection;

    public com.android.wallpaper.picker.WallpaperRecommendSectionView sectionView;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public wallpaper.picker.WallpaperCardAdapter adapter;
    public NetworkWallpaperInfo selectedWallpaper;
    /**
     * Keeps the last holder read from previewSection by loadPreviewThumbnail, which may be null.
     */
    public color.PreviewColorHolder previewHolder;

    public RecommendSection(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, PickerViewModel pickerViewModel, PreviewViewModel previewViewModel, WallpaperPreviewSection wallpaperPreviewSection) {
        this.uris = new ArrayList();
        this.items = new ArrayList();
        this.activity = fragmentActivity;
        this.lifecycleOwner = lifecycleOwner;
        this.callbacks = pickerViewModel;
        this.viewModel = previewViewModel;
        this.appContext = fragmentActivity.getApplicationContext();
        this.previewSection = wallpaperPreviewSection;
    }

    @Override
    @NonNull
    public final SectionView createSectionView(@NonNull Context context) {
        sectionView = (WallpaperRecommendSectionView) LayoutInflater.from(context).inflate(R.layout.wallpaper_recommend_section_view, null);
        recyclerView = (RecyclerView) sectionView.findViewById(R.id.internal_wallpaper_rv);
        adapter = new WallpaperCardAdapter(this);
        recyclerView.setAdapter(adapter);
        // Remote entries are added only when AppSettingsUtils.shouldLoadRemote allows these paths;
        // otherwise uris holds just the trailing null and items stays empty.
        if (app.settings.AppSettingsUtils.shouldLoadRemote(REMOTE_URLS)) {
            for (int i = 0; i < REMOTE_URLS.size(); i++) {
                // Plain concatenation with no separator added: serverUrl followed by
                // "built-in-wp/super13/1.jpg" gives the first URI.
                uris.add(Uri.parse(serverUrl + REMOTE_URLS.get(i)));
            }
            items.addAll(THUMBNAIL_IDS);
        }
        // Appended in both cases, so uris has one more entry than items: 4 and 3 with remote
        // entries, 1 and 0 without.
        uris.add(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpacingDecoration(this));
        // The adapter was set before the lists were filled, so it is told the data changed.
        if (adapter != null) adapter.notifyDataSetChanged();
        return sectionView;
    }

    public final void loadPreviewThumbnail(NetworkWallpaperInfo wallpaper) {
        // Re-read on every call, because the preview section creates its holder only in its own
        // createSectionView.
        previewHolder = previewSection.surfaceHolder;
        if (previewHolder == null) return;
        ImageView imageView = previewHolder.imageView;
        asset.WallpaperAsset request = new asset.WallpaperAsset(wallpaper.uri);
        if (imageView == null) return;
        // The spinner belongs to the preview card, not to this section's view, and it is shown
        // before the load starts.
        if (previewSection.previewCard != null) {
            ContentLoadingProgressBar spinner =
                    previewSection.previewCard.findViewById(R.id.wallpaper_preview_spinner);
            if (spinner != null) spinner.show();
        }
        // The load targets the holder's image view and passes the theme's colorSecondary and a
        // PreviewColorExtractor built from this section, the wallpaper and that image view.
        request.loadInto(activity, imageView,
                color.ThemeColors.getAttrColor(activity, android.R.attr.colorSecondary),
                new PreviewColorExtractor(this, wallpaper, imageView));
    }

    /**
     * These lifecycle hooks are left empty, because the section has no work to do on release,
     * save, start or stop.
     */
    @Override
    public final void release() {}
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {}
    @Override
    public final void start() {}
    @Override
    public final void stop() {}
}
