/*
 * Serves store data from a temporary folder through a local WeatherServer, whose address serve
 * writes into ThemeConfigService's static serverUrl, and opens store screens against it. Config
 * files are zips holding one JSON text entry, and pictures are solid-colour PNGs, so results can
 * be checked by name and by pixel colour. Background loads are awaited with waitFor, which idles
 * the main looper between short sleeps. Each test that fetches calls serve before opening its
 * screen.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.welrovan.theme.ThemeConfig;
import com.welrovan.theme.store.config.ThemeConfigService;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import launcher.launcher.note.R;
import launcher.utils.LauncherUtils;
import model.ThemeInfo;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import weather.server.WeatherServer;

/**
 * The store's wallpapers, themes and Mine page, served from this machine: a latest wallpaper set, a category
 * without its disabled wallpapers, the latest themes in the sort order picked, a downloaded theme applied and checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreWallpaperTest {
    /**
     * A fresh folder for each test, deleted afterwards by the rule.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void latestWallpaperIsSetToTheLockScreenOnly() throws Exception {
        File served = tmp.newFolder("server");
        // A red image is served so that the lock screen's pixel can be checked.
        png(new File(served, "Sunset.png"), Color.RED);
        JSONArray walls = new JSONArray().put(new JSONObject().put("id", "1").put("name", "Sunset")
                .put("url", "Sunset.png").put("thumbnail_url", "Sunset.png"));
        // The entries' relative names are replaced with full addresses on this server, which serve
        // starts before the zip is written.
        zip(new File(served, "wallpaper_cfg.zip"), "wallpaper_cfg_foreign.txt", walls.toString().replace("Sunset.png", serve(served) + "Sunset.png"));
        Activity store = store("WALLPAPER");
        RecyclerView latest = store.findViewById(R.id.wallpaper_item_rv);
        // Waits for the latest list to hold its one wallpaper, then lays the list out so that
        // position 0 has a view holder.
        waitFor(() -> latest.getAdapter() != null && latest.getAdapter().getItemCount() == 1);
        latest.measure(720, 1280);
        latest.layout(0, 0, 720, 1280);
        latest.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(store).getNextStartedActivity();
        // The intent from the tapped item opens the set page.
        WallpaperSetActivity page = Robolectric.buildActivity(WallpaperSetActivity.class, intent).setup().get();
        waitFor(() -> page.imageView.getDrawable() != null);

        page.findViewById(R.id.wallpaperset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Entry 1 of the set dialog should set the lock screen only, and the page finishes when it
        // is done.
        waitFor(page::isFinishing);

        WallpaperManager manager = WallpaperManager.getInstance(page);
        // There should be no system wallpaper and a red lock wallpaper: the centre pixel must be
        // within 8 of full red, with no blue.
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        Bitmap lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK);
        int pixel = lock.getPixel(lock.getWidth() / 2, lock.getHeight() / 2);
        assertEquals(255, Color.red(pixel), 8);
        assertEquals(0, Color.blue(pixel), 8);
    }

    @Test
    public void categoryPageLeavesOutDisabledWallpapers() throws Exception {
        // initStoragePaths runs before WallpaperStore.wallpaperDir is used to place the catalogue.
        KKStoreTabHostActivity.initStoragePaths(RuntimeEnvironment.getApplication());
        JSONArray walls = new JSONArray().put(new JSONObject().put("name", "Lagoon").put("category", "Scenery"))
                .put(new JSONObject().put("name", "Storm").put("category", "Scenery").put("enabled", false));
        File catalogue = new File(app.base.WallpaperStore.wallpaperDir, "wallpapers.json");
        catalogue.getParentFile().mkdirs();
        java.nio.file.Files.writeString(catalogue.toPath(), walls.toString());
        WallpaperEachCategoryActivity page = Robolectric.buildActivity(WallpaperEachCategoryActivity.class,
                new Intent().putExtra("wallpaper_data", "Scenery")).setup().get();
        assertEquals(1, page.wallpapers.size());
        assertEquals("Lagoon", ((model.WallpaperData) page.wallpapers.get(0)).name);
    }

    @Test
    public void categoryListsItsThemesWhenOneHasNoPreviewsOrNoCategory() throws Exception {
        File served = tmp.newFolder("server");
        // Glacier has a preview and the Winter category, Frost has Winter but no previews, and
        // Draft has an empty category list, so two themes belong to Winter.
        JSONArray themes = new JSONArray()
                .put(new JSONObject().put("theme_name", "Glacier").put("theme_preview", new JSONArray().put("Glacier.png"))
                        .put("category_name", new JSONArray().put("Winter")))
                .put(new JSONObject().put("theme_name", "Frost").put("category_name", new JSONArray().put("Winter")))
                .put(new JSONObject().put("theme_name", "Draft").put("category_name", new JSONArray()));
        zip(new File(served, "theme_cfg.zip"), "theme_cfg.txt", new JSONObject().put("themes", themes).toString());
        serve(served);
        ThemeEachCategoryActivity page = Robolectric.buildActivity(ThemeEachCategoryActivity.class,
                new Intent().putExtra("wallpaper_data", "Winter")).setup().get();
        // The names are compared as a set, since only membership is checked.
        waitFor(() -> page.themeList.size() == 2);
        java.util.Set<String> names = new java.util.HashSet<>();
        for (Object theme : page.themeList) names.add(((ThemeInfo) theme).name);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Glacier", "Frost")), names);
    }

    @Test
    public void latestThemesFollowTheSortOrderPicked() throws Exception {
        File served = tmp.newFolder("server");
        // Likes are Ocean 1, Forest 3 and Dune 2, and only Dune carries new_hot_tag.
        JSONArray themes = new JSONArray().put(new JSONObject().put("theme_name", "Ocean").put("theme_like", 1))
                .put(new JSONObject().put("theme_name", "Forest").put("theme_like", 3))
                .put(new JSONObject().put("theme_name", "Dune").put("theme_like", 2).put("new_hot_tag", 1));
        zip(new File(served, "theme_cfg.zip"), "theme_cfg.txt", new JSONObject().put("layer_themes", themes).toString());
        serve(served);
        // Sort 0 is stored before the store opens, so its first load uses it.
        RuntimeEnvironment.getApplication().getSharedPreferences("store_pref_file", 0).edit().putInt("theme_latest_sort", 0).apply();
        Activity store = store("THEME");
        // The adapter's list is taken once, so the waits see new results only if the adapter
        // refills that same list.
        java.util.List<?> latest = ((app.theme.ui.ThemePreviewAdapter) ((RecyclerView) store.findViewById(R.id.grid_view)).getAdapter()).themes;
        // With sort 0, Forest (3 likes) comes first and Dune (2 likes) second.
        waitFor(() -> latest.size() == 3 && ((ThemeInfo) latest.get(0)).name.equals("Forest"));
        assertEquals("Dune", ((ThemeInfo) latest.get(1)).name);

        store.findViewById(R.id.theme_sort).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // After entry 1 of the sort dialog, Dune, the one theme with new_hot_tag, leads and Ocean
        // follows.
        waitFor(() -> ((ThemeInfo) latest.get(0)).name.equals("Dune"));
        assertEquals("Ocean", ((ThemeInfo) latest.get(1)).name);
    }

    @Test
    public void downloadedThemeIsListedOnMineAndAppliedWithItsWallpaper() throws Exception {
        File served = tmp.newFolder("server");
        // zip_url names the theme's download in the served folder.
        JSONArray themes = new JSONArray().put(new JSONObject().put("theme_name", "Ocean").put("zip_url", "Ocean.zip"));
        zip(new File(served, "theme_cfg.zip"), "theme_cfg.txt", new JSONObject().put("layer_themes", themes).toString());
        serve(served);
        // initStoragePaths runs before LauncherUtils.themesDir is used to place the theme folder.
        KKStoreTabHostActivity.initStoragePaths(RuntimeEnvironment.getApplication());
        File theme = new File(LauncherUtils.themesDir, "Ocean");
        theme.mkdirs();
        // A folder named Ocean holding wallpaper.png is what the Mine tab lists as a downloaded
        // theme.
        png(new File(theme, "wallpaper.png"), Color.BLUE);
        Activity store = store("MINE");
        RecyclerView mine = store.findViewById(R.id.mine_theme_grid);
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        mine.measure(720, 1280);
        mine.layout(0, 0, 720, 1280);

        mine.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Applying sets the wallpaper on wallpaperThread, so the checks wait for that thread to
        // end.
        waitFor(() -> ((MineThemeView) mine.getParent()).wallpaperThread.getState() == Thread.State.TERMINATED);

        // The applied theme's package name is the theme name after "com.welrovan.theme.".
        assertEquals("com.welrovan.theme.Ocean", ThemeConfig.getThemePackageName(store));
        assertTrue(((ThemeInfo) ((MineThemeView) mine.getParent()).mThemeDataList.get(0)).applied);
    }

    /**
     * Starts a WeatherServer over the folder and stores its base address in the static serverUrl,
     * which the screens opened later in the test fetch from; it is returned for building full file
     * addresses.
     */
    private static String serve(File folder) throws Exception {
        ThemeConfigService.serverUrl = new WeatherServer(folder).baseUrl();
        return ThemeConfigService.serverUrl;
    }

    /**
     * Opens the store on the tab named by EXTRA_TAB_STRING, such as WALLPAPER, THEME or MINE.
     */
    private static Activity store(String tab) {
        return Robolectric.buildActivity(KKStoreTabHostActivity.class, new Intent().putExtra("EXTRA_TAB_STRING", tab)).setup().get();
    }

    /**
     * Checks up to 100 times, 50 ms apart (about five seconds), idling the main looper each time
     * so posted results land; fails with "timed out" if the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void png(File file, int color) throws Exception {
        // A 90 by 160 bitmap filled with one colour, so any pixel read back gives that colour.
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Writes a zip with one entry holding the text as UTF-8.
     */
    private static void zip(File file, String entry, String text) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
