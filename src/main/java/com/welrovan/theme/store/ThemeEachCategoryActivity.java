/*
 * Shows a grid of the online themes in one category, which arrives as a string extra. onCreate
 * binds an adapter to themeList, starts loadThemes on a new thread and registers a receiver for
 * theme install and uninstall broadcasts, and onDestroy unregisters it. loadThemes reads the
 * optional "layer_themes" array and the required "themes" array into ThemeInfo objects. It skips
 * themes whose folder already exists, keeps those whose first category matches, and posts the
 * result through handler. On the main thread, that post replaces the contents of the shared list
 * and notifies the adapter.
 */
package com.welrovan.theme.store;

import app.base.WallpaperStore;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import app.theme.ui.ThemeLatestAdapter;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.midelor.ToolbarActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;
import java.util.regex.Pattern;

import launcher.launcher.note.R;

import receiver.ThemeChangeReceiver;

import org.json.JSONArray;
import org.json.JSONObject;

import launcher.utils.LauncherUtils;

import model.ThemeInfo;

public class ThemeEachCategoryActivity extends ToolbarActivity {
    public GridView photoGrid;
    public ThemeLatestAdapter adapter;
    public ThemeChangeReceiver themeReceiver;
    /**
     * The adapter holds this same list instance, so it is only refilled in place, and only on the
     * main thread by the runnable that loadThemes posts.
     */
    public ArrayList themeList;
    public String category;
    /**
     * Running position counter shared by both JSON arrays. It is never reset, so positions keep
     * increasing across calls.
     */
    public int nextIndex = 0;
    /**
     * Cleared before each fetch, so a failed fetch leaves null and parsing is skipped.
     */
    public String configJson;
    public ProgressDialog progressDialog;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so posted runnables run where the views can be touched.
     */
    public final Handler handler = new Handler();
    public static final int DEFAULT_CODE = 0;

    @Override
    public final int getToolbarBackgroundColor() {
        return DEFAULT_CODE;
    }

    @Override
    public final void initToolbar() {
        super.initToolbar();
        if (getMToolbar() != null) {
            getMToolbar().setTitle(category);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        WallpaperStore.init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_each_category_activity);
        photoGrid = (GridView) findViewById(R.id.photo_grid);
        // If the extra is absent, category is null, and the trim in loadThemes throws inside its
        // try once a theme with a category is compared, leaving the grid empty.
        category = (String) this.getIntent().getSerializableExtra("wallpaper_data");
        themeList = new ArrayList();
        // The config is fetched off the main thread; loadThemes posts the list when it is read.
        new Thread(this::loadThemes).start();
        // On a fresh create the field is still null, so release only runs if an adapter already
        // exists.
        ThemeLatestAdapter themeLatestAdapter = adapter;
        if (themeLatestAdapter != null) {
            themeLatestAdapter.release();
        }
        // The adapter wraps themeList by reference, which is why loadThemes refills that list
        // instead of replacing it.
        adapter = new ThemeLatestAdapter(this, themeList);
        photoGrid.setNumColumns(getResources().getInteger(R.integer.theme_grid_columns_online));
        photoGrid.setAdapter(adapter);

        // Registered as not exported, so only broadcasts sent from inside this app reach it.
        // onDestroy must unregister it.
        themeReceiver = new ThemeChangeReceiver(this,3);
        IntentFilter themeFilter = new IntentFilter("com.welrovan.themeaction_uninstalled_theme");
        themeFilter.addAction("com.welrovan.themeaction_installed_theme");
        ContextCompat.registerReceiver(this, themeReceiver, themeFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (themeList != null) {
            themeList.clear();
        }
        if (adapter != null) {
            adapter.release();
        }
        // Pairs with the registration in onCreate. Without it the receiver would outlive the
        // activity.
        unregisterReceiver(themeReceiver);
    }

    /**
     * Fills themeList with online themes whose first category matches this activity's category, and
     * shows them. It fetches the config, so it runs off the main thread and posts the list to it. If
     * the config can't be fetched, the list becomes empty.
     */
    public final void loadThemes() {
        final ArrayList loaded = new ArrayList();
        configJson = null;
        try {
            configJson = ThemeConfigService.getConfigJson();
        } catch (Exception e) {
        }
        if (configJson != null) {
            ArrayList newThemeList = new ArrayList();
            try {
                // Applies only to the "themes" loop. An entry with theme_version 3 is skipped, and
                // one with no theme_version counts as 1 and is kept.
                final int version_limit = 2;
                JSONObject config = new JSONObject(configJson);
                // optJSONArray lets this array be absent. The "themes" array below uses
                // getJSONArray, which throws when missing and sends control to the catch with
                // nothing loaded.
                JSONArray theme_list3 = config.optJSONArray("layer_themes");
                if (theme_list3 != null && theme_list3.length() > 0) {
                    for (int i = 0; i < theme_list3.length(); i++) {
                        JSONObject jo = theme_list3.getJSONObject(i);
                        ThemeInfo info = new ThemeInfo();
                        ArrayList<String> categoryList = info.categories;
                        ArrayList<String> imageList = info.previews;
                        info.name = jo.optString("theme_name");
                        info.themePath = LauncherUtils.themesDir;
                        info.zipSize = jo.optDouble("zip_size");
                        info.themeId = jo.optInt("theme_id");
                        info.likeCount = jo.optInt("theme_like");
                        info.isPrime = jo.optInt("prime_tag") == 1;
                        // For this one package name every theme is marked prime, whatever
                        // prime_tag says.
                        if ("launcher.mi.launcher.v2".equals(getPackageName())) {
                            info.isPrime = true;
                        }
                        imageList.clear();
                        JSONArray imageArray = jo.optJSONArray("theme_preview");
                        if (null != imageArray) {
                            for (int j = 0; j < imageArray.length(); j++) {
                                // Characters in the allow list stay as they are, so slashes,
                                // colons and query separators survive. Other characters are
                                // percent-encoded, so "a b.png" becomes "a%20b.png".
                                String image = Uri.encode(imageArray.getString(j), "-![.:/,%?&=]");
                                // Marked entries are never appended. They only replace an earlier
                                // preview with the same query-free URL, and for other package
                                // names they are dropped. For ["x/a.png?v=1",
                                // "x/ZZZ_winner_a.png"], both reduce to "x/a.png", so index 0
                                // becomes the marked URL. A marked entry listed before its plain
                                // one finds no match.
                                if (image.contains("ZZZ_winner_")) {
                                    if ("com.winner.launcher".equals(getPackageName())) {
                                        String winnerImage = image.replace("ZZZ_winner_", "");
                                        // 普通预览图地址会带有url参数，所以图片地址匹配的时候，需要去掉url参数再进行比较
                                        Pattern pattern = Pattern.compile("\\?.*");
                                        String imageUrl = pattern.matcher(winnerImage).replaceAll("");
                                        for (int index = 0; index < imageList.size(); index++) {
                                            if (TextUtils.equals(pattern.matcher(imageList.get(index)).replaceAll(""), imageUrl)) {
                                                imageList.set(index, image);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    imageList.add(image);
                                }
                            }
                        }
                        // The first preview, after any replacement, becomes the thumbnail.
                        if (!imageList.isEmpty()) {
                            info.previewUrl = imageList.get(0);
                        }
                        categoryList.clear();
                        // getJSONArray throws if "category_name" is missing, which aborts the
                        // whole parse.
                        JSONArray categoryArray = jo.getJSONArray("category_name");
                        for (int k = 0; k < categoryArray.length(); k++) {
                            categoryList.add(categoryArray.getString(k));
                        }
                        if (!categoryList.isEmpty()) {
                            // Only this first category is compared with the activity's category
                            // later.
                            info.category = categoryList.get(0);
                        }

                        info.newHotTag = jo.optInt("new_hot_tag");

                        String zipUrl = jo.optString("zip_url");
                        info.zipUrl = Uri.encode(zipUrl, "-![.:/,%?&=]");

                        info.online = true;
                        info.packageName = "com.welrovan.theme." + info.name;
                        // Stripping the prefix gives back the theme name, so this checks for a
                        // file at themesDir followed directly by the name. A theme already on disk
                        // is skipped and takes no position.
                        if (new File(info.themePath + info.packageName.substring("com.welrovan.theme.".length())).exists()) {
                            continue;
                        }

                        // Positions are handed out before the category filter, so the themes shown
                        // can have gaps in their positions.
                        info.position = nextIndex++;
                        newThemeList.add(info);

                    }
                }
                // Same per-entry steps as the loop above, plus the version check.
                JSONArray theme_list = config.getJSONArray("themes");
                for (int i = 0; i < theme_list.length(); i++) {
                    JSONObject jo = theme_list.getJSONObject(i);
                    ThemeInfo info = new ThemeInfo();
                    ArrayList<String> categoryList = info.categories;
                    ArrayList<String> imageList = info.previews;

                    // A missing theme_version defaults to 1, which is within the limit.
                    int version2 = jo.optInt("theme_version", 1);
                    if (version2 > version_limit) {
                        continue;
                    }
                    info.name = jo.optString("theme_name");
                    info.themePath = LauncherUtils.themesDir;
                    info.zipSize = jo.optDouble("zip_size");
                    info.themeId = jo.optInt("theme_id");
                    info.likeCount = jo.optInt("theme_like");
                    info.isPrime = jo.optInt("prime_tag") == 1;
                    if ("launcher.mi.launcher.v2".equals(getPackageName())) {
                        info.isPrime = true;
                    }
                    imageList.clear();
                    JSONArray imageArray = jo.optJSONArray("theme_preview");
                    if (null != imageArray) {
                        for (int j = 0; j < imageArray.length(); j++) {
                            String image = Uri.encode(imageArray.getString(j), "-![.:/,%?&=]");
                            if (image.contains("ZZZ_winner_")) {
                                if ("com.winner.launcher".equals(getPackageName())) {
                                    String winnerImage = image.replace("ZZZ_winner_", "");
                                    // 普通预览图地址会带有url参数，所以图片地址匹配的时候，需要去掉url参数再进行比较
                                    Pattern pattern = Pattern.compile("\\?.*");
                                    String imageUrl = pattern.matcher(winnerImage).replaceAll("");
                                    for (int index = 0; index < imageList.size(); index++) {
                                        if (TextUtils.equals(pattern.matcher(imageList.get(index)).replaceAll(""), imageUrl)) {
                                            imageList.set(index, image);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                imageList.add(image);
                            }
                        }
                    }
                    if (!imageList.isEmpty()) {
                        info.previewUrl = imageList.get(0);
                    }
                    categoryList.clear();
                    JSONArray categoryArray = jo.getJSONArray("category_name");
                    for (int k = 0; k < categoryArray.length(); k++) {
                        categoryList.add(categoryArray.getString(k));
                    }
                    if (!categoryList.isEmpty()) {
                        info.category = categoryList.get(0);
                    }

                    info.newHotTag = jo.optInt("new_hot_tag");

                    String zipUrl = jo.optString("zip_url");
                    info.zipUrl = Uri.encode(zipUrl, "-![.:/,%?&=]");

                    info.online = true;
                    info.packageName = "com.welrovan.theme." + info.name;
                    if (new File(info.themePath + info.packageName.substring("com.welrovan.theme.".length())).exists()) {
                        continue;
                    }

                    info.position = nextIndex++;
                    newThemeList.add(info);

                }
                // loaded is only filled after both arrays parse, so any exception in the loops
                // leaves it empty rather than partly filled.
                Iterator<ThemeInfo> iterator = newThemeList.iterator();
                while (iterator.hasNext()) {
                    ThemeInfo themeInfo = iterator.next();
                    String cat = themeInfo.category;
                    if (cat == null) {
                        continue;
                    }
                    // The comparison ignores case and trims only the activity's category, so "
                    // Nature " matches "nature", but a theme category with spaces does not.
                    if (cat.equalsIgnoreCase(category.trim())) {
                        loaded.add(themeInfo);
                    }
                }

                // 给主题列表随机排序，有四分之一的概率打乱顺序
                Random random = new Random();
                int random1 = random.nextInt(4);
                if (0 == random1) {
                    Collections.shuffle(loaded);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when the fetch failed, so the grid is then cleared to empty. Refilling in
        // place keeps the adapter's reference valid.
        handler.post(() -> {
            themeList.clear();
            themeList.addAll(loaded);
            adapter.notifyDataSetChanged();
        });
    }

}
