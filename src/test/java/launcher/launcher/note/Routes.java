package launcher.launcher.note;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.gn8.launcher.Launcher;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The routes a user takes from the home screen to each screen that {@code -Dstart.screen=NAME} names
 * (the README lists the names). Each route goes through the app's own views and code: taps, long-presses,
 * drags and gestures on the launcher; the host's part is only to start the activity that the app asked for.
 */
public final class Routes {
    private Routes() {}

    public static Activity open(String screen, Launcher launcher) throws Exception {
        switch (screen) {
            case "home":
                return launcher;
            case "overview": // what gesture action 9 opens
                launcher.showOverviewMode(false);
                idle();
                return launcher;
            case "settings":
                open("overview", launcher);
                click(launcher, R.id.settings_button);
                return next(launcher);
            case "widgets": // overview panel, then its widgets button: the widgets tray
                open("overview", launcher);
                click(launcher, R.id.widget_button);
                return launcher;
            case "widget": // the tray's first widget, the digital clock, tapped: placed on the home screen
                open("widgets", launcher);
                ((android.view.ViewGroup) launcher.findViewById(R.id.widgets_list)).getChildAt(0).performClick();
                idle();
                return launcher;
            case "iconshape": // settings, then Icons > Icon shape
                return openPreference(open("settings", launcher), "pref_icon_shape");
            case "iconshape_home": { // icon shape: taps the circle, goes back, then home again
                Activity shapes = open("iconshape", launcher);
                androidx.recyclerview.widget.RecyclerView grid = shapes.findViewById(R.id.shape_list);
                grid.findViewHolderForAdapterPosition(0).itemView.performClick();
                idle();
                shapes.finish();
                return backHome(launcher);
            }
            case "drag": // long-press Mail and move it down a little: the drop-target bar shows
                drag(launcher, label(launcher, "Mail"));
                moveTo(launcher, cellCenter(launcher, 2, 1));
                return launcher;
            case "drop": // Mail onto the empty cell (1, 3), then Music to the right edge and onto the new page
                drag(launcher, label(launcher, "Mail"));
                moveTo(launcher, cellCenter(launcher, 1, 3));
                release(launcher);
                drag(launcher, label(launcher, "Music"));
                moveTo(launcher, new int[] {launcher.mWorkspace.getWidth() - 10, cellCenter(launcher, 0, 2)[1]});
                moveTo(launcher, cellCenter(launcher, 1, 1));
                release(launcher);
                return launcher;
            case "folder": // Maps dropped on Music makes a folder there; a tap on the folder opens it
                drag(launcher, label(launcher, "Maps"));
                moveTo(launcher, cellCenter(launcher, 0, 1));
                release(launcher);
                label(launcher, "Folder").performClick();
                idle();
                return launcher;
            case "editinfo": // long-press Mail and let go: its quick action "Edit" opens the editor
                drag(launcher, label(launcher, "Mail"));
                release(launcher);
                launcher.mWorkspace.mQuickAction.getContentView().performClick();
                idle();
                return next(launcher);
            case "drawerdrop": // the app drawer (what a swipe up opens), then Maps long-pressed and dropped on cell (2, 2)
                launcher.showAppsView(false, false);
                idle();
                drag(launcher, drawerIcon(launcher, "Maps"));
                moveTo(launcher, cellCenter(launcher, 2, 2));
                release(launcher);
                return launcher;
            case "uninstall": // Clock onto the bar's Uninstall button: the system's uninstall screen is asked for
                drag(launcher, label(launcher, "Clock"));
                moveTo(launcher, cellCenter(launcher, 1, 1));
                moveTo(launcher, center(launcher, launcher.findViewById(R.id.uninstall_target_text)));
                release(launcher);
                System.out.println("Started: " + shadowOf(launcher).peekNextStartedActivity());
                return launcher;
            case "wallpaper_picker": // overview panel, then its wallpaper button: the classic wallpaper picker
                open("overview", launcher);
                click(launcher, R.id.wallpaper_button);
                return settle(next(launcher));
            case "wallpaper_set": // the picker's third built-in wallpaper (red), set to home and lock
                return setWallpaper(open("wallpaper_picker", launcher), 3, 2, launcher);
            case "wallpaper_set_home": // the first built-in wallpaper (blue), set to the home screen only
                return setWallpaper(open("wallpaper_picker", launcher), 1, 0, launcher);
            case "wallpaper_set_photo": // a photo the host's gallery hands back (a made PNG), set to both
            case "wallpaper_set_fail": { // the gallery hands back a file that is no image: the picker says so
                Activity picker = open("wallpaper_picker", launcher);
                java.io.File file = new java.io.File(picker.getCacheDir(), "picked");
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                    if (screen.equals("wallpaper_set_photo")) {
                        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(300, 500, android.graphics.Bitmap.Config.ARGB_8888);
                        photo.eraseColor(0xFFFFC107);
                        photo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                    } else {
                        out.write("not an image".getBytes());
                    }
                }
                click(picker, R.id.pick_image);
                Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
                System.out.println("Picker asked for: " + pick);
                shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
                settle(picker);
                return setWallpaper(picker, ((android.view.ViewGroup) picker.findViewById(R.id.wallpaper_list)).getChildCount() - 1, 2, launcher);
            }
            case "studio": // settings, then Icons > Icon studio: the saved packs
                savedPack(launcher, "Neon", "{\"title\":\"Neon\"}", new String[][] {
                        {"com.example.mail/com.example.mail.InboxActivity", "mail", "#FF00E676"},
                        {"com.example.camera/com.example.camera.CameraActivity", "camera", "#FFFF4081"}});
                savedPack(launcher, "Pastel", "{\"title\":\"Pastel\"}", new String[][] {
                        {"com.example.clock/com.example.clock.ClockActivity", "clock", "#FFFFF59D"}});
                savedPack(launcher, "Broken", "{not json", new String[0][]); // unreadable configs.json, no icons
                return openPreference(open("settings", launcher), "pref_icon_studio");
            case "studio_home": { // icon studio: Apply on "Neon", back, then home again
                Activity studio = open("studio", launcher);
                androidx.recyclerview.widget.RecyclerView list = studio.findViewById(R.id.pack_list);
                list.findViewHolderForAdapterPosition(1).itemView
                        .findViewById(R.id.apply_button).performClick();
                idle();
                studio.finish();
                return backHome(launcher);
            }
            case "flip": // the tray's flip clock tapped: placed on the home screen
                return placeFromTray(launcher, R.string.flip_widget_label);
            case "flip_config": // the placed flip clock's edit action (what its quick action calls): its settings sheet
                open("flip", launcher);
                ((com.gn8.launcher.flip.FlipWidgetView) inWidget(launcher, R.id.flip_widget)).openFlipWidgetConfig();
                idle();
                return launcher;
            case "search_widget": // the tray's search bar tapped: placed on the home screen
                return placeFromTray(launcher, "Search");
            case "search_widget_tap": // the placed search bar tapped: the search screen is asked for (not in the build yet)
                open("search_widget", launcher);
                inWidget(launcher, R.id.search_widget_bar).performClick();
                idle();
                System.out.println("Started: " + shadowOf(launcher).peekNextStartedActivity());
                return launcher;
            case "parallax_weather": // the tray's parallax weather widget tapped: placed on the home screen
                return placeFromTray(launcher, "Walking weather");
            case "parallax_weather_style": { // its edit action's style sheet (what the quick action opens), the space style tapped
                open("parallax_weather", launcher);
                com.gn8.launcher.widget.custom.ParallaxWeatherWidgetBottomDialogFragment sheet =
                        new com.gn8.launcher.widget.custom.ParallaxWeatherWidgetBottomDialogFragment();
                android.view.View clock = inWidget(launcher, R.id.digital_clock_time);
                while (!(clock instanceof com.gn8.launcher.widget.custom.ParallaxWeatherView)) clock = (android.view.View) clock.getParent();
                sheet.parallaxWeatherWidgetView = (com.gn8.launcher.widget.custom.ParallaxWeatherView) clock;
                sheet.show(launcher.getSupportFragmentManager(), "widget_dialog");
                idle();
                androidx.recyclerview.widget.RecyclerView styles = sheet.requireView().findViewById(R.id.rv);
                styles.measure(0, 0);
                styles.layout(0, 0, 720, 2000);
                styles.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.iv).performClick();
                idle();
                return launcher;
            }
            case "parallax_weather_tap": // the placed parallax weather clock tapped: the weather screen
                open("parallax_weather", launcher);
                android.view.View clock = inWidget(launcher, R.id.digital_clock_time);
                while (!(clock instanceof com.weather.widget.LiuDigtalClock)) clock = (android.view.View) clock.getParent();
                clock.performClick();
                idle();
                return next(launcher);
            case "samsung_clock": // the tray's Samsung clock tapped: placed on the home screen
                return placeFromTray(launcher, R.string.samsung_clock_label);
            case "live_wallpapers": // the host's live wallpaper chooser lists the app's services; each is started as it would be
                for (android.content.pm.ResolveInfo info : launcher.getPackageManager().queryIntentServices(
                        new Intent(android.service.wallpaper.WallpaperService.SERVICE_INTERFACE), android.content.pm.PackageManager.GET_META_DATA)) {
                    startLiveWallpaper(launcher, info.serviceInfo);
                }
                android.graphics.Bitmap xperia = android.graphics.BitmapFactory.decodeStream(launcher.getAssets().open("wavez/xperia_background_1.jpg"));
                System.out.println("Xperia preview background: " + xperia.getWidth() + "x" + xperia.getHeight() + ", colour " + Integer.toHexString(xperia.getPixel(0, 0)));
                return launcher;
            case "prime": // overview panel, then its Prime button: the Prime purchase screen
                open("overview", launcher);
                click(launcher, R.id.prime_button);
                return next(launcher);
            case "prime_buy": // the Prime screen's one-time purchase tapped: Google Play is asked
            case "prime_year": { // the yearly plan tapped instead
                Activity prime = open("prime", launcher);
                click(prime, screen.equals("prime_buy") ? R.id.one_time_buy_container : R.id.year_sub_container);
                return prime;
            }
            case "sidebar": { // a swipe from the left edge of the home screen: the sliding menu with the sidebar
                View window = launcher.getWindow().getDecorView();
                long down = SystemClock.uptimeMillis();
                for (int i = 0, action = MotionEvent.ACTION_DOWN; i <= 10; i++, action = i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP) {
                    MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 4 + i * 40, 600, 0);
                    window.dispatchTouchEvent(ev);
                    ev.recycle();
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return launcher;
            }
            case "storage": // the sidebar's storage card tapped: the storage page
                open("sidebar", launcher);
                click(launcher, R.id.sidebar_storage);
                return next(launcher);
            case "store": // overview panel, then its theme button: the theme store on its THEME tab
                open("overview", launcher);
                click(launcher, R.id.theme_button);
                return settle(next(launcher));
            case "widget_actions": // the placed flip clock held and let go: its quick actions over the blurred home screen
            case "widget_actions_edit": // then Edit: the clock's settings sheet
            case "widget_actions_remove": { // or Remove: the clock leaves the home screen
                open("flip", launcher);
                View widget = inWidget(launcher, R.id.flip_widget);
                while (!(widget instanceof com.gn8.launcher.LauncherAppWidgetHostView)) widget = (View) widget.getParent();
                drag(launcher, widget);
                release(launcher);
                android.view.ViewGroup actions = (android.view.ViewGroup) launcher.mWorkspace.mQuickAction.getContentView();
                for (int i = 0; i < actions.getChildCount(); i++) {
                    System.out.println("Quick action: " + ((android.widget.TextView) actions.getChildAt(i)).getText());
                }
                if (!screen.equals("widget_actions")) {
                    actions.getChildAt(screen.endsWith("edit") ? 1 : 0).performClick();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
                System.out.println("widget_dialog: " + launcher.getSupportFragmentManager().findFragmentByTag("widget_dialog")
                        + ", flip clock placed: " + (inWidget(launcher, R.id.flip_widget) != null));
                return launcher;
            }
            case "search_style": // the placed search bar held, its Edit: the bar's styles
            case "search_style_home": { // the square style tapped, back home: the bar takes it
                open("search_widget", launcher);
                View bar = inWidget(launcher, R.id.search_widget_bar);
                drag(launcher, (View) bar.getParent());
                release(launcher);
                ((android.view.ViewGroup) launcher.mWorkspace.mQuickAction.getContentView()).getChildAt(1).performClick();
                idle();
                Activity styles = next(launcher);
                if (screen.equals("search_style")) return styles;
                ((android.view.ViewGroup) ((android.view.ViewGroup) styles.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
                return backHome(launcher);
            }
            case "compose_clock": // the tray's compose clock (the second "Digital clock") tapped: placed and drawn
                open("widgets", launcher);
                ((android.view.ViewGroup) launcher.findViewById(R.id.widgets_list)).getChildAt(1).performClick();
                idle();
                return launcher;
            case "compose_widget": // the tray's Music clock (the widget SDK's widget) tapped: placed on the home screen
                return placeFromTray(launcher, R.string.compose_widget_label);
            case "compose_widget_styles": { // its quick action's style picker, the styles from the list the app cached last
                open("compose_widget", launcher);
                com.lib.request.PrefUtils.Companion.saveCache(launcher, "p-m-c-w.json", "{\"version\":\"1\",\"nodes\":["
                        + "{\"name\":\"\",\"resources\":{\"span_x\":2}},{\"name\":\"neon\",\"resources\":{\"span_x\":4}},"
                        + "{\"name\":\"mono\",\"resources\":{\"span_x\":2}}]}");
                com.welrovan.cmnwidgetsdk.ComposeWidgetView view = ((com.gn8.launcher.widget.custom.ComposeWidgetWrapView)
                        inWidget(launcher, R.id.widget_sdk_title).getParent().getParent().getParent().getParent()).getComposeView();
                app.widget2.WidgetPickerDialog picker = new app.widget2.WidgetPickerDialog();
                picker.composeWidgetView = view;
                picker.setDataMode(view.dataMode);
                picker.setDownloadAddress("https://res.widgets.example/clock/");
                picker.setUserData("p-m-c-w");
                picker.show(launcher.getSupportFragmentManager(), "widget_dialog");
                idle();
                System.out.print("Style picker:\n" + Screens.viewTree(picker.requireDialog().getWindow().getDecorView()));
                return launcher;
            }
            case "compose_clock_style": { // the placed compose clock's quick action: its style sheet (the list the app cached last), style 4 tapped
                open("compose_clock", launcher);
                com.lib.request.PrefUtils.Companion.saveCache(launcher, "compose_clock", "{\"version\":\"1\",\"nodes\":["
                        + "{\"name\":\"compose_clock_1\",\"resources\":{}},{\"name\":\"compose_clock_4\",\"resources\":{}}]}");
                com.gn8.launcher.widget.custom.ComposeClockWeatherBottomDialogFragment sheet =
                        new com.gn8.launcher.widget.custom.ComposeClockWeatherBottomDialogFragment();
                android.view.View composeClock = inWidget(launcher, R.id.clock_view_hands);
                while (!(composeClock instanceof com.gn8.launcher.widget.custom.ComposeClockWeatherWidgetView)) composeClock = (android.view.View) composeClock.getParent();
                sheet.composeWidgetView = (com.gn8.launcher.widget.custom.ComposeClockWeatherWidgetView) composeClock;
                sheet.show(launcher.getSupportFragmentManager(), "widget_dialog");
                idle();
                System.out.print("Style sheet:\n" + Screens.viewTree(sheet.requireDialog().getWindow().getDecorView()));
                androidx.recyclerview.widget.RecyclerView styles = sheet.requireView().findViewById(R.id.rv);
                styles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv).performClick();
                idle();
                return launcher;
            }
            case "samsung_clock_sheet": { // the placed Samsung clock's quick action: its style sheet, from the list the app cached last
                open("samsung_clock", launcher);
                com.lib.request.PrefUtils.Companion.saveCache(launcher, "parallax_clock", "{\"version\":\"1\",\"nodes\":["
                        + "{\"name\":\"\",\"resources\":{\"version\":1}},{\"name\":\"beach\",\"resources\":{\"version\":1,\"download_url\":\"https://res-files.example/clock/beach.zip\"}},"
                        + "{\"name\":\"future\",\"resources\":{\"version\":2}}]}");
                com.gn8.launcher.widget.custom.SamsungClockWidgetBottomDialogFragment sheet =
                        new com.gn8.launcher.widget.custom.SamsungClockWidgetBottomDialogFragment();
                sheet.samsungClockView = (com.gn8.launcher.widget.custom.SamsungClockView) inWidget(launcher, R.id.samsung_clock_hour).getParent();
                sheet.show(launcher.getSupportFragmentManager(), "widget_dialog");
                idle();
                System.out.print("Clock sheet:\n" + Screens.viewTree(sheet.requireDialog().getWindow().getDecorView()));
                return launcher;
    }

            case "search": // the placed search bar tapped: the search page (recent apps, apps, hot words and top sites of the cache)
            case "search_hotword": { // the same page with no cached hot words: the hot-word server's answer arrives
                long now = System.currentTimeMillis();
                for (String[] used : new String[][] {{"com.example.mail", "60000"}, {"com.example.camera", "3600000"}}) {
                    shadowOf(launcher.getSystemService(android.app.usage.UsageStatsManager.class)).addUsageStats(android.app.usage.UsageStatsManager.INTERVAL_DAILY,
                            org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(used[0])
                                    .setFirstTimeStamp(now - 7200000).setLastTimeStamp(now).setLastTimeUsed(now - Long.parseLong(used[1])).build());
                }
                String words = "[{\"word\":\"weather\"},{\"word\":\"football\"},{\"word\":\"recipes\"},{\"word\":\"news\"}]";
                app.base.WallpaperStore.saveToFile(launcher, "[{\"title\":\"cnn\",\"url\":\"https://cnn.example\",\"icon\":\"\"},"
                        + "{\"title\":\"wiki\",\"url\":\"https://wiki.example\",\"icon\":\"\"}]", "TopSites.txt");
                if (screen.equals("search")) {
                    app.base.WallpaperStore.saveToFile(launcher, words, "HotWord.txt");
                    android.preference.PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("hotwords_time",
                            new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now))).commit();
                }
                open("search_widget_tap", launcher);
                Activity page = settle(next(launcher));
                if (screen.equals("search_hotword")) {
                    new com.bumptech.glide.o_2(8, page, page).back(words);
                    settle(page);
                }
                return page;
            }
            case "search_tap": { // on the search page, the first hot word tapped, then the first top site
                Activity page = open("search", launcher);
                for (android.view.View list : new android.view.View[] {((com.example.search.SearchActivity) page).hotWordsView, ((com.example.search.SearchActivity) page).topSitesView}) {
                    ((androidx.recyclerview.widget.RecyclerView) list).getChildAt(0).performClick();
                    System.out.println("Started: " + ((android.content.Intent) shadowOf(page).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT)).toUri(0));
                }
                return page;
            }
            case "switch_panel": { // settings, then More > Quick settings: the quick-settings switch panel
                Activity panel = openPreference(open("settings", launcher), "pref_switch_panel");
                System.out.println("Started: " + shadowOf(panel).peekNextStartedActivity());
                return panel;
            }
            case "eye_protection": // the sidebar's eye-protection tool held: its settings
                open("sidebar", launcher);
                ((androidx.recyclerview.widget.RecyclerView) launcher.findViewById(R.id.sidebar_tools)).findViewHolderForAdapterPosition(0).itemView.performLongClick();
                return next(launcher);
            case "sidebar_eye": { // the sidebar's eye-protection tool tapped: the overlay goes on and the tool turns green
                open("sidebar", launcher);
                androidx.recyclerview.widget.RecyclerView tools = launcher.findViewById(R.id.sidebar_tools);
                tools.findViewHolderForAdapterPosition(0).itemView.performClick();
                idle();
                System.out.println("Eye protection on: " + app.settings.AppSettingsUtils.isEyeProtectionOn(launcher));
                return launcher;
            }
            case "studio_edit": { // icon studio, then New: the editor on a new pack (Logo, Background and Global tabs)
                Activity studio = open("studio", launcher);
                click(studio, R.id.new_pack);
                return settle(next(studio));
            }
            case "store_themes": // the store's THEME tab (what the overview's theme button opens)
            case "store_wallpapers": // its WALLPAPER tab
            case "store_mine": // its MINE tab
                return settle(store(launcher, screen.equals("store_themes") ? "THEME" : screen.equals("store_mine") ? "MINE" : "WALLPAPER"));
            case "customize": { // settings, then Icons > Customize: the Customize screen; the local store server serves its recommended wallpapers and themed icons
                storeServer(launcher);
                java.io.File recommended = new java.io.File("target/store-server/built-in-wp/super13");
                recommended.mkdirs();
                String[] colors = {"#2E7D32", "#E65100", "#7B1FA2"}; // Forest's green first
                for (int i = 0; i < colors.length; i++) {
                    android.graphics.Bitmap pic = android.graphics.Bitmap.createBitmap(90, 160, android.graphics.Bitmap.Config.ARGB_8888);
                    pic.eraseColor(android.graphics.Color.parseColor(colors[i]));
                    png(pic, new java.io.File(recommended, (i + 1) + ".jpg"));
                }
                wallpaper.picker.RecommendSection.serverUrl = sStore.baseUrl();
                return settle(openPreference(open("settings", launcher), "pref_customize"));
            }
            case "customize_no_icon_server": { // settings, Icons > Customize with no themed-icon server named: the screen opens, its themed-icon list empty
                Activity picker = settle(openPreference(open("settings", launcher), "pref_customize"));
                Object backs = ((androidx.lifecycle.MutableLiveData) new androidx.lifecycle.ViewModelProvider((androidx.fragment.app.FragmentActivity) picker)
                        .get(wallpaper.picker.WallpaperInfoViewModel.class).cardNavigation.getValue()).getValue();
                System.out.println("Themed-icon server " + injection.Injector.serverUrl + ": " + (backs == null ? 0 : ((java.util.List) backs).size()) + " icon backs");
                return picker;
            }
            case "store_theme_page": { // store, Categories, the first category, its first theme: the theme's page
                Activity store = store(launcher, "THEME");
                android.widget.GridView categories = store.findViewById(R.id.category_grid);
                categories.performItemClick(categories.getChildAt(0), 0, 0);
                Activity category = settle(next(store));
                ((android.widget.GridView) category.findViewById(R.id.photo_grid)).getChildAt(0).findViewById(R.id.image_view).performClick();
                return settle(next(category));
            }
            case "store_theme_download": // the theme page's button: downloaded from the store server
            case "store_theme_apply": { // tapped again: applied (its wallpaper set), the page closes
                Activity page = open("store_theme_page", launcher);
                click(page, R.id.theme_download_button);
                settle(page);
                java.io.File theme = new java.io.File(((com.welrovan.theme.store.ThemeDownloadActivity) page).themeInfo.themePath, "Ocean");
                System.out.println("Theme folder " + theme + ": " + java.util.Arrays.toString(theme.list()));
                if (screen.equals("store_theme_apply")) {
                    click(page, R.id.theme_download_button);
                    settle(page);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    for (int which : new int[] {android.app.WallpaperManager.FLAG_SYSTEM, android.app.WallpaperManager.FLAG_LOCK}) {
                        android.graphics.Bitmap set = shadowOf(android.app.WallpaperManager.getInstance(page)).getBitmap(which);
                        System.out.println("Wallpaper " + (which == 1 ? "home" : "lock") + ": " + (set == null ? "none" : "#" + Integer.toHexString(set.getPixel(set.getWidth() / 2, set.getHeight() / 2))));
                    }
                    System.out.println("Theme page finishing: " + page.isFinishing());
                }
                return page;
            }
            case "auto_wallpaper": { // the host's live wallpaper chooser, the auto wallpaper's Settings: its gallery, the intro on top
                for (android.content.pm.ResolveInfo info : launcher.getPackageManager().queryIntentServices(
                        new Intent(android.service.wallpaper.WallpaperService.SERVICE_INTERFACE), android.content.pm.PackageManager.GET_META_DATA)) {
                    if (!info.serviceInfo.name.endsWith("MuzeiWallpaperService")) continue;
                    String settings = new android.app.WallpaperInfo(launcher, info).getSettingsActivity();
                    System.out.println("Chooser: " + info.serviceInfo.loadLabel(launcher.getPackageManager()) + ", settings " + settings);
                    return settle(Robolectric.buildActivity(Class.forName(settings).asSubclass(Activity.class)).setup().get());
                }
                throw new IllegalStateException("the auto wallpaper is not registered");
            }
            case "auto_wallpaper_import": { // its Add photos: the host's picker hands back three photos, stored and shown
                Activity gallery = open("auto_wallpaper", launcher);
                click(gallery, R.id.add_fab);
                Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
                System.out.println("Picker asked for: " + pick + " multiple=" + pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
                android.content.ClipData clip = null;
                for (int colour : new int[] {0xFFFF9800, 0xFF009688, 0xFF9C27B0}) {
                    java.io.File file = new java.io.File(gallery.getCacheDir(), "photo" + Integer.toHexString(colour) + ".png");
                    android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(300, 500, android.graphics.Bitmap.Config.ARGB_8888);
                    photo.eraseColor(colour);
                    new android.graphics.Canvas(photo).drawCircle(150, 250, 100, new android.graphics.Paint());
                    png(photo, file);
                    android.content.ClipData.Item item = new android.content.ClipData.Item(android.net.Uri.fromFile(file));
                    if (clip == null) clip = new android.content.ClipData("photos", new String[] {"image/png"}, item); else clip.addItem(item);
                }
                Intent picked = new Intent();
                picked.setClipData(clip);
                shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, picked);
                return settle(gallery);
            }
            case "auto_wallpaper_set": // the intro's button: the host sets the asked-for live wallpaper and starts its engine
            case "auto_wallpaper_next": { // then the quick-settings tile tapped: the next photo, and the artwork_info shortcut follows
                Activity gallery = open("auto_wallpaper_import", launcher);
                click(gallery, R.id.activate_button);
                Intent change = shadowOf(gallery).getNextStartedActivity();
                android.content.ComponentName component = change.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
                System.out.println("Asked for: " + change + " " + component);
                shadowOf(gallery.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
                android.app.WallpaperManager.class.getMethod("setWallpaperComponent", android.content.ComponentName.class)
                        .invoke(android.app.WallpaperManager.getInstance(gallery), component);
                android.service.wallpaper.WallpaperService.Engine engine = Robolectric.buildService(
                        com.welrovan.auto.wallpaper.MuzeiWallpaperService.class).create().get().onCreateEngine();
                android.graphics.Bitmap surface = android.graphics.Bitmap.createBitmap(540, 960, android.graphics.Bitmap.Config.ARGB_8888);
                engine.onCreate((android.view.SurfaceHolder) java.lang.reflect.Proxy.newProxyInstance(Routes.class.getClassLoader(),
                        new Class<?>[] {android.view.SurfaceHolder.class},
                        (proxy, method, args) -> method.getName().equals("lockCanvas") ? new android.graphics.Canvas(surface) : null));
                engine.onVisibilityChanged(true);
                settle(gallery);
                if (screen.equals("auto_wallpaper_next")) {
                    com.welrovan.auto.wallpaper.quicksettings.NextArtworkTileService tile = Robolectric.buildService(
                            com.welrovan.auto.wallpaper.quicksettings.NextArtworkTileService.class).create().get();
                    tile.onStartListening();
                    idle();
                    System.out.println("Tile: " + tile.getQsTile().getLabel() + ", state " + tile.getQsTile().getState());
                    tile.onClick();
                    settle(gallery);
                }
                for (android.content.pm.ShortcutInfo shortcut : gallery.getSystemService(android.content.pm.ShortcutManager.class).getDynamicShortcuts()) {
                    System.out.println("Shortcut " + shortcut.getId() + ": " + shortcut.getShortLabel() + ", " + shortcut.getIntent().getAction() + " " + shortcut.getIntent().getData());
                }
                System.out.println("Surface at (270, 100): #" + Integer.toHexString(surface.getPixel(270, 100)));
                Screens.savePng(surface, new java.io.File(System.getProperty("start.out", "target/screenshots"), screen + "_surface.png"));
                android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
                host.callActivityOnPause(gallery);
                host.callActivityOnResume(gallery);
                return settle(gallery);
            }

            case "badges": { // the host grants notification access (the launcher's register broadcast asks for its listeners to be bound), binds the listener and posts two notifications for Mail, one for Maps and Music's ongoing one
                android.provider.Settings.Secure.putString(launcher.getContentResolver(), "enabled_notification_listeners",
                        launcher.getPackageName() + "/" + com.gn8.launcher.appbadge.BadgeNotificationListener.class.getName());
                launcher.sendBroadcast(new Intent("launcher.launcher.note.action_register_notification_listener").setPackage(launcher.getPackageName()));
                com.gn8.launcher.appbadge.BadgeNotificationListener listener = Robolectric.setupService(com.gn8.launcher.appbadge.BadgeNotificationListener.class);
                listener.onListenerConnected();
                post(listener, "com.example.mail", 1, false);
                post(listener, "com.example.mail", 2, false);
                post(listener, "com.example.maps", 1, false);
                post(listener, "com.example.music", 1, true);
                idle();
                return launcher;
            }

            case "search_cards": // the search page's "Manage cards" tapped: the card manager, "Hot words" unchecked
            case "search_cards_done": { // back on the page: its answer kept, the page shows no hot words
                Activity page = open("search", launcher);
                click(page, R.id.card_manage);
                Activity manager = next(page);
                android.widget.CheckBox hotWords = (android.widget.CheckBox) ((android.view.ViewGroup) ((android.view.ViewGroup) manager.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
                hotWords.performClick();
                hotWords.jumpDrawablesToCurrentState(); // the box's tick animation does not run under Robolectric
                if (screen.equals("search_cards")) return manager;
                manager.finish();
                shadowOf(page).receiveResult(manager.getIntent(), shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
                System.out.println("Cards: " + ((com.example.search.SearchActivity) page).cardList);
                return settle(page);
            }
            case "usage_stats": // settings, then More > App usage: the usage statistics page with the last day's apps
            case "usage_stats_access": { // the same without usage access: the page asks for it; its button opens the helper
                long now = System.currentTimeMillis();
                for (String[] used : new String[][] {{"com.example.mail", "2400000"}, {"com.example.camera", "900000"},
                        {"com.example.music", "3600000"}, {"com.example.maps", "600000"}, {"com.example.clock", "300000"}}) {
                    shadowOf(launcher.getSystemService(android.app.usage.UsageStatsManager.class)).addUsageStats(android.app.usage.UsageStatsManager.INTERVAL_DAILY,
                            org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(used[0])
                                    .setFirstTimeStamp(now - 7200000).setLastTimeStamp(now).setTotalTimeInForeground(Long.parseLong(used[1])).build());
                }
                if (screen.equals("usage_stats_access")) {
                    shadowOf(launcher.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS,
                            android.os.Process.myUid(), launcher.getPackageName(), android.app.AppOpsManager.MODE_IGNORED);
                }
                Activity page = settle(openPreference(open("settings", launcher), "pref_usage_stats"));
                if (screen.equals("usage_stats_access")) {
                    androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
                    System.out.println("Asks: " + ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText());
                    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                    idle();
                    System.out.println("Started: " + shadowOf(page).peekNextStartedActivity());
                }
                return page;
            }

            case "samsung_clock_style": { // the placed Samsung clock's sheet, its "beach" style tapped: downloaded from this machine and drawn
                open("samsung_clock", launcher);
                java.io.File dir = new java.io.File("target/clock-server");
                dir.mkdirs();
                android.graphics.Bitmap beach = android.graphics.Bitmap.createBitmap(120, 120, android.graphics.Bitmap.Config.ARGB_8888);
                beach.eraseColor(0xFF00838F);
                png(beach, new java.io.File(dir, "beach.png"));
                String base = new weather.server.WeatherServer(dir).baseUrl();
                com.lib.request.PrefUtils.Companion.saveCache(launcher, "parallax_clock", "{\"version\":\"1\",\"nodes\":["
                        + "{\"name\":\"\",\"resources\":{\"version\":1}},{\"name\":\"beach\",\"resources\":{\"version\":1,\"download_url\":\"" + base + "beach.png\"}}]}");
                com.gn8.launcher.widget.custom.SamsungClockWidgetBottomDialogFragment sheet =
                        new com.gn8.launcher.widget.custom.SamsungClockWidgetBottomDialogFragment();
                sheet.samsungClockView = (com.gn8.launcher.widget.custom.SamsungClockView) inWidget(launcher, R.id.samsung_clock_hour).getParent();
                sheet.show(launcher.getSupportFragmentManager(), "widget_dialog");
                idle();
                ((androidx.recyclerview.widget.RecyclerView) sheet.requireView().findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv).performClick();
                for (int i = 0; i < 50 && sheet.samsungClockView.widgetType.isEmpty(); i++) settle(launcher);
                sheet.dismiss();
                idle();
                System.out.println("Samsung clock style: " + sheet.samsungClockView.widgetType + ", drawn: " + sheet.samsungClockView.getBackground());
                return launcher;
            }
            case "freestyle": // the tray's Free style tapped: an empty 2x2 free-style widget placed
                return placeFromTray(launcher, R.string.free_style_widget_label);
            case "freestyle_setting": // the placed widget held, its Edit: the widget's settings screen
            case "freestyle_style": // there, Style: the list of shapes
            case "freestyle_home": { // the purple shape picked, its first slot tapped, three apps picked, OK, back home
                open("freestyle", launcher);
                View widget = inWidget(launcher, R.id.freestyle_view);
                drag(launcher, (View) widget.getParent());
                release(launcher);
                ((android.view.ViewGroup) launcher.mWorkspace.mQuickAction.getContentView()).getChildAt(1).performClick();
                idle();
                Activity settings = next(launcher);
                if (screen.equals("freestyle_setting")) return settings;
                click(settings, R.id.free_style_pick_style);
                Activity styles = forResult(settings);
                if (screen.equals("freestyle_style")) return styles;
                ((android.view.ViewGroup) styles.findViewById(R.id.free_style_styles)).getChildAt(1).performClick();
                returnResult(styles);
                listLauncherApps(launcher);
                settings.findViewById(0).performClick();
                com.welrovan.select.activities.ChoseAppsActivity chooser = (com.welrovan.select.activities.ChoseAppsActivity) forResult(settings);
                for (int i = 0; i < 100 && chooser.listView.getAdapter() == null; i++) settle(chooser);
                chooser.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
                chooser.listView.layout(0, 0, 1080, 1600);
                for (int i = 0; i < 3; i++) chooser.listView.findViewHolderForAdapterPosition(i).itemView.performClick();
                click(chooser, R.id.select_apps_done);
                returnResult(chooser);
                click(settings, R.id.ok);
                return backHome(launcher);
            }
            case "store_wallpaper_latest": { // the WALLPAPER tab's Latest list, fed by the store's wallpaper config
                Activity store = settle(store(launcher, "WALLPAPER"));
                System.out.println("Latest wallpapers: " + ((androidx.recyclerview.widget.RecyclerView) store.findViewById(R.id.wallpaper_item_rv)).getAdapter().getItemCount());
                return store;
            }
            case "store_wallpaper_set": { // the first latest wallpaper tapped: its preview on the set screen
                androidx.recyclerview.widget.RecyclerView latest = open("store_wallpaper_latest", launcher).findViewById(R.id.wallpaper_item_rv);
                latest.findViewHolderForAdapterPosition(0).itemView.performClick();
                return settle(next((Activity) latest.getContext()));
            }
            case "store_wallpaper_set_home": // its set button, then home screen, lock screen or both
            case "store_wallpaper_set_lock":
            case "store_wallpaper_set_both": {
                Activity page = open("store_wallpaper_set", launcher);
                click(page, R.id.wallpaperset);
                int option = screen.endsWith("home") ? 0 : screen.endsWith("lock") ? 1 : 2;
                ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
                settle(page);
                for (int which : new int[] {android.app.WallpaperManager.FLAG_SYSTEM, android.app.WallpaperManager.FLAG_LOCK}) {
                    android.graphics.Bitmap set = shadowOf(android.app.WallpaperManager.getInstance(page)).getBitmap(which);
                    System.out.println("Wallpaper " + (which == 1 ? "home" : "lock") + ": " + (set == null ? "none" : "#" + Integer.toHexString(set.getPixel(set.getWidth() / 2, set.getHeight() / 2))));
                }
                System.out.println("Set screen finishing: " + page.isFinishing());
                return page.isFinishing() ? launcher : page;
            }
            case "store_mine_themes": // a store theme downloaded, then the store's MINE tab, its Theme page: the theme listed
            case "store_mine_theme_apply": { // the listed theme tapped: its wallpaper set, the theme applied and checked
                open("store_theme_download", launcher);
                Activity store = settle(store(launcher, "MINE"));
                app.device.StoreFragment mine = mine(store);
                mine.tabLayout.getChildAt(0).findViewById(R.id.theme_tab_rv).performClick();
                settle(store);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                mine.viewPager.computeScroll(); // the host's next frame: the pager's scroll ends on the page
                if (screen.endsWith("apply")) {
                    ((androidx.recyclerview.widget.RecyclerView) mine.viewPager.findViewById(R.id.mine_theme_grid)).findViewHolderForAdapterPosition(0).itemView.performClick();
                    settle(store);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    android.graphics.Bitmap set = shadowOf(android.app.WallpaperManager.getInstance(store)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM);
                    System.out.println("Applied theme: " + com.welrovan.theme.ThemeConfig.getThemePackageName(store)
                            + ", home wallpaper: " + (set == null ? "none" : "#" + Integer.toHexString(set.getPixel(set.getWidth() / 2, set.getHeight() / 2))));
                }
                return store;
            }
            case "store_mine_wallpaper_pick": // the MINE tab's Wallpaper page, its "+" tile: the host's picker hands back a PNG
            case "store_mine_wallpapers": // set to both; back on the page, the picked wallpaper is listed at once
                return pickWallpaper(settle(store(launcher, "MINE")), "Meadow.png", 0xff558b2f, screen.equals("store_mine_wallpapers"));
            case "store_mine_wallpaper_delete": { // the listed wallpaper held, its dialog's delete: the page lists none
                Activity store = open("store_mine_wallpapers", launcher);
                android.widget.GridView grid = mine(store).viewPager.findViewById(R.id.photo_grid);
                int shown = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
                grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0); // the "+" tile held: no dialog
                System.out.println("Dialogs after holding +: " + (org.robolectric.shadows.ShadowDialog.getShownDialogs().size() - shown));
                grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
                idle();
                ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                settle(store);
                System.out.println("Local wallpapers: " + (grid.getAdapter().getCount() - 1) + ", files kept: "
                        + java.util.Arrays.toString(new java.io.File(app.base.WallpaperStore.cacheDir).list()));
                return store;
            }
            case "store_mine_iconpacks": // packs the studio saved (Neon, Pastel), then the MINE tab's Icon pack page
            case "store_mine_iconpack_home": // Neon tapped, Apply: back home, the icons take the pack
            case "store_mine_iconpack_delete": { // Pastel tapped, Delete: the page lists Default and Neon
                savedPack(launcher, "Neon", "{\"title\":\"Neon\"}", new String[][] {
                        {"com.example.mail/com.example.mail.InboxActivity", "mail", "#FF00E676"}});
                savedPack(launcher, "Pastel", "{\"title\":\"Pastel\"}", new String[0][]);
                Activity store = settle(store(launcher, "MINE"));
                app.device.StoreFragment mine = mine(store);
                mine.tabLayout.getChildAt(2).findViewById(R.id.theme_tab_rv).performClick();
                settle(store);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                mine.viewPager.computeScroll(); // the host's next frame: the pager's scroll ends on the page
                if (screen.equals("store_mine_iconpacks")) return store;
                android.widget.ListView packs = ((com.welrovan.theme.store.MineIconPackView) ((app.theme.ui.PagerAdapter) mine.viewPager.getAdapter()).pages.get(2)).listView;
                int row = screen.endsWith("home") ? 1 : 2;
                packs.performItemClick(packs.getChildAt(row), row, row);
                idle();
                shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOnItem(screen.endsWith("home") ? 0 : 1);
                settle(store);
                System.out.println("Icon packs: " + ((com.welrovan.theme.store.MineIconPackView) ((app.theme.ui.PagerAdapter) mine.viewPager.getAdapter()).pages.get(2)).packs
                        + ", applied: " + android.preference.PreferenceManager.getDefaultSharedPreferences(store).getString(iconpack.IconPackManager.PREF_APPLIED_PACK, ""));
                if (screen.endsWith("delete")) return store;
                store.finish();
                return backHome(launcher);
            }
            case "customize_colors": { // Customize: the first recommended wallpaper (Forest.png) previewed, its colour leads the colour section, then the presets of color_bundles; the second preset tapped; the icon back section lists the server's two themed icon backs
                storeServer(launcher);
                java.nio.file.Files.writeString(new java.io.File("target/store-server/themed_icon").toPath(), // the themed-icon list: two icon backs
                        "{\"version\":\"1\",\"nodes\":[{\"name\":\"Round\",\"resources\":{}},{\"name\":\"Square\",\"resources\":{}}]}");
                Activity picker = open("customize", launcher);
                app.theme.icon.IconEditFragment edit = (app.theme.icon.IconEditFragment) ((androidx.fragment.app.FragmentActivity) picker).getSupportFragmentManager().getFragments().get(0);
                com.android.customization.model.color.ColorSectionController colors = edit.colorSection;
                android.view.SurfaceView surface = picker.findViewById(R.id.wallpaper_surface); // the host creates the preview's surface
                for (android.view.SurfaceHolder.Callback callback : ((org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder) surface.getHolder()).getCallbacks()) {
                    callback.surfaceCreated(surface.getHolder());
                }
                ((android.view.ViewGroup) picker.findViewById(R.id.internal_wallpaper_rv)).getChildAt(0).performClick();
                settle(picker);
                settle(picker);
                for (Object option : colors.colorOptions) {
                    com.android.customization.model.color.ColorOption color = (com.android.customization.model.color.ColorOption) option;
                    System.out.println("Colour option " + color.getSource() + " " + color.getTitle() + " " + color.keyToColorMap);
                }
                androidx.viewpager2.widget.ViewPager2 pager = picker.findViewById(R.id.color_view_pager);
                pager.setCurrentItem(1, false);
                settle(picker);
                androidx.recyclerview.widget.RecyclerView page = ((androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0))
                        .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.color_page_container);
                page.getChildAt(1).performClick();
                settle(picker);
                System.out.println("Picked: " + colors.selectedOptions.get(0).getTitle());
                return picker;
            }
            case "customize_apply": { // the first recommended wallpaper (the store server's Forest.png) tapped, Apply, "Home and lock": set, and the screen closes
                storeServer(launcher);
                Activity picker = open("customize", launcher);
                ((android.view.ViewGroup) picker.findViewById(R.id.internal_wallpaper_rv)).getChildAt(0).performClick();
                click(picker, R.id.action_apply_theme);
                androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) picker)
                        .getSupportFragmentManager().findFragmentByTag("set_wallpaper_dialog");
                dialog.getDialog().findViewById(R.id.set_both_wallpaper_button).performClick();
                for (int i = 0; i < 5; i++) {
                    settle(picker);
                }
                for (int which : new int[] {android.app.WallpaperManager.FLAG_SYSTEM, android.app.WallpaperManager.FLAG_LOCK}) {
                    android.graphics.Bitmap set = shadowOf(android.app.WallpaperManager.getInstance(picker)).getBitmap(which);
                    System.out.println("Wallpaper " + (which == 1 ? "home" : "lock") + ": " + (set == null ? "none" : "#" + Integer.toHexString(set.getPixel(set.getWidth() / 2, set.getHeight() / 2))));
                }
                System.out.println("Stored: " + picker.getSharedPreferences("wallpaper", 0).getAll() + " " + picker.getSharedPreferences("wallpaper-nobackup", 0).getAll());
                System.out.println("Customize finishing: " + picker.isFinishing());
                return picker;
            }
            case "studio_edit_color": // the Logo tab's Color, its swatch, #FFFF4081 typed and Done: the preview follows
            case "studio_edit_shape": // then the Background tab's Shape, its circle tapped
            case "studio_save": // then New: the name dialog, "Berry", OK: the pack is written
            case "studio_save_home": { // back in the studio the pack is listed; its Apply, home again
                Activity studio = open("studio", launcher);
                click(studio, R.id.new_pack);
                com.galnerel.edit.studio.MainActivity editor = (com.galnerel.edit.studio.MainActivity) settle(next(studio));
                app.jalrovik.ui.IconEditFragment logo = editor.tabPagesFlow.getValue().get(0);
                logo.getBinding().recyclerView.getChildAt(1).performClick();
                idle();
                app.jalrovik.ui.ColorEditBottomSheet sheet = (app.jalrovik.ui.ColorEditBottomSheet)
                        logo.getChildFragmentManager().findFragmentByTag("ColorEditBottomSheetFragment");
                sheet.binding.b.performClick();
                idle();
                app.jalrovik.ui.ColorPickerSheet picker = (app.jalrovik.ui.ColorPickerSheet)
                        logo.getChildFragmentManager().findFragmentByTag("ColorSelectFragment");
                picker.hexInput.setText("#FFFF4081");
                picker.hexInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
                picker.binding.b.performClick();
                sheet.dismiss();
                settle(editor);
                System.out.println("Logo colours: " + editor.getIconConfigFlow().getValue().getLogo().getColors());
                if (screen.equals("studio_edit_color")) return editor;
                editor.getBinding().tabLayout.getTabAt(1).select();
                app.jalrovik.ui.IconEditFragment background = editor.tabPagesFlow.getValue().get(1);
                background.getBinding().recyclerView.getChildAt(0).performClick();
                idle();
                app.jalrovik.ui.ShapeConfigSheet shapes = (app.jalrovik.ui.ShapeConfigSheet)
                        background.getChildFragmentManager().findFragmentByTag("BackgroundShapeBottomSheetFragment");
                Thread.sleep(150); // a user's tap comes after the preview's 100 ms throttle
                shapes.binding.shapeList.findViewHolderForAdapterPosition(0).itemView.performClick();
                shapes.dismiss();
                settle(editor);
                System.out.println("Background shape: " + editor.getIconConfigFlow().getValue().getBackground().getShape());
                if (screen.equals("studio_edit_shape")) return editor;
                click(editor, R.id.new_pack_button);
                androidx.appcompat.app.AlertDialog named = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
                ((android.widget.EditText) ((android.view.ViewGroup) named.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Berry");
                named.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                settle(editor);
                System.out.println("Saved: " + java.util.Arrays.toString(new java.io.File(storage.ResultBase.getTitlePath(editor, "Berry")).list())
                        + ", toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                if (screen.equals("studio_save")) return editor;
                editor.finish();
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(studio); // back in the studio
                System.out.println("Packs: " + com.galnerel.edit.studio.HomeActivity.names);
                androidx.recyclerview.widget.RecyclerView list = studio.findViewById(R.id.pack_list);
                list.measure(0, 0);
                list.layout(0, 0, 720, 1000);
                list.findViewHolderForAdapterPosition(com.galnerel.edit.studio.HomeActivity.names.indexOf("Berry")).itemView
                        .findViewById(R.id.apply_button).performClick();
                idle();
                System.out.println("Applied: " + android.preference.PreferenceManager.getDefaultSharedPreferences(studio).getString(iconpack.IconPackManager.PREF_APPLIED_PACK, ""));
                studio.finish();
                return backHome(launcher);
            }
            case "store_live": // the store's WALLPAPER tab, its Live tab: the app's own live wallpapers
            case "store_live_auto": { // the auto wallpaper tapped: the system is asked to set it; the host sets it
                Activity store = settle(store(launcher, "WALLPAPER"));
                app.device.WallpaperStoreFragment wallpapers = null;
                for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) store).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof app.device.WallpaperStoreFragment) wallpapers = (app.device.WallpaperStoreFragment) fragment;
                }
                wallpapers.tabLayout.getChildAt(1).findViewById(R.id.theme_tab_rv).performClick();
                settle(store);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                wallpapers.viewPager.computeScroll(); // the host's next frame: the pager's scroll ends on the page
                com.welrovan.theme.store.LiveWallpaperView live = (com.welrovan.theme.store.LiveWallpaperView) wallpapers.getLiveTabView();
                for (android.content.pm.ResolveInfo info : live.services) System.out.println("Live: " + info.loadLabel(store.getPackageManager()));
                if (screen.equals("store_live")) return store;
                int row = 0;
                while (!live.services.get(row).serviceInfo.name.endsWith("MuzeiWallpaperService")) row++;
                live.listView.performItemClick(live.listView.getChildAt(row), row, row);
                Intent change = shadowOf(store).getNextStartedActivity();
                android.content.ComponentName component = change.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
                System.out.println("Asked for: " + change + " " + component);
                shadowOf(store.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
                android.app.WallpaperManager.class.getMethod("setWallpaperComponent", android.content.ComponentName.class)
                        .invoke(android.app.WallpaperManager.getInstance(store), component);
                System.out.println("Live wallpaper: " + android.app.WallpaperManager.getInstance(store).getWallpaperInfo());
                return store;
            }
            case "customize_decor": // the launcher holds two decorations the user applied before: the decoration section lists them; the second tapped is previewed
            case "customize_apply_home": { // then the icon shape section's heart and Apply (no wallpaper picked: the icon choices only), the screen closes, back home: the icons are hearts
                color.PreviewProvider provider = new color.PreviewProvider(launcher);
                android.content.ContentValues values = new android.content.ContentValues();
                values.put("name", new com.google.gson.Gson().toJson(java.util.List.of(new com.android.customization.model.decorator.IconDecOption("Crown", new com.android.customization.model.decorator.IconMarkBean()),
                        new com.android.customization.model.decorator.IconDecOption("Star", new com.android.customization.model.decorator.IconMarkBean()))));
                launcher.getContentResolver().update(provider.getUri("icon_decorator_name"), values, null, null);
                Activity picker = open("customize", launcher);
                settle(picker);
                ((android.view.ViewGroup) picker.findViewById(R.id.icon_decorator_rv)).getChildAt(1).performClick();
                settle(picker);
                for (String name : new String[] {"icon_decorator_name_preview", "icon_decorator_name"}) {
                    try (android.database.Cursor cursor = launcher.getContentResolver().query(provider.getUri(name), null, null, null, null)) {
                        System.out.println(name + ": " + (cursor.moveToFirst() ? cursor.getString(0) : "none"));
                    }
                }
                if (screen.equals("customize_decor")) return picker;
                android.view.ViewGroup masks = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(R.id.icon_option_section_list)).getChildAt(0);
                for (int i = 0; i < masks.getChildCount(); i++) { // the icon shape section's "heart"
                    if (((android.widget.TextView) masks.getChildAt(i)).getText().toString().equals("heart")) masks.getChildAt(i).performClick();
                }
                settle(picker);
                click(picker, R.id.action_apply_theme);
                settle(picker);
                try (android.database.Cursor cursor = launcher.getContentResolver().query(provider.getUri("icon_shape_name"), null, null, null, null)) {
                    System.out.println("Launcher's icon shape: " + (cursor.moveToFirst() ? cursor.getString(0) : "none"));
                }
                try (android.database.Cursor cursor = launcher.getContentResolver().query(provider.getUri("icon_decorator_name"), null, null, null, null)) {
                    System.out.println("Applied: " + (cursor.moveToFirst() ? cursor.getString(0) : "none") + "; Customize finishing: " + picker.isFinishing());
                }
                picker.finish();
                return backHome(launcher);
            }
            case "compose_clock_weather": // the placed compose clock, the host's battery at 57 %: its weather icon tapped: the weather screen
            case "compose_clock_photo": { // its sheet's photo style (5) picked, the frame tapped: the host's photo picker is cancelled, then hands back a picture
                open("compose_clock", launcher);
                launcher.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
                idle();
                if (screen.equals("compose_clock_weather")) {
                    System.out.println("Battery: " + ((android.widget.TextView) inWidget(launcher, R.id.battery_level)).getText());
                    inWidget(launcher, R.id.digital_clock_weather).performClick();
                    return next(launcher);
                }
                com.lib.request.PrefUtils.Companion.saveCache(launcher, "compose_clock", "{\"version\":\"1\",\"nodes\":["
                        + "{\"name\":\"compose_clock_1\",\"resources\":{}},{\"name\":\"compose_clock_5\",\"resources\":{}}]}");
                com.gn8.launcher.widget.custom.ComposeClockWeatherBottomDialogFragment sheet =
                        new com.gn8.launcher.widget.custom.ComposeClockWeatherBottomDialogFragment();
                android.view.View composeClock = inWidget(launcher, R.id.battery_view);
                while (!(composeClock instanceof com.gn8.launcher.widget.custom.ComposeClockWeatherWidgetView)) composeClock = (android.view.View) composeClock.getParent();
                sheet.composeWidgetView = (com.gn8.launcher.widget.custom.ComposeClockWeatherWidgetView) composeClock;
                sheet.show(launcher.getSupportFragmentManager(), "widget_dialog");
                idle();
                ((androidx.recyclerview.widget.RecyclerView) sheet.requireView().findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv).performClick();
                idle();
                sheet.dismiss();
                for (int result : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
                    inWidget(launcher, R.id.frame_iv).performClick();
                    Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
                    System.out.println("Picker asked for: " + pick);
                    java.io.File photo = new java.io.File(launcher.getCacheDir(), "Beach.png");
                    try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(200, 120, android.graphics.Bitmap.Config.ARGB_8888);
                        picture.eraseColor(0xFF2196F3);
                        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                    }
                    Robolectric.setupContentProvider(HostDocuments.class, "host.documents");
                    shadowOf(launcher).receiveResult(pick, result, result == Activity.RESULT_OK ? new Intent().setData(android.net.Uri.parse("content://host.documents/Beach.png")) : null);
                    settle(launcher);
                    android.graphics.drawable.Drawable frame = ((android.widget.ImageView) inWidget(launcher, R.id.frame_iv)).getDrawable();
                    System.out.println("Frame after " + (result == Activity.RESULT_OK ? "the pick: " : "a cancelled pick: ") + frame.getClass().getSimpleName()
                            + " centre #" + Integer.toHexString(((android.graphics.drawable.BitmapDrawable) frame).getBitmap().getPixel(48, 48))
                            + "; battery " + ((android.widget.TextView) inWidget(launcher, R.id.battery_level)).getText());
                }
                return launcher;
            }
            case "dock_settings": // settings, then More > Dock: the dock's switches (shown, locked)
                return openPreference(open("settings", launcher), "pref_dock");
            case "about": { // settings, then More > About: the about page (Rate us, Feedback)
                Activity settings = open("settings", launcher);
                ((androidx.preference.PreferenceFragmentCompat) ((androidx.appcompat.app.AppCompatActivity) settings)
                        .getSupportFragmentManager().getFragments().get(0)).findPreference("pref_about").performClick();
                idle();
                return settings;
            }
            case "about_rate": { // the about page's Rate us: this app's store page is asked for
                Activity settings = open("about", launcher);
                ((androidx.preference.PreferenceFragmentCompat) ((androidx.appcompat.app.AppCompatActivity) settings)
                        .getSupportFragmentManager().getFragments().get(0)).findPreference("pref_rate").performClick();
                System.out.println("Started: " + shadowOf(settings).peekNextStartedActivity());
                return settings;
            }
            case "feedback": // the about page's Feedback: the feedback page
                return openPreference(open("about", launcher), "pref_feedback");
            case "feedback_faq": { // the feedback page's FAQ button: the questions page
                Activity feedback = open("feedback", launcher);
                click(feedback, R.id.feedback_faq);
                return next(feedback);
            }
            case "auto_wallpaper_about": // the auto wallpaper's about page (no present code opens it; started by intent)
                launcher.startActivity(new Intent(launcher, com.welrovan.auto.wallpaper.settings.AboutActivity.class));
                return next(launcher);
            case "customize_shape": { // the Customize screen scrolled to its icon shape section: the launcher's shapes, its squircle marked
                Activity picker = open("customize", launcher);
                settle(picker);
                android.view.View section = (android.view.View) picker.findViewById(R.id.icon_option_section_list).getParent();
                ((android.view.View) picker.findViewById(R.id.scroll_container)).scrollTo(0, section.getTop());
                settle(picker);
                return picker;
            }
            case "video_preview": // the video wallpaper preview of a store video (no first-commit code starts it; started by intent)
            case "video_preview_download": // its Download tapped (ClickHandler 5): the video is fetched and plays
            case "video_preview_apply": // then Apply: this app's video wallpaper is asked for; the host sets it and starts its engine
            case "video_preview_change": { // then a second video applied while it runs: "change_video", the engine switches
                storeServer(launcher);
                String base = com.welrovan.theme.store.config.ThemeConfigService.serverUrl;
                java.io.File dir = new java.io.File("target/store-server");
                byte[] video = new byte[64 * 1024];
                java.nio.file.Files.write(new java.io.File(dir, "Sea.mp4").toPath(), video);
                java.nio.file.Files.write(new java.io.File(dir, "Reef.mp4").toPath(), video);
                android.graphics.Bitmap cover = android.graphics.Bitmap.createBitmap(90, 160, android.graphics.Bitmap.Config.ARGB_8888);
                cover.eraseColor(0xFF0277BD);
                png(cover, new java.io.File(dir, "Sea.png"));
                com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity preview = videoPreview(launcher, base, "Sea");
                System.out.println("Playing: " + preview.videoPlayer.isPlaying() + ", button: " + preview.downloadButton.getText());
                if (screen.equals("video_preview")) return preview;
                preview.downloadButton.performClick();
                preview.downloadTask.get(20, java.util.concurrent.TimeUnit.SECONDS);
                idle();
                java.io.File saved = new java.io.File(preview.videoPath);
                java.io.File jpg = new java.io.File(saved.getParent(), "Sea.jpg");
                for (int i = 0; i < 100 && !jpg.exists(); i++) Thread.sleep(50);
                System.out.println("Downloaded: " + saved + " (" + saved.length() + " bytes); playing: " + preview.videoPlayer.isPlaying()
                        + ", button: " + preview.downloadButton.getText() + "; cover " + jpg.getName() + ": " + jpg.length() + " bytes");
                if (screen.equals("video_preview_download")) return preview;
                preview.downloadButton.performClick();
                Intent change = shadowOf(preview).getNextStartedActivity();
                android.content.ComponentName component = change.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
                System.out.println("Asked for: " + change + " " + component + "; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                        + "; preview finishing: " + preview.isFinishing());
                shadowOf(preview.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
                android.app.WallpaperManager.class.getMethod("setWallpaperComponent", android.content.ComponentName.class)
                        .invoke(android.app.WallpaperManager.getInstance(preview), component);
                for (String name : new String[] {"Sea", "Reef"}) { // the host's media framework knows the files
                    org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                            new java.io.File(saved.getParent(), name + ".mp4").getPath()), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
                }
                com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService.VideoEngine engine =
                        (com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService.VideoEngine) Robolectric.buildService(
                        com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService.class).create().get().onCreateEngine();
                android.view.SurfaceHolder holder = new android.view.SurfaceView(launcher).getHolder();
                engine.onCreate(holder);
                engine.onSurfaceCreated(holder);
                System.out.println("Wallpaper: " + android.app.WallpaperManager.getInstance(launcher).getWallpaperInfo().getComponent()
                        + "; engine plays " + playing(engine));
                if (screen.equals("video_preview_apply")) return launcher;
                com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity reef = videoPreview(launcher, base, "Reef");
                reef.downloadButton.performClick();
                reef.downloadTask.get(20, java.util.concurrent.TimeUnit.SECONDS);
                idle();
                reef.downloadButton.performClick();
                idle();
                java.io.File thumb = new java.io.File(com.welrovan.theme.store.KKStoreTabHostActivity.externalStoragePath, ".ThemePlay/wallpaper/thumb/type_video_wallpaperReef.png");
                for (int i = 0; i < 100 && !thumb.exists(); i++) Thread.sleep(50);
                System.out.println("Engine plays " + playing(engine) + "; toast: "
                        + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; thumbnail " + thumb + ": " + thumb.exists());
                return launcher;
            }
            // An applied theme reaches the launcher: themedata.ThemeApplyReceiver posts it, ThemeChangeObserver takes it in.
            case "store_theme_home": // the store's theme Ocean applied on its page, back home: the launcher holds it, Ocean's wallpaper
            case "theme_adapter_home": { // the built-in Samsung adapter theme applied on its page, back home: round icons, its wallpaper
                Activity page;
                if (screen.equals("store_theme_home")) {
                    page = open("store_theme_apply", launcher);
                } else { // no present list opens ThemeApplyActivity with a built-in theme; started by intent, not laid out
                    model.ThemeInfo theme = new model.ThemeInfo(); // (its layout listener sets its preview's size on each layout pass)
                    theme.name = "Samsung";
                    theme.packageName = "com.oro.launcher.wallpaper_adapter_samsung";
                    theme.downloaded = true;
                    page = Robolectric.buildActivity(com.welrovan.theme.store.ThemeApplyActivity.class,
                            new Intent().putExtra("theme_data", theme)).create().start().resume().get();
                    page.findViewById(R.id.theme_download_button).performClick();
                    idle();
                }
                page.finish();
                backHome(launcher);
                android.graphics.Bitmap wall = shadowOf(android.app.WallpaperManager.getInstance(launcher)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM);
                android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(launcher);
                System.out.println("Applied theme: " + com.welrovan.theme.ThemeConfig.getThemePackageName(launcher) + " (" + prefs.getString("pref_theme_app_name", "")
                        + "), icon shape: " + (prefs.getBoolean("use_icon_shape", false) ? prefs.getString("internal_icon_shape", "") : "none")
                        + ", home wallpaper: " + (wall == null ? "none" : "#" + Integer.toHexString(wall.getPixel(wall.getWidth() / 2, wall.getHeight() / 2))));
                return launcher;
            }
            case "studio_decoration": { // icon studio, New, the Global tab's Decoration: its sheet; the add slot tapped adds a second decoration, selected
                Activity studio = open("studio", launcher);
                click(studio, R.id.new_pack);
                com.galnerel.edit.studio.MainActivity editor = (com.galnerel.edit.studio.MainActivity) settle(next(studio));
                ((com.google.android.material.tabs.TabLayout) editor.findViewById(R.id.tab_layout)).getTabAt(2).select();
                idle();
                app.jalrovik.ui.IconEditFragment global = editor.tabPagesFlow.getValue().get(2);
                global.getBinding().recyclerView.getChildAt(2).performClick();
                idle();
                app.jalrovik.ui.DecorationConfigSheet sheet = (app.jalrovik.ui.DecorationConfigSheet)
                        global.getChildFragmentManager().findFragmentByTag("GlossyBottomSheetFragment");
                androidx.recyclerview.widget.RecyclerView list = sheet.binding.decorationRv;
                list.getChildAt(list.getChildCount() - 1).findViewById(R.id.add_button).performClick();
                idle();
                System.out.println("Decorations " + sheet.decorations.size() + ", selected " + sheet.decorationListAdapter.getSelectedPosition()
                        + ", current is the new one: " + (sheet.decoration == sheet.decorations.get(sheet.decorations.size() - 1)));
                android.view.View panel = sheet.getDialog().getWindow().getDecorView();
                android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
                panel.draw(new android.graphics.Canvas(shot));
                Screens.savePng(shot, new java.io.File("target/screenshots/studio_decoration_sheet.png"));
                return editor;
            }
            case "overview_page": { // after "drop" (two pages, the second shown): overview panel, then the first page tapped
                open("drop", launcher);
                open("overview", launcher);
                launcher.mWorkspace.getChildAt(0).performClick();
                idle();
                System.out.println("State " + com.gn8.launcher.Launcher.mState + ", page " + launcher.mWorkspace.getScrollX() / launcher.mWorkspace.getWidth() + " of " + launcher.mWorkspace.getChildCount());
                return launcher;
            }
            case "parallax_wallpaper": // the tray's Live wallpapers tapped: the 4x2 strip of the app's live wallpapers placed
            case "parallax_wallpaper_tap":
            case "parallax_wallpaper_swipe": { // then a swipe to the left across the strip: it snaps to a wallpaper
                placeFromTray(launcher, R.string.parallax_wallpaper_label);
                settle(launcher);
                androidx.recyclerview.widget.RecyclerView strip = (androidx.recyclerview.widget.RecyclerView) inWidget(launcher, R.id.parallax_display_rv);
                System.out.println("Strip items: " + strip.getAdapter().getItemCount() + ", shown: " + strip.getChildCount());
                if (screen.equals("parallax_wallpaper")) return launcher;
                if (screen.equals("parallax_wallpaper_tap")) { // a preview tapped: its wallpaper is asked for (a chooser while the host has no preview screen)
                    strip.getChildAt(1).performClick();
                    Intent started = shadowOf(launcher).getNextStartedActivity();
                    System.out.println("Started: " + started + " for " + started.getParcelableExtra(Intent.EXTRA_INTENT));
                    android.content.ComponentName preview = new android.content.ComponentName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperChange");
                    android.content.IntentFilter filter = new android.content.IntentFilter(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    filter.addCategory(Intent.CATEGORY_DEFAULT);
                    shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(preview);
                    shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(preview, filter);
                    for (int i = 0; i < 2; i++) {
                        strip.getChildAt(i).performClick();
                        started = shadowOf(launcher).getNextStartedActivity();
                        System.out.println("Preview " + strip.getChildAdapterPosition(strip.getChildAt(i)) + " tapped: " + started
                                + " asks for " + started.getParcelableExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
                    }
                    return launcher;
                }
                int[] at = center(launcher, strip);
                sDownTime = SystemClock.uptimeMillis();
                sFinger = new int[] {at[0] + strip.getWidth() / 3, at[1]};
                touch(launcher, MotionEvent.ACTION_DOWN, sFinger);
                for (int i = 1; i <= 5; i++) touch(launcher, MotionEvent.ACTION_MOVE, sFinger = new int[] {sFinger[0] - strip.getWidth() / 8, at[1]});
                release(launcher);
                settle(launcher);
                View snapped = new androidx.recyclerview.widget.PagerSnapHelper() {{ attachToRecyclerView(null); }}
                        .findSnapView(strip.getLayoutManager());
                System.out.println("Snapped to item " + strip.getChildAdapterPosition(snapped) + " at x " + snapped.getLeft());
                return launcher;
            }
            case "store_sort": { // the store's Latest tab, its sort button: the sort dialog, "0" tapped and stored
                Activity store = open("store_themes", launcher);
                click(store, R.id.theme_sort);
                ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
                System.out.println("theme_latest_sort: " + store.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", -1));
                return store;
            }
            case "eye_protection_time": { // eye protection, its start time: the time picker, 21:05 set and stored
                Activity eye = open("eye_protection", launcher);
                org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
                click(eye, R.id.eye_turn_on_time);
                com.google.android.material.timepicker.MaterialTimePicker picker = (com.google.android.material.timepicker.MaterialTimePicker)
                        ((androidx.fragment.app.FragmentActivity) eye).getSupportFragmentManager().findFragmentByTag("time_set");
                picker.setHour(21);
                picker.setMinute(5);
                picker.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
                System.out.println("pref_protection_start_time: " + android.preference.PreferenceManager.getDefaultSharedPreferences(eye).getString("pref_protection_start_time", null));
                return eye;
            }
            case "switch_panel_ring": { // the switch panel's ring bar dragged without policy access: the prompt, its button
                Activity panel = open("switch_panel", launcher);
                View ring = panel.findViewById(R.id.ringtone_seekbar).findViewById(R.id.seekbar);
                long t = SystemClock.uptimeMillis();
                ring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, ring.getHeight() / 2f, 0));
                ring.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, ring.getWidth() / 2f, ring.getHeight() / 2f, 0));
                ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                System.out.println("Started: " + shadowOf(panel).peekNextStartedActivity());
                return panel;
            }
            // h6
            case "store_latest_theme": // the THEME tab's Latest list; its first theme (Ocean, a layer theme) tapped: its page
            case "store_latest_theme_2": // its third (Dune, of the config's themes list) tapped: its page
            case "store_latest_theme_more": { // the "more themes" cell after them tapped: no page, the Categories tab
                Activity store = open("store_themes", launcher);
                com.welrovan.theme.store.ThemeLatestView latest = fragment(store, app.device.ThemeStoreFragment.class).getLatestView();
                System.out.println("Latest themes: " + themeNames(latest.themes));
                int at = screen.endsWith("more") ? latest.themes.size() : screen.endsWith("2") ? 2 : 0;
                latest.gridView.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.image_view).performClick();
                idle();
                if (shadowOf(store).peekNextStartedActivity() == null) {
                    System.out.println("No page; the tab shown: " + fragment(store, app.device.ThemeStoreFragment.class).viewPager.getCurrentItem());
                    return settle(store);
                }
                Activity page = settle(next(store));
                System.out.println(page.getClass().getSimpleName() + ": " + ((model.ThemeInfo) page.getIntent().getSerializableExtra("theme_data")).name);
                return page;
            }
            case "store_sort_latest_0": // the sort dialog's order tapped: the Latest list follows it: 0 the most liked first,
            case "store_sort_latest_1": // 1 the hot ones first,
            case "store_sort_latest_2": // 2 the config's order (the default)
            case "store_sort_latest_bad": { // a stored order of the wrong type: the config's order; the dialog drops it
                Activity store = open("store_themes", launcher);
                com.welrovan.theme.store.ThemeLatestView latest = fragment(store, app.device.ThemeStoreFragment.class).getLatestView();
                android.content.SharedPreferences prefs = store.getSharedPreferences("store_pref_file", 0);
                if (screen.endsWith("bad")) {
                    prefs.edit().putString("theme_latest_sort", "popular").apply();
                    latest.update();
                    settle(store);
                    System.out.println("Latest themes: " + themeNames(latest.themes));
                    click(store, R.id.theme_sort);
                    System.out.println("Sort dialog open: " + org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing() + ", stored order left: " + prefs.contains("theme_latest_sort"));
                    return store;
                }
                int order = screen.charAt(screen.length() - 1) - '0';
                click(store, R.id.theme_sort);
                ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, order, order);
                settle(store);
                System.out.println("theme_latest_sort: " + prefs.getInt("theme_latest_sort", -1) + ", latest themes: " + themeNames(latest.themes));
                return store;
            }
            case "store_category_latest": // the THEME tab's Categories (Retro of the config's themes list too); Retro tapped: Dune
            case "store_category_latest_0": // Colorful tapped: Ocean and Forest
            case "store_category_latest_offline": { // Retro tapped while the store can't be reached: an empty page
                Activity store = open("store_themes", launcher);
                com.welrovan.theme.store.ThemeCategoryView categories = fragment(store, app.device.ThemeStoreFragment.class).getCategoryView();
                System.out.println("Theme categories: " + java.util.Arrays.toString(categories.adapter.names));
                int at = screen.endsWith("0") ? 0 : categories.adapter.names.length - 1;
                if (screen.endsWith("offline")) com.welrovan.theme.store.config.ThemeConfigService.serverUrl = null;
                categories.grid.performItemClick(categories.grid.getChildAt(at), at, at);
                Activity page = settle(next(store));
                System.out.println("Category " + categories.adapter.names[at] + ": " + themeNames(((com.welrovan.theme.store.ThemeEachCategoryActivity) page).themeList));
                return page;
            }
            case "store_mine_wallpaper_set": { // two pictures picked and set, each listed at once; each listed one tapped: the set screen gets the picture, not its thumbnail
                Activity store = settle(store(launcher, "MINE"));
                pickWallpaper(store, "Meadow.png", 0xff558b2f, true);
                pickWallpaper(store, "Dusk.jpg", 0xff4527a0, true);
                android.widget.GridView grid = mine(store).viewPager.findViewById(R.id.photo_grid);
                Activity page = store;
                for (int i = 1; i < grid.getAdapter().getCount(); i++) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                    page = settle(next(store));
                    android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
                    size.inJustDecodeBounds = true;
                    android.graphics.BitmapFactory.decodeFile(page.getIntent().getData().getPath(), size);
                    System.out.println("Row " + i + " tapped, set screen shows " + page.getIntent().getData().getLastPathSegment() + ": " + size.outWidth + "x" + size.outHeight);
                }
                return page;
            }
            case "store_wallpaper_category": // the WALLPAPER tab's Categories, Solid color tapped: Sunset and Lavender (Storm is disabled)
            case "store_wallpaper_category_scenery": { // Scenery tapped: Lagoon
                Activity store = settle(store(launcher, "WALLPAPER"));
                com.welrovan.theme.store.WallpaperCategoryView categories = fragment(store, app.device.WallpaperStoreFragment.class).categoryView;
                int at = java.util.Arrays.asList(categories.adapter.names).indexOf(screen.endsWith("scenery") ? "Scenery" : "Solid color");
                categories.grid.performItemClick(categories.adapter.getView(at, null, categories.grid), at, at);
                Activity page = settle(next(store));
                StringBuilder names = new StringBuilder();
                for (Object wallpaper : ((com.welrovan.theme.store.WallpaperEachCategoryActivity) page).wallpapers) names.append(((model.WallpaperData) wallpaper).name).append(' ');
                System.out.println("Category " + categories.adapter.names[at] + ": " + names);
                return page;
            }
            // h9
            case "studio_effects": { // after studio_edit_shape: the Logo tab's Stroke, then its Long shadow (each sheet turns its effect on): the preview draws both
                com.galnerel.edit.studio.MainActivity editor = (com.galnerel.edit.studio.MainActivity) open("studio_edit_shape", launcher);
                editor.getBinding().tabLayout.getTabAt(0).select();
                app.jalrovik.ui.IconEditFragment logo = editor.tabPagesFlow.getValue().get(0);
                logo.getBinding().recyclerView.getChildAt(2).performClick();
                idle();
                ((app.jalrovik.ui.StrokeFragment) logo.getChildFragmentManager().findFragmentByTag("StrokeBottomSheetFragment")).dismiss();
                Thread.sleep(150); // a user's next tap comes after the preview's 100 ms throttle
                settle(editor);
                logo.getBinding().recyclerView.getChildAt(5).performClick();
                idle();
                ((app.jalrovik.ui.LongShadowFragment) logo.getChildFragmentManager().findFragmentByTag("ShadowBottomSheetFragment")).dismiss();
                settle(editor);
                System.out.println("Logo stroke: " + editor.getIconConfigFlow().getValue().getLogo().getStroke()
                        + ", long shadow: " + editor.getIconConfigFlow().getValue().getLogo().getLongShadow());
                return editor;
            }
            case "studio_sliders": // after studio_edit_shape: the Logo tab's Stroke size 12, Shadow opacity 80 and Long shadow angle 270 set, saved as Berry
            case "studio_sliders_b": // then 30, 20 and 90, saved as Plum
            case "studio_sliders_reset": { // then each slider's reset button: the new pack's values again
                com.galnerel.edit.studio.MainActivity editor = (com.galnerel.edit.studio.MainActivity) open("studio_edit_shape", launcher);
                editor.getBinding().tabLayout.getTabAt(0).select();
                app.jalrovik.ui.IconEditFragment logo = editor.tabPagesFlow.getValue().get(0);
                int[][] values = {{12, 80, 270}, {30, 20, 90}, {-1, -1, -1}};
                for (int round = 0; round < 3; round++) {
                    slide(logo, 2, "StrokeBottomSheetFragment", R.id.stroke_size, values[round][0]);
                    slide(logo, 4, "ShadowBottomSheetFragment", R.id.shadow_op, values[round][1]);
                    slide(logo, 5, "ShadowBottomSheetFragment", R.id.ls_angle, values[round][2]);
                    com.galnerel.edit.studio.bean.Logo now = editor.getIconConfigFlow().getValue().getLogo();
                    System.out.println("Logo stroke width " + now.getStroke().getWidth() + ", shadow opacity " + now.getShadow().getOpacity()
                            + ", long shadow angle " + now.getLongShadow().getAngle());
                    if (round == 2) break;
                    String name = round == 0 ? "Berry" : "Plum";
                    click(editor, R.id.new_pack_button);
                    androidx.appcompat.app.AlertDialog named = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
                    ((android.widget.EditText) ((android.view.ViewGroup) named.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(name);
                    named.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                    settle(editor);
                    com.galnerel.edit.studio.bean.Logo saved = new com.google.gson.Gson().fromJson(java.nio.file.Files.readString(new java.io.File(
                            storage.ResultBase.getTitlePath(editor, name), "configs.json").toPath()), com.galnerel.edit.studio.bean.IconConfig.class).getLogo();
                    System.out.println(name + "'s configs.json: stroke width " + saved.getStroke().getWidth() + ", shadow opacity "
                            + saved.getShadow().getOpacity() + ", long shadow angle " + saved.getLongShadow().getAngle());
                    if (screen.equals(round == 0 ? "studio_sliders" : "studio_sliders_b")) return editor;
                }
                return editor;
            }
            case "studio_blur": { // after studio_edit_color: the Logo tab's Blur, its switch on and its size slider at 80: the preview draws the logo blurred
                com.galnerel.edit.studio.MainActivity editor = (com.galnerel.edit.studio.MainActivity) open("studio_edit_color", launcher);
                app.jalrovik.ui.IconEditFragment logo = editor.tabPagesFlow.getValue().get(0);
                Thread.sleep(150);
                logo.getBinding().recyclerView.getChildAt(6).performClick();
                idle();
                app.jalrovik.ui.BlurBottomFragment sheet = (app.jalrovik.ui.BlurBottomFragment) logo.getChildFragmentManager().findFragmentByTag("BlurBottomSheetFragment");
                sheet.binding.enableSwitch.setChecked(true);
                slide(logo, -1, "BlurBottomSheetFragment", R.id.size_section, 80);
                System.out.println("Logo blur: " + editor.getIconConfigFlow().getValue().getLogo().getBlur());
                return editor;
            }
            case "studio_shape": // after studio_edit_shape: the Background tab's Shape, squircle, Size 30, Angle 225 (45 degrees), Offset X 75
            case "studio_shape_b": // squircle, Size 80, Angle 90 (-90 degrees), Offset Y 25
            case "studio_shape_min": // squircle, Size 0 (held at 0.1), Angle 180, Offset X 50
            case "studio_logo": // after studio_edit_shape: the Logo tab's Logo, Size 60, Angle 225 (45 degrees), Offset X 75
            case "studio_logo_b": // the Logo, Size 80, Angle 90 (-90 degrees), Offset Y 25
            case "studio_logo_min": { // the Logo, Size 0 (held at 0.1), Angle 180, Offset X 50
                com.galnerel.edit.studio.MainActivity editor = (com.galnerel.edit.studio.MainActivity) open("studio_edit_shape", launcher);
                boolean shape = screen.startsWith("studio_shape");
                int[] values = screen.endsWith("_b") ? new int[] {80, 90, 25} : screen.endsWith("_min") ? new int[] {0, 180, 50} : new int[] {shape ? 30 : 60, 225, 75};
                editor.getBinding().tabLayout.getTabAt(shape ? 1 : 0).select();
                app.jalrovik.ui.IconEditFragment page = editor.tabPagesFlow.getValue().get(shape ? 1 : 0);
                String tag = shape ? "BackgroundShapeBottomSheetFragment" : "LogoDisplayBottomSheetFragment";
                Thread.sleep(150);
                page.getBinding().recyclerView.getChildAt(0).performClick();
                idle();
                if (shape) ((app.jalrovik.ui.ShapeConfigSheet) page.getChildFragmentManager().findFragmentByTag(tag)).binding.shapeList
                        .findViewHolderForAdapterPosition(1).itemView.performClick();
                slide(page, -1, tag, R.id.size_slider, values[0]);
                slide(page, 0, tag, R.id.rotation_slider, values[1]);
                slide(page, 0, tag, screen.endsWith("_b") ? R.id.offset_y_slider : R.id.offset_x_slider, values[2]);
                com.galnerel.edit.studio.bean.IconConfig config = editor.getIconConfigFlow().getValue();
                System.out.println(shape ? "Background: " + config.getBackground() : "Logo size " + config.getLogo().getSize()
                        + ", rotation " + config.getLogo().getRotation() + ", offset " + config.getLogo().getOffset());
                printPreview(editor);
                return editor;
            }
            case "studio_linear": // after studio_edit_shape: the Background tab's Color, #FF2196F3, Linear (second stop black), Angle 270 (90 degrees), Start 0, End 100
            case "studio_linear_b": // Linear, Angle 180 (0 degrees), Start 50, End 60
            case "studio_radial": // after studio_edit_color: the Logo tab's Color, Radius (second stop black), Radius 40, Offset X 70
            case "studio_radial_b": // Radius, Radius 120, Offset Y 30
            case "studio_radial_zero": { // Radius, Radius 0 (drawn as one pixel), Offset X 50
                boolean linear = screen.startsWith("studio_linear");
                com.galnerel.edit.studio.MainActivity editor = (com.galnerel.edit.studio.MainActivity) open(linear ? "studio_edit_shape" : "studio_edit_color", launcher);
                editor.getBinding().tabLayout.getTabAt(linear ? 1 : 0).select();
                app.jalrovik.ui.IconEditFragment page = editor.tabPagesFlow.getValue().get(linear ? 1 : 0);
                Thread.sleep(150);
                page.getBinding().recyclerView.getChildAt(1).performClick();
                idle();
                app.jalrovik.ui.ColorEditBottomSheet sheet = (app.jalrovik.ui.ColorEditBottomSheet) page.getChildFragmentManager().findFragmentByTag("ColorEditBottomSheetFragment");
                if (linear) {
                    sheet.binding.b.performClick();
                    idle();
                    app.jalrovik.ui.ColorPickerSheet picker = (app.jalrovik.ui.ColorPickerSheet) page.getChildFragmentManager().findFragmentByTag("ColorSelectFragment");
                    picker.hexInput.setText("#FF2196F3");
                    picker.hexInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
                    picker.binding.b.performClick();
                    idle();
                }
                sheet.binding.j.setSelection(linear ? 1 : 2);
                idle();
                int[] ids = linear ? new int[] {R.id.angle_slider, R.id.first_position_slider, R.id.second_position_slider}
                        : new int[] {R.id.radius_slider, screen.endsWith("_b") ? R.id.offset_y_slider : R.id.offset_x_slider};
                int[] values = screen.equals("studio_linear") ? new int[] {270, 0, 100} : linear ? new int[] {180, 50, 60}
                        : screen.endsWith("_b") ? new int[] {120, 30} : screen.endsWith("_zero") ? new int[] {0, 50} : new int[] {40, 70};
                for (int i = 0; i < ids.length; i++) slide(page, i == 0 ? -1 : 1, "ColorEditBottomSheetFragment", ids[i], values[i]);
                com.galnerel.edit.studio.bean.IconConfig config = editor.getIconConfigFlow().getValue();
                System.out.println((linear ? "Background fill: " + config.getBackground().getFill() : "Logo colours: " + config.getLogo().getColors()));
                printPreview(editor);
                return editor;
            }
            case "studio_blur_angle": // after studio_blur: its Offset X 80 and Angle 270 (90 degrees): the blurred copy moves right and turns
            case "studio_blur_angle_b": // Offset Y 20 and Angle 135 (-45 degrees)
            case "studio_blur_angle_off": { // the switch off again, Offset X 80 and Angle 270: nothing blurred is drawn
                com.galnerel.edit.studio.MainActivity editor = (com.galnerel.edit.studio.MainActivity) open("studio_blur", launcher);
                app.jalrovik.ui.IconEditFragment logo = editor.tabPagesFlow.getValue().get(0);
                if (screen.endsWith("_off")) {
                    logo.getBinding().recyclerView.getChildAt(6).performClick();
                    idle();
                    ((app.jalrovik.ui.BlurBottomFragment) logo.getChildFragmentManager().findFragmentByTag("BlurBottomSheetFragment")).binding.enableSwitch.setChecked(false);
                }
                boolean b = screen.endsWith("_b");
                slide(logo, screen.endsWith("_off") ? -1 : 6, "BlurBottomSheetFragment", b ? R.id.offset_y_section : R.id.offset_x_section, b ? 20 : 80);
                slide(logo, 6, "BlurBottomSheetFragment", R.id.angle_section, b ? 135 : 270);
                System.out.println("Logo blur: " + editor.getIconConfigFlow().getValue().getLogo().getBlur());
                printPreview(editor);
                return editor;
            }
            // h1
            case "hidden_apps_back": // Maps and Clock hidden in settings; two fingers up (action 1): the hidden apps over a hidden home screen; Back: it shows again
            case "hidden_apps_open": // the same, Maps tapped in the list and left again: home shows
            case "hidden_apps_locked": { // locking on, no pattern stored: the gesture does nothing
                listLauncherApps(launcher);
                pickApps(open("settings", launcher), true, 3, 1); // Home screen > Hidden apps: Maps and Clock
                backHome(launcher);
                launcher.showWorkspace(null, false);
                android.preference.PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                        .putBoolean("pref_common_lock_hidden_app", screen.equals("hidden_apps_locked")).commit();
                int[] a = cellCenter(launcher, 1, 3), b = cellCenter(launcher, 2, 3);
                twoFingers(launcher, a, b, -300);
                System.out.println("Home screen " + (launcher.getDragLayer().getVisibility() == View.VISIBLE ? "shown" : "hidden")
                        + ", started " + shadowOf(launcher).peekNextStartedActivity());
                if (shadowOf(launcher).peekNextStartedActivity() == null) return launcher;
                android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
                host.callActivityOnPause(launcher);
                host.callActivityOnStop(launcher);
                Activity hidden = next(launcher);
                android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) hidden.findViewById(android.R.id.content)).getChildAt(0);
                System.out.println("Hidden apps: " + list.getAdapter().getCount() + ", first " + list.getAdapter().getItem(0));
                if (screen.equals("hidden_apps_open")) {
                    list.performItemClick(null, 1, 1); // Maps, after Clock
                    System.out.println("Started: " + shadowOf(hidden).getNextStartedActivity());
                }
                hidden.finish();
                host.callActivityOnRestart(launcher);
                host.callActivityOnStart(launcher);
                host.callActivityOnResume(launcher);
                idle();
                System.out.println("Back home: " + (launcher.getDragLayer().getVisibility() == View.VISIBLE ? "shown" : "hidden"));
                return launcher;
            }
            case "double_tap_overview": // settings: double tap set to Overview; back home, an empty cell tapped twice
            case "double_tap_overview_page": // then the first page tapped once: the home screen comes back
            case "double_tap_slow": { // two taps 400 ms apart are no double tap: nothing opens
                Activity settings = open("settings", launcher);
                androidx.preference.PreferenceFragmentCompat page = (androidx.preference.PreferenceFragmentCompat)
                        ((androidx.appcompat.app.AppCompatActivity) settings).getSupportFragmentManager().getFragments().get(0);
                page.findPreference("pref_gesture_desktop_double_tap").performClick();
                idle();
                ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 7, 0);
                idle();
                settings.finish();
                backHome(launcher);
                launcher.showWorkspace(null, false);
                int[] cell = cellCenter(launcher, 2, 3);
                tap(launcher, cell);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(screen.equals("double_tap_slow") ? 400 : 80));
                tap(launcher, cell);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                System.out.println("Double tap: " + android.preference.PreferenceManager.getDefaultSharedPreferences(launcher)
                        .getString("pref_gesture_desktop_double_tap", null) + ", state " + Launcher.mState);
                if (screen.equals("double_tap_overview_page")) {
                    tap(launcher, cell);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    System.out.println("Page tapped: state " + Launcher.mState);
                }
                return launcher;
            }
            case "most_used": // Mail tapped three times, Maps twice, Clock once; then the drawer: its most used row
            case "most_used_drawer": // then Camera four times from the drawer: it leads the row
            case "most_used_removed": { // Mail twice, Clock once, then Clock uninstalled: the row leaves it out
                String[] taps = screen.equals("most_used_removed") ? new String[] {"Mail", "Mail", "Clock"}
                        : new String[] {"Mail", "Maps", "Mail", "Clock", "Maps", "Mail"};
                for (String app : taps) {
                    label(launcher, app).performClick();
                    settle(launcher);
                }
                if (screen.equals("most_used_removed")) uninstall(launcher, "com.example.clock");
                launcher.showAppsView(false, false);
                settle(launcher);
                if (screen.equals("most_used_drawer")) {
                    for (int i = 0; i < 4; i++) {
                        drawerIcon(launcher, "Camera").performClick();
                        settle(launcher);
                    }
                }
                android.view.ViewGroup row = launcher.findViewById(R.id.most_apps_row);
                StringBuilder shown = new StringBuilder();
                for (int i = 0; i < row.getChildCount(); i++) {
                    if (row.getChildAt(i) instanceof android.widget.TextView) shown.append(((android.widget.TextView) row.getChildAt(i)).getText()).append(' ');
                }
                System.out.println("Most used: " + shown + (row.getVisibility() == View.VISIBLE ? "(shown)" : "(hidden)"));
                return launcher;
            }
            case "package_added": // the host installs Notes and Weather while the launcher runs: the drawer lists them
            case "package_removed": // the host removes Maps: it leaves the home screen and the drawer
            case "package_removed_unknown": { // a package that was never installed goes: nothing changes
                android.content.pm.LauncherApps apps = launcher.getSystemService(android.content.pm.LauncherApps.class);
                if (screen.equals("package_added")) {
                    StartApp.installApps(launcher, new String[][] {{"com.example.notes", "com.example.notes.NotesActivity", "Notes"},
                            {"com.example.weather", "com.example.weather.WeatherActivity", "Weather"}});
                    shadowOf(apps).notifyPackageAdded("com.example.notes");
                    shadowOf(apps).notifyPackageAdded("com.example.weather");
                } else {
                    uninstall(launcher, screen.equals("package_removed") ? "com.example.maps" : "com.example.none");
                }
                settle(launcher);
                StringBuilder home = new StringBuilder(), drawer = new StringBuilder();
                launcher.mWorkspace.mapOverItems(true, (view, info) -> { home.append(info.title).append(' '); return false; });
                for (app.model.AppInfo app : launcher.mAppsView.mApps.getApps()) drawer.append(app.title).append(' ');
                System.out.println("Home: " + home + "\nDrawer: " + drawer);
                if (screen.equals("package_added")) launcher.showAppsView(false, false);
                return launcher;
            }
            case "folder_last_icon": // after "drop": Music, alone on the second page, dropped on Camera of the first
            case "folder_last_icon_into": // "folder", then Mail alone on a new page, then dropped into the folder
            case "folder_last_icon_back": { // after "drop": Music held and let go where it was: its page stays, the extra one goes
                String last = screen.equals("folder_last_icon_into") ? "Mail" : "Music";
                if (screen.equals("folder_last_icon_into")) {
                    open("folder", launcher);
                    launcher.closeFolder();
                    drag(launcher, label(launcher, last));
                    moveTo(launcher, new int[] {launcher.mWorkspace.getWidth() - 10, cellCenter(launcher, 0, 2)[1]});
                    moveTo(launcher, cellCenter(launcher, 1, 1));
                    release(launcher);
                } else {
                    open("drop", launcher);
                }
                System.out.println("Pages before: " + launcher.mWorkspace.getChildCount());
                drag(launcher, label(launcher, last));
                if (!screen.equals("folder_last_icon_back")) {
                    moveTo(launcher, new int[] {10, cellCenter(launcher, 0, 2)[1]});
                    moveTo(launcher, cellCenter(launcher, 0, screen.equals("folder_last_icon") ? 0 : 1));
                }
                release(launcher);
                for (int i = 0; i < launcher.mWorkspace.getChildCount(); i++) {
                    System.out.println("Page " + i + ": " + ((android.view.ViewGroup) launcher.mWorkspace.getChildAt(i)).getChildCount() + " items");
                }
                return launcher;
            }
            // h7
            case "wallpaper_picker_default": // the picker's default wallpaper tile (the platform's built-in one), set to home and lock
                return setWallpaper(open("wallpaper_picker", launcher), 4, 2, launcher);
            case "wallpaper_picker_live": { // an installed live wallpaper's tile tapped: the host's preview of it is asked for
                Activity picker = open("wallpaper_picker", launcher);
                android.view.ViewGroup tiles = picker.findViewById(R.id.wallpaper_list);
                System.out.println("Tiles: " + tiles.getChildCount());
                ((android.view.View) tiles.getParent()).scrollTo(tiles.getChildAt(6).getLeft(), 0);
                tiles.getChildAt(6).performClick();
                Intent started = shadowOf(picker).getNextStartedActivity();
                System.out.println("Started: " + started + " for " + started.getParcelableExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
                return picker;
            }
            case "wallpaper_picker_crop": // a wide photo picked (blue left, yellow right): the part the preview shows is set to home
            case "wallpaper_picker_saved": { // a tall photo (red top, green bottom) cropped and set to both; the picker again lists it among its saved images: tapped, set to lock
                Activity picker = open("wallpaper_picker", launcher);
                boolean wide = screen.equals("wallpaper_picker_crop");
                android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(wide ? 1200 : 300, wide ? 300 : 1200, android.graphics.Bitmap.Config.ARGB_8888);
                android.graphics.Paint paint = new android.graphics.Paint();
                paint.setColor(wide ? 0xFFFDD835 : 0xFF43A047);
                photo.eraseColor(wide ? 0xFF1E88E5 : 0xFFE53935);
                new android.graphics.Canvas(photo).drawRect(wide ? 600 : 0, wide ? 0 : 600, wide ? 1200 : 300, 1200, paint);
                java.io.File file = new java.io.File(picker.getCacheDir(), "photo.png");
                png(photo, file);
                click(picker, R.id.pick_image);
                shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                        new Intent().setData(android.net.Uri.fromFile(file)));
                settle(picker);
                android.view.ViewGroup tiles = picker.findViewById(R.id.wallpaper_list);
                setWallpaper(picker, tiles.getChildCount() - 1, wide ? 0 : 2, launcher);
                if (wide) return picker.isFinishing() ? launcher : picker;
                Activity again = open("wallpaper_picker", launcher);
                tiles = again.findViewById(R.id.wallpaper_list);
                System.out.println("Saved images: " + ((com.android.wallpaperpicker.WallpaperPickerActivity) again).savedImages.loadImages() + ", tiles: " + tiles.getChildCount());
                settle(again);
                return setWallpaper(again, tiles.getChildCount() - 1, 1, launcher);
            }
            // h3
            case "dock": // home with the dock: an empty row under the workspace, on the launcher's rounded panel
                printDock(launcher);
                return launcher;
            case "dock_drop": // Mail and, from the drawer, Maps into the dock; Music into it; then Mail out onto cell (1, 3)
                drag(launcher, label(launcher, "Mail"));
                moveTo(launcher, dockCell(launcher, 0));
                release(launcher);
                launcher.showAppsView(false, false);
                idle();
                drag(launcher, drawerIcon(launcher, "Maps"));
                moveTo(launcher, dockCell(launcher, 3));
                release(launcher);
                drag(launcher, label(launcher, "Music"));
                moveTo(launcher, dockCell(launcher, 1));
                release(launcher);
                drag(launcher, label(launcher, "Mail"));
                moveTo(launcher, cellCenter(launcher, 1, 3));
                release(launcher);
                printDock(launcher);
                return launcher;
            case "dock_full": // four apps fill the dock; Music dropped on it is refused and goes back to its cell
                for (String app : new String[] {"Camera", "Clock", "Mail", "Maps"}) {
                    drag(launcher, label(launcher, app));
                    moveTo(launcher, dockCell(launcher, ((com.gn8.launcher.ItemInfo) label(launcher, app).getTag()).cellX));
                    release(launcher);
                }
                drag(launcher, label(launcher, "Music"));
                moveTo(launcher, dockCell(launcher, 2));
                release(launcher);
                printDock(launcher);
                return launcher;
            case "dock_hidden": // settings > More > Dock, Show dock off, back home: no dock, the workspace takes its room
            case "dock_locked": { // after dock_drop, Lock dock icons on, back home: Music held in the dock and moved out stays there
                if (screen.equals("dock_locked")) open("dock_drop", launcher);
                Activity page = open("dock_settings", launcher);
                page.findViewById(screen.equals("dock_locked") ? R.id.dock_locked : R.id.dock_visible).performClick();
                page.finish();
                backHome(launcher);
                launcher.onBackPressed(); // out of the overview panel that settings were opened from
                idle();
                if (screen.equals("dock_locked")) {
                    drag(launcher, label(launcher, "Music"));
                    moveTo(launcher, cellCenter(launcher, 2, 3));
                    release(launcher);
                }
                printDock(launcher);
                return launcher;
            }
            case "dock_theme": { // the built-in gradient adapter theme 2 applied, back home: the dock takes its bar shape
                model.ThemeInfo theme = new model.ThemeInfo();
                theme.name = "Gradient";
                theme.packageName = "com.oro.launcher.wallpaper_adapter_gradient_samsung_2";
                theme.downloaded = true;
                Activity page = Robolectric.buildActivity(com.welrovan.theme.store.ThemeApplyActivity.class,
                        new Intent().putExtra("theme_data", theme)).create().start().resume().get();
                page.findViewById(R.id.theme_download_button).performClick();
                idle();
                page.finish();
                backHome(launcher);
                return open("dock_drop", launcher);
            }
            // h5
            case "parallax_weather_refresh": { // the card, the weather screen fetches, back home; a new answer refreshed, Fahrenheit; then the server gone
                java.io.File dir = java.nio.file.Files.createTempDirectory("weather").toFile();
                java.nio.file.Files.copy(new java.io.File("stubs/weather/server/files/weather.json").toPath(), new java.io.File(dir, "weather.json").toPath());
                weather.server.WeatherServer server = new weather.server.WeatherServer(dir);
                app.base.WallpaperStore.weatherServer = server.baseUrl();
                open("parallax_weather", launcher);
                android.widget.TextView temp = (android.widget.TextView) inWidget(launcher, R.id.digital_clock_temperature);
                android.widget.ImageView icon = (android.widget.ImageView) inWidget(launcher, R.id.digital_clock_weather_icon);
                System.out.println("Placed: " + temp.getText());
                View card = temp;
                while (!(card instanceof com.weather.widget.LiuDigtalClock)) card = (View) card.getParent();
                card.performClick();
                com.weather.widget.WidgetWeatherActivity weather = (com.weather.widget.WidgetWeatherActivity) next(launcher);
                for (int round = 0; round < 4; round++) {
                    if (round == 1) java.nio.file.Files.write(new java.io.File(dir, "weather.json").toPath(), ("{\"city\": \"Springfield\", \"updateTime\": \"09:00\", "
                            + "\"current\": {\"temp\": \"8\", \"code\": \"501\", \"main\": \"Rain\", \"description\": \"rain\"}, \"hourly\": [], \"daily\": []}").getBytes());
                    if (round == 2) click(weather, R.id.weather_unit_f);
                    if (round == 3) server.close();
                    if (round == 1 || round == 3) weather.refreshIcon.performClick();
                    for (int i = 0; i < 200 && weather.loading; i++) settle(weather);
                    idle();
                    System.out.println((round == 0 ? "Fetched" : round == 1 ? "Refreshed" : round == 2 ? "Fahrenheit" : "Server gone, toast '"
                            + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "'") + ": card shows " + temp.getText() + ", icon "
                            + launcher.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
                }
                weather.finish();
                return backHome(launcher);
            }
            case "flip_4x1": // the tray's 4x1 flip clock tapped: placed across a row
            case "flip_4x2": { // the 4x2 one placed, then tapped again: no room is left for a second
                open("widgets", launcher);
                android.view.ViewGroup list = launcher.findViewById(R.id.widgets_list);
                for (int tries = screen.equals("flip_4x1") ? 1 : 2, i = 0; i < list.getChildCount(); i++) {
                    com.gn8.launcher.CustomAppWidget widget = (com.gn8.launcher.CustomAppWidget) list.getChildAt(i).getTag();
                    if (widget instanceof com.gn8.launcher.widget.custom.FlipWidget && widget.getSpanY() == (screen.equals("flip_4x1") ? 1 : 2) && widget.getSpanX() == 4) {
                        for (int n = 0; n < tries; n++) {
                            open("widgets", launcher);
                            list.getChildAt(i).performClick();
                            idle();
                        }
                    }
                }
                System.out.println("Toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                if (screen.equals("flip_4x2")) launcher.onBackPressed(); // the tray that stayed open
                launcher.mWorkspace.mapOverItems(false, (view, info) -> {
                    if (info instanceof com.gn8.launcher.LauncherAppWidgetInfo) System.out.println("Placed " + ((com.gn8.launcher.LauncherAppWidgetInfo) info).providerName.getShortClassName()
                            + " " + info.spanX + "x" + info.spanY + " at " + info.cellX + "," + info.cellY + " on " + info.screenId);
                    return false;
                });
                return backHome(launcher);
            }
            case "freestyle_slot": { // after freestyle_home, an empty slot tapped on the home screen: the chooser cancelled, then Maps and Music picked
                open("freestyle_home", launcher);
                com.midelor.freestyle.FreeStyleWidgetView view = (com.midelor.freestyle.FreeStyleWidgetView) inWidget(launcher, R.id.freestyle_view)
                        .findViewById(0).getParent();
                for (int round = 0; round < 2; round++) {
                    View empty = null;
                    for (int i = view.getChildCount() - 1; i >= 0; i--) if (view.getChildAt(i).getTag() == null) empty = view.getChildAt(i);
                    System.out.println("Slot " + empty.getId() + " of " + view.getChildCount() + " tapped");
                    empty.performClick();
                    chooseApps(launcher, round == 1);
                    System.out.println((round == 0 ? "Cancelled" : "Picked") + ": saved " + launcher.getSharedPreferences("free_style_widget", 0)
                            .getString(com.midelor.freestyle.FreeStyleWidgetView.prefKey(view.appWidgetId) + "_keys", null));
                }
                return backHome(launcher);
            }
            // h8
            case "sidebar_settings": // settings, then More > Sidebar: the sidebar's switch
                return openPreference(open("settings", launcher), "pref_sidebar");
            case "sidebar_off": { // the switch turned off, back home: a swipe from the left edge opens nothing; on, it opens the sidebar; off again
                Activity config = open("sidebar_settings", launcher);
                android.widget.CompoundButton toggle = (android.widget.CompoundButton) ((android.view.ViewGroup) ((android.view.ViewGroup) config.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
                for (int i = 0; i < 3; i++) {
                    toggle.performClick();
                    launcher.getSlidingMenu().showContent(false);
                    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(launcher);
                    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(launcher);
                    open("sidebar", launcher);
                    System.out.println("pref_desktop_enable_side_bar " + android.preference.PreferenceManager.getDefaultSharedPreferences(launcher)
                            .getBoolean("pref_desktop_enable_side_bar", true) + ": sidebar shown " + launcher.getSlidingMenu().isMenuShowing());
                }
                return launcher;
            }
            case "sidebar_themes_reopen": { // no answer at the first open; a tap beside it, and a swipe opens it again before it slid shut, now with the store server
                open("sidebar", launcher);
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 680, 600, 0);
                    launcher.getWindow().getDecorView().dispatchTouchEvent(ev);
                    ev.recycle();
                }
            }
            case "sidebar_themes": // the store server's themes: the sidebar shows them beside its storage card
            case "sidebar_theme": { // the first one tapped: its page
                storeServer(launcher);
                open("sidebar", launcher);
                settle(launcher);
                android.view.ViewGroup themes = launcher.findViewById(R.id.sidebar_themes);
                for (int i = 0; i < 20 && themes.getChildCount() == 0; i++) settle(launcher); // the store server's answer
                System.out.println("Sidebar themes: " + themes.getChildCount());
                if (!screen.equals("sidebar_theme")) return launcher;
                themes.getChildAt(0).performClick();
                return settle(next(launcher));
            }
            case "eye_protection_schedule": // scheduled on, 21:05 to 07:30: alarms set; the host fires them: overlay on, then off
            case "eye_protection_schedule_off": { // scheduled off: the start alarm (set earlier) fires and changes nothing
                Activity eye = open("eye_protection", launcher);
                org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
                ((android.widget.CompoundButton) eye.findViewById(R.id.eye_protection_timing_switch)).setChecked(true);
                int[][] times = {{R.id.eye_turn_on_time, 21, 5}, {R.id.eye_end_time, 7, 30}};
                for (int[] time : times) {
                    click(eye, time[0]);
                    com.google.android.material.timepicker.MaterialTimePicker picker = (com.google.android.material.timepicker.MaterialTimePicker)
                            ((androidx.fragment.app.FragmentActivity) eye).getSupportFragmentManager().findFragmentByTag("time_set");
                    picker.setHour(time[1]);
                    picker.setMinute(time[2]);
                    picker.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
                    idle();
                }
                android.widget.CompoundButton overlay = eye.findViewById(R.id.eye_protection_switch);
                overlay.setChecked(true); // the user switches the overlay on and off again before the alarms come
                overlay.setChecked(false);
                if (screen.equals("eye_protection_schedule_off")) ((android.widget.CompoundButton) eye.findViewById(R.id.eye_protection_timing_switch)).setChecked(false);
                for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(launcher.getSystemService(android.app.AlarmManager.class)).getScheduledAlarms()) {
                    System.out.println("Alarm at " + new java.util.Date(alarm.getTriggerAtMs()) + ": " + shadowOf(alarm.operation).getSavedIntent().getAction());
                }
                for (String action : new String[] {"action_eye_protection_start", "action_eye_protection_end"}) {
                    org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf(launcher.getSystemService(android.app.AlarmManager.class));
                    for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                        if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) alarms.fireAlarm(alarm);
                    }
                    idle();
                    System.out.println(action + ": eye protection " + app.settings.AppSettingsUtils.isEyeProtectionOn(launcher)
                            + ", overlay shown " + com.welrovan.sidebar.view.CompatOverlay.create(launcher).visible);
                    if (screen.equals("eye_protection_schedule_off")) break;
                }
                return eye;
            }
            case "search_type": // "ma" typed on the search page: the apps list holds Mail and Maps; the clear button shows
            case "search_type_clo": // "clo" typed: Clock alone
            case "search_type_none": { // "zzqx" typed: no app matches, the list is empty
                Activity page = open("search", launcher);
                ((android.widget.EditText) page.findViewById(R.id.search_input)).setText(screen.equals("search_type") ? "ma" : screen.equals("search_type_clo") ? "clo" : "zzqx");
                settle(page);
                androidx.recyclerview.widget.RecyclerView apps = page.findViewById(R.id.suggestion_view);
                StringBuilder listed = new StringBuilder();
                for (int i = 0; i < apps.getAdapter().getItemCount(); i++) listed.append(((app.model.AppInfo) ((search.SearchTipsAdapter) apps.getAdapter()).apps.get(i)).title).append(' ');
                System.out.println("Apps listed: [" + listed.toString().trim() + "]; clear button shown " + page.findViewById(R.id.clear_button).isShown());
                return page;
            }
            case "search_web": { // "weather today" typed, the keyboard's search action: a web search for it starts
                Activity page = open("search", launcher);
                android.widget.EditText input = page.findViewById(R.id.search_input);
                input.setText("weather today");
                input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
                System.out.println("Started: " + ((Intent) shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).toUri(0));
                return page;
            }
            case "corners": { // settings, then More > Rounded screen corners: the corner styles; without overlay access the page asks for it
                Activity corners = openPreference(open("settings", launcher), "pref_corners");
                System.out.println("Started: " + shadowOf(corners).peekNextStartedActivity());
                return corners;
            }
            case "corners_apply": // with overlay access, the third style tapped, Apply: stored and drawn on the four corners
            case "corners_restart": // then the app starts again: the stored corners are drawn again
            case "corners_denied": { // Apply without overlay access: stored, nothing drawn
                org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(!screen.equals("corners_denied"));
                Activity corners = openPreference(open("settings", launcher), "pref_corners");
                androidx.recyclerview.widget.RecyclerView styles = corners.findViewById(R.id.rv_corner_style);
                styles.findViewHolderForAdapterPosition(2).itemView.performClick();
                click(corners, R.id.btn_corner_apply);
                if (screen.equals("corners_restart")) {
                    new rounded.corners.roundcorner.CornerShapeHelper(launcher).remove();
                    launcher.getApplication().onCreate();
                }
                System.out.println("pref_style_selected is style 3: " + (android.preference.PreferenceManager.getDefaultSharedPreferences(launcher).getInt("pref_style_selected", 0)
                        == rounded.corners.roundcorner.CornerStyleActivity.STYLES[2]) + "; corners drawn: " + java.util.Arrays.toString(rounded.corners.roundcorner.CornerShapeHelper.corners)
                        + "; page finished " + corners.isFinishing());
                return launcher;
            }
            case "feedback_send": // the feedback page: text written, Send: the mail app is asked for a message with it
            case "feedback_send_empty": { // Send with nothing written: a toast asks for feedback, no mail
                Activity feedback = open("feedback", launcher);
                if (screen.equals("feedback_send")) ((android.widget.EditText) feedback.findViewById(R.id.feedback_content)).setText("The clock widget shows the wrong time after a trip.");
                click(feedback, R.id.feedback_send);
                Intent mail = shadowOf(feedback).getNextStartedActivity();
                System.out.println("Started: " + (mail == null ? null : mail.hasExtra(Intent.EXTRA_INTENT) ? ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).toUri(0) : mail.toUri(0))
                        + "; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                return feedback;
            }
            // h2
            case "hide_apps": // settings, then Home screen > Hidden apps: the app picker, Mail and Maps checked
            case "hide_apps_home": // its OK: the two apps are hidden; back home, they are gone from the home screen and the drawer
            case "hide_apps_unhide": { // the picker again (Mail and Maps checked), Maps unchecked, OK: Maps is back
                listLauncherApps(launcher);
                Activity settings = open("settings", launcher);
                Activity picker = pickApps(settings, !screen.equals("hide_apps"), 2, 3);
                if (screen.equals("hide_apps")) return picker;
                backHome(launcher);
                if (screen.equals("hide_apps_unhide")) pickApps(open("settings", launcher), true, 3);
                System.out.println("pref_hide_apps: " + app.settings.AppSettingsUtils.getHideAppsPkg(launcher));
                if (!screen.equals("hide_apps_home")) backHome(launcher);
                return printApps(launcher);
            }
            case "hidden_lock": // Mail and Maps hidden, settings: Lock hidden apps on, pattern 1235, double tap set to Show hidden apps; home, double tap: the unlock screen, 1-2-3-4 entered: wrong
            case "hidden_lock_open": // the same, then 1-2-3-5: the hidden apps (Mail, Maps)
            case "hidden_apps": { // no lock: the double tap opens the hidden apps at once
                open("hide_apps_home", launcher);
                Activity settings = open("settings", launcher);
                androidx.preference.PreferenceFragmentCompat page = page(settings);
                if (!screen.equals("hidden_apps")) {
                    page.findPreference("pref_common_lock_hidden_app").performClick();
                    ((androidx.preference.EditTextPreference) page.findPreference("pref_common_change_unlock_pattern")).setText("1235");
                }
                choose(page, "pref_gesture_desktop_double_tap", "1");
                backHome(launcher);
                doubleTap(launcher);
                if (screen.equals("hidden_apps")) return next(launcher);
                Activity lock = next(launcher);
                android.view.ViewGroup dots = (android.view.ViewGroup) ((android.view.ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0);
                android.view.ViewGroup grid = (android.view.ViewGroup) dots.getChildAt(1);
                for (char dot : (screen.equals("hidden_lock") ? "1234" : "1235").toCharArray()) grid.getChildAt(dot - '1').performClick();
                idle();
                System.out.println("Prompt: " + ((android.widget.TextView) dots.getChildAt(0)).getText() + "; finishing: " + lock.isFinishing());
                return screen.equals("hidden_lock") ? lock : next(lock);
            }
            case "gesture_app": { // settings, double tap set to Launch an app: the picker (one app); Clock, then Music refused, OK; home, double tap: Clock starts
                listLauncherApps(launcher);
                Activity settings = open("settings", launcher);
                choose(page(settings), "pref_gesture_desktop_double_tap", "7");
                Activity chooser = loaded(forResult(settings));
                for (int i : new int[] {1, 4}) ((com.welrovan.select.activities.SelectAppsActivity) chooser).listView.findViewHolderForAdapterPosition(i).itemView.performClick();
                System.out.println("Toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                click(chooser, R.id.select_apps_done);
                returnResult(chooser);
                System.out.println("pref_gesture_desktop_double_tap_string: " + android.preference.PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_gesture_desktop_double_tap_string", null));
                backHome(launcher);
                doubleTap(launcher);
                System.out.println("Started: " + shadowOf(launcher).peekNextStartedActivity());
                return launcher;
            }
            case "gesture_shortcut": { // double tap set to Launch a shortcut: the host's shortcut chooser hands back one (a map search); home, double tap: it starts
                Activity settings = open("settings", launcher);
                choose(page(settings), "pref_gesture_desktop_double_tap", "8");
                Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
                System.out.println("Asked for: " + request + " " + request.getParcelableExtra(Intent.EXTRA_INTENT));
                shadowOf(settings).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                        new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("geo:0,0?q=cafe")).setPackage("com.example.maps")));
                idle();
                backHome(launcher);
                doubleTap(launcher);
                System.out.println("Started: " + shadowOf(launcher).peekNextStartedActivity());
                return launcher;
            }
            case "darker_overlay": // settings, Home screen > Darker overlay on: the home screen dims at 30 %; then 70 %
            case "darker_overlay_off": { // then off again
                Activity settings = open("settings", launcher);
                androidx.preference.PreferenceFragmentCompat page = page(settings);
                page.findPreference("pref_desktop_darker_overlay_enable").performClick();
                idle();
                View overlay = launcher.findViewById(R.id.darker_overlay);
                System.out.println("Overlay on: #" + Integer.toHexString(((android.graphics.drawable.ColorDrawable) overlay.getBackground()).getColor()));
                choose(page, "pref_desktop_darker_overlay_opacity", "70");
                if (screen.equals("darker_overlay_off")) page.findPreference("pref_desktop_darker_overlay_enable").performClick();
                idle();
                System.out.println("Overlay then: #" + Integer.toHexString(((android.graphics.drawable.ColorDrawable) overlay.getBackground()).getColor()));
                return backHome(launcher);
            }
            case "editinfo_icon": // the editor, its icon tapped: the host's picker first cancels (nothing), then hands back a photo: it is cropped (the host's crop hands back a red square), on a white background; OK: Mail's icon on the home screen
            case "editinfo_reset": { // Mail renamed "Post" in the home screen and drawer; then the editor's Reset, OK without the drawer: both say Mail again
                Activity editor = open("editinfo", launcher);
                if (screen.equals("editinfo_reset")) {
                    ((android.widget.EditText) editor.findViewById(R.id.edit_info_title)).setText("Post");
                    click(editor, R.id.edit_info_apply_in_drawer);
                    click(editor, R.id.edit_info_ok);
                    System.out.println("Renamed: home " + (label(launcher, "Post") != null) + ", drawer " + drawerTitles(launcher));
                    editor = open("editinfo_post", launcher);
                    click(editor, R.id.edit_info_reset);
                    click(editor, R.id.edit_info_ok);
                    System.out.println("Reset: home " + (label(launcher, "Mail") != null) + ", drawer " + drawerTitles(launcher));
                    return launcher;
                }
                java.io.File photo = new java.io.File(editor.getCacheDir(), "Face.png");
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                    android.graphics.Bitmap.createBitmap(200, 120, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                }
                Robolectric.setupContentProvider(HostDocuments.class, "host.documents");
                for (int result : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
                    click(editor, R.id.edit_info_icon);
                    Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
                    shadowOf(editor).receiveResult(pick, result, result == Activity.RESULT_OK ? new Intent().setData(android.net.Uri.parse("content://host.documents/Face.png")) : null);
                    idle();
                    System.out.println("Picker asked for: " + pick.getAction() + "; crop asked: " + "com.android.camera.action.CROP".equals(shadowOf(editor).peekNextStartedActivityForResult().intent.getAction()));
                }
                Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
                android.graphics.Bitmap red = android.graphics.Bitmap.createBitmap(96, 96, android.graphics.Bitmap.Config.ARGB_8888);
                red.eraseColor(0xFFE53935);
                shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", red));
                click(editor, R.id.edit_info_white_background);
                android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) editor.findViewById(R.id.edit_info_icon)).getDrawable()).getBitmap();
                System.out.println("Editor icon: corner #" + Integer.toHexString(shown.getPixel(2, 2)) + ", centre #" + Integer.toHexString(shown.getPixel(48, 48)));
                click(editor, R.id.edit_info_ok);
                return backHome(launcher);
            }
            case "editinfo_post": // (the editor on the app renamed Post)
                drag(launcher, label(launcher, "Post"));
                release(launcher);
                launcher.mWorkspace.mQuickAction.getContentView().performClick();
                idle();
                return next(launcher);
            case "badge_settings": // settings, Home screen > Notification badges without notification access: the dialog asks for it
            case "badge_settings_access": // its OK: the host's notification access settings are asked for
            case "badge_settings_on": { // the host grants access, the item tapped again: badges on (the launcher asks for its listener to be bound); two Mail notifications: badge 2
                Activity settings = open("settings", launcher);
                if (screen.equals("badge_settings_on")) {
                    android.provider.Settings.Secure.putString(launcher.getContentResolver(), "enabled_notification_listeners",
                            launcher.getPackageName() + "/" + com.gn8.launcher.appbadge.BadgeNotificationListener.class.getName());
                }
                page(settings).findPreference("pref_badges").performClick();
                idle();
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if (screen.equals("badge_settings")) {
                    System.out.println("Dialog: " + (dialog != null && dialog.isShowing()));
                    return settings;
                }
                if (screen.equals("badge_settings_access")) {
                    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                    idle();
                    System.out.println("Started: " + shadowOf(settings).peekNextStartedActivity());
                    return settings;
                }
                System.out.println("Dialog: " + (dialog != null) + "; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                com.gn8.launcher.appbadge.BadgeNotificationListener listener = Robolectric.setupService(com.gn8.launcher.appbadge.BadgeNotificationListener.class);
                listener.onListenerConnected();
                post(listener, "com.example.mail", 1, false);
                post(listener, "com.example.mail", 2, false);
                idle();
                return backHome(launcher);
            }
            // h4
            case "widget_actions_clock": // the placed digital clock held and let go: Remove alone (it has no editor)
                open("widget", launcher);
                quickActions(launcher, inWidget(launcher, R.id.digital_date), null);
                return launcher;
            case "widget_id_reuse": { // the compose clock's style 4 picked, the clock removed, a new one placed: it starts in the default style
                Activity home = open("compose_clock_style", launcher);
                long removed = ((com.gn8.launcher.ItemInfo) ((View) composeClock(launcher).getParent()).getTag()).id;
                quickActions(launcher, composeClock(launcher), "Remove");
                open("compose_clock", launcher);
                System.out.println("Removed item " + removed + "; new item " + ((com.gn8.launcher.ItemInfo) ((View) composeClock(launcher).getParent()).getTag()).id
                        + " shows " + composeClock(launcher).getWidgetType());
                return home;
            }
            case "compose_clock_temperature": { // the clock's weather icon tapped, the weather screen answers (local server), back home: the clock shows the temperature and its icon
                app.base.WallpaperStore.weatherServer = new weather.server.WeatherServer(new java.io.File("stubs/weather/server/files")).baseUrl();
                open("compose_clock", launcher);
                inWidget(launcher, R.id.digital_clock_weather).performClick();
                Activity weather = settle(next(launcher));
                weather.finish();
                backHome(launcher);
                System.out.println("Temperature: " + ((android.widget.TextView) inWidget(launcher, R.id.digital_clock_temperature)).getText() + "; icon: "
                        + launcher.getResources().getResourceEntryName(shadowOf(((android.widget.ImageView) inWidget(launcher, R.id.digital_clock_weather)).getDrawable()).getCreatedFromResId()));
                return launcher;
            }
            case "compose_clock_download": { // its Edit sheet: a style that is no zip tapped (nothing changes), then "sunny": downloaded from this machine, unpacked and drawn
                open("compose_clock", launcher);
                String base = styleServer(launcher);
                com.lib.request.PrefUtils.Companion.saveCache(launcher, "compose_clock", "{\"version\":\"1\",\"nodes\":["
                        + "{\"name\":\"compose_clock_1\",\"resources\":{}},{\"name\":\"broken\",\"resources\":{\"download_url\":\"" + base + "broken.zip\"}},"
                        + "{\"name\":\"sunny\",\"resources\":{\"download_url\":\"" + base + "sunny.zip\"}},{\"name\":\"ring\",\"resources\":{\"download_url\":\"" + base + "ring.zip\"}}]}");
                quickActions(launcher, composeClock(launcher), "Edit");
                androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("widget_dialog");
                androidx.recyclerview.widget.RecyclerView styles = sheet.requireView().findViewById(R.id.rv);
                for (int position : new int[] {1, 2}) {
                    styles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv).performClick();
                    for (int i = 0; i < 3; i++) settle(launcher);
                    System.out.println("Style shown: " + composeClock(launcher).getWidgetType() + "; loading shown: " + sheet.requireView().findViewById(R.id.progress).isShown());
                }
                sheet.dismiss();
                settle(launcher);
                return launcher;
            }
            case "compose_clock_colors": { // a red wallpaper set, the compose clock placed, its style 1 picked: its dial and texts take the wallpaper's tones
                setWallpaper(open("wallpaper_picker", launcher), 3, 0, launcher);
                open("compose_clock_style", launcher);
                com.lib.request.PrefUtils.Companion.saveCache(launcher, "compose_clock", "{\"version\":\"1\",\"nodes\":["
                        + "{\"name\":\"compose_clock_1\",\"resources\":{}},{\"name\":\"compose_clock_4\",\"resources\":{}}]}");
                quickActions(launcher, composeClock(launcher), "Edit");
                androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("widget_dialog");
                ((androidx.recyclerview.widget.RecyclerView) sheet.requireView().findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv).performClick();
                settle(launcher);
                android.graphics.Bitmap dial = android.graphics.Bitmap.createBitmap(96, 96, android.graphics.Bitmap.Config.ARGB_8888);
                inWidget(launcher, R.id.clock_view).draw(new android.graphics.Canvas(dial));
                System.out.println("Dial #" + Integer.toHexString(dial.getPixel(20, 48)) + ", time text #"
                        + Integer.toHexString(((android.widget.TextView) inWidget(launcher, R.id.digital_clock_time)).getCurrentTextColor()));
                return launcher;
            }
            case "compose_clock_apps": { // its style 4 (a shape for apps), the clock held, its Apps: the app chooser
                open("compose_clock_style", launcher);
                quickActions(launcher, composeClock(launcher), "Apps");
                return next(launcher);
            }
            case "compose_clock_apps_pick": { // then the chooser cancelled (nothing changes), Apps again, Maps and Music picked: the slots show them, also after a restart
                listLauncherApps(launcher);
                open("compose_clock_style", launcher);
                for (int round = 0; round < 2; round++) {
                    quickActions(launcher, composeClock(launcher), "Apps");
                    chooseApps(launcher, round == 1);
                    System.out.println((round == 0 ? "Cancelled" : "Picked") + ": the clock shows " + composeClock(launcher).getFreeStyleWrapView().freeStyleWidgetView.appPicker.selectedApps.size()
                            + " apps, saved " + launcher.getSharedPreferences("free_style_widget", 0).getAll());
                }
                Launcher again = Robolectric.buildActivity(Launcher.class).setup().get(); // the launcher started again
                StartApp.waitForHomeScreen(again);
                System.out.println("After a restart: " + composeClock(again).getFreeStyleWrapView().freeStyleWidgetView.appPicker.selectedApps.size() + " apps");
                return again;
            }
            case "compose_widget_style": // the Music clock placed while a song plays, its Edit: a style that is no zip tapped (the spinner stops), then "mono": its frame drawn, 2 wide
            case "compose_widget_resize": { // then "neon": its frame drawn, the widget 4 wide again
                playSong(launcher, "Harbour Lights");
                open("compose_widget", launcher);
                String base = styleServer(launcher);
                com.lib.request.PrefUtils.Companion.saveCache(launcher, "p-m-c-w.json", "{\"version\":\"1\",\"nodes\":["
                        + "{\"name\":\"broken\",\"resources\":{\"span_x\":2,\"download_url\":\"" + base + "broken.zip\"}},"
                        + "{\"name\":\"mono\",\"resources\":{\"span_x\":2,\"download_url\":\"" + base + "mono.zip\"}},"
                        + "{\"name\":\"neon\",\"resources\":{\"span_x\":4,\"download_url\":\"" + base + "neon.zip\"}}]}");
                View music = inWidget(launcher, R.id.widget_sdk_title);
                quickActions(launcher, music, "Edit");
                androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("widget_dialog");
                androidx.recyclerview.widget.RecyclerView styles = picker.requireView().findViewById(R.id.rv);
                for (int position : screen.endsWith("resize") ? new int[] {1, 2} : new int[] {0, 1}) {
                    View item = styles.findViewHolderForAdapterPosition(position).itemView;
                    item.findViewById(R.id.preview).performClick();
                    for (int i = 0; i < 3; i++) settle(launcher);
                    View host = inWidget(launcher, R.id.widget_sdk_title);
                    while (!(host instanceof com.gn8.launcher.LauncherAppWidgetHostView)) host = (View) host.getParent();
                    com.gn8.launcher.ItemInfo info = (com.gn8.launcher.ItemInfo) host.getTag();
                    System.out.println("Style " + position + ": title " + ((android.widget.TextView) inWidget(launcher, R.id.widget_sdk_title)).getText()
                            + ", background " + ((View) inWidget(launcher, R.id.widget_sdk_title).getParent().getParent()).getBackground()
                            + ", span " + info.spanX + "x" + info.spanY + ", loading shown: " + picker.requireView().findViewById(R.id.progress).isShown());
                }
                picker.dismiss();
                settle(launcher);
                return launcher;
            }
            default:
                throw new IllegalArgumentException("no route to screen '" + screen + "'; README lists the names");
        }
    }

    /** The settings page (its first fragment). */
    public static androidx.preference.PreferenceFragmentCompat page(Activity settings) {
        return (androidx.preference.PreferenceFragmentCompat) ((androidx.appcompat.app.AppCompatActivity) settings).getSupportFragmentManager().getFragments().get(0);
    }

    /** Picks value in the list preference's dialog (what its item tap does). */
    public static void choose(androidx.preference.PreferenceFragmentCompat page, String key, String value) {
        androidx.preference.ListPreference list = page.findPreference(key);
        if (list.callChangeListener(value)) list.setValue(value);
        idle();
    }

    /** The app picker once its list is loaded and laid out. */
    static Activity loaded(Activity picker) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = ((com.welrovan.select.activities.SelectAppsActivity) picker).listView;
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) settle(picker);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return picker;
    }

    /** Settings' Hidden apps: the picker, the rows at these positions tapped, OK, its answer back on the settings. */
    static Activity pickApps(Activity settings, boolean done, int... rows) throws Exception {
        androidx.preference.PreferenceFragmentCompat page = page(settings);
        page.findPreference("pref_hide_apps").performClick();
        idle();
        com.welrovan.select.activities.SelectAppsActivity picker = (com.welrovan.select.activities.SelectAppsActivity) loaded(forResult(settings));
        for (int row : rows) picker.listView.findViewHolderForAdapterPosition(row).itemView.performClick();
        System.out.println("Picker: " + ((android.widget.TextView) picker.findViewById(R.id.select_apps_title)).getText());
        picker.listView.requestLayout();
        if (!done) return picker;
        click(picker, R.id.select_apps_done);
        returnResult(picker);
        return settings;
    }

    /** Prints the labels on the home screen and in the drawer. */
    static Activity printApps(Launcher launcher) {
        java.util.List<String> home = new java.util.ArrayList<>();
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            home.add(String.valueOf(info == null ? null : info.title));
            return false;
        });
        System.out.println("Home: " + home + "; drawer: " + drawerTitles(launcher));
        return launcher;
    }

    public static java.util.List<String> drawerTitles(Launcher launcher) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (app.model.AppInfo app : launcher.mAppsView.mApps.getApps()) titles.add(String.valueOf(app.title));
        return titles;
    }

    /** Back (out of the overview panel the settings were opened from), two quick taps on an empty part of the home screen. */
    static void doubleTap(Launcher launcher) {
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = cellCenter(launcher, 2, 3);
        long t = SystemClock.uptimeMillis();
        for (long[] step : new long[][] {{0, MotionEvent.ACTION_DOWN}, {50, MotionEvent.ACTION_UP}, {150, MotionEvent.ACTION_DOWN}, {200, MotionEvent.ACTION_UP}}) {
            MotionEvent ev = MotionEvent.obtain(t + (step[0] < 150 ? 0 : 150), t + step[0], (int) step[1], at[0], at[1], 0);
            launcher.getDragLayer().dispatchTouchEvent(ev);
            ev.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The placed widget around inside held and let go: its quick actions printed, and the one labelled label (if any) tapped. */
    static void quickActions(Launcher launcher, View inside, String label) throws Exception {
        while (!(inside instanceof com.gn8.launcher.LauncherAppWidgetHostView)) inside = (View) inside.getParent();
        drag(launcher, inside);
        release(launcher);
        android.view.ViewGroup actions = (android.view.ViewGroup) launcher.mWorkspace.mQuickAction.getContentView();
        View tapped = null;
        for (int i = 0; i < actions.getChildCount(); i++) {
            CharSequence text = ((android.widget.TextView) actions.getChildAt(i)).getText();
            System.out.println("Quick action: " + text);
            if (text.toString().equals(label)) tapped = actions.getChildAt(i);
        }
        if (tapped != null) tapped.performClick();
        settle(launcher);
    }

    /** The compose clock placed on the home screen. */
    public static com.gn8.launcher.widget.custom.ComposeClockWeatherWidgetView composeClock(Launcher launcher) {
        View[] found = new View[1];
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            if (view instanceof com.gn8.launcher.LauncherAppWidgetHostView
                    && ((android.view.ViewGroup) view).getChildAt(0) instanceof com.gn8.launcher.widget.custom.ComposeClockWeatherWidgetView) {
                found[0] = ((android.view.ViewGroup) view).getChildAt(0);
            }
            return found[0] != null;
        });
        return (com.gn8.launcher.widget.custom.ComposeClockWeatherWidgetView) found[0];
    }

    private static String sStyles;

    /**
     * Serves widget styles from this machine (the file server of stubs/): the compose clock's "sunny" (a weather layer:
     * a sun, the time and the temperature) and "ring" (a clock layer with its dial), the widget SDK's "mono" and "neon"
     * (one frame each), and "broken.zip", which is no zip.
     */
    static String styleServer(android.content.Context context) throws Exception {
        if (sStyles != null) return sStyles;
        java.io.File dir = new java.io.File("target/style-server");
        dir.mkdirs();
        String sunny = "{\"name\":\"sunny\",\"layer\":[{\"type\":\"weather_widget_1\",\"position\":{\"x\":0,\"y\":0,\"width\":1,\"height\":1},\"views\":["
                + "{\"view_type\":\"ImageView\",\"bg\":\"sun.png\",\"position\":{\"x\":0.5,\"y\":0.1,\"width\":0.4,\"height\":0.4}},"
                + "{\"view_id\":\"digital_clock_time\",\"view_type\":\"TextClock\",\"text\":\"HH:mm\",\"text_color\":\"#FFEB3B\",\"text_size\":30,\"position\":{\"x\":0.5,\"y\":0.7}},"
                + "{\"view_id\":\"digital_clock_temperature\",\"view_type\":\"TextView\",\"text_color\":\"#FFEB3B\",\"text_size\":20,\"position\":{\"x\":0.5,\"y\":0.95}}]}]}";
        String ring = "{\"name\":\"ring\",\"layer\":[{\"type\":\"clock_1\",\"position\":{\"x\":0.5,\"y\":0.5,\"width\":0.8,\"height\":0.8},"
                + "\"views\":[{\"view_id\":\"dial_1\",\"bg\":\"dial.png\"}]}]}";
        Object[][] styles = {{"sunny", sunny, "sun.png", 0xFFFF9800}, {"ring", ring, "dial.png", 0xFF00897B},
                {"mono", null, "frame.png", 0xFF607D8B}, {"neon", null, "frame.png", 0xFFD500F9}};
        for (Object[] style : styles) {
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(120, 120, android.graphics.Bitmap.Config.ARGB_8888);
            picture.eraseColor((Integer) style[3]);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(new java.io.File(dir, style[0] + ".zip")))) {
                if (style[1] != null) {
                    zip.putNextEntry(new java.util.zip.ZipEntry("layer_cfg.json"));
                    zip.write(((String) style[1]).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
                zip.putNextEntry(new java.util.zip.ZipEntry((String) style[2]));
                zip.write(png.toByteArray());
            }
        }
        java.nio.file.Files.write(new java.io.File(dir, "broken.zip").toPath(), "not a zip".getBytes());
        sStyles = new weather.server.WeatherServer(dir).baseUrl();
        return sStyles;
    }

    /** A music app's session plays title; the host lists it among the active sessions. */
    static void playSong(Launcher launcher, String title) {
        android.media.session.MediaSession session = new android.media.session.MediaSession(launcher, "player");
        android.media.session.MediaController player = session.getController();
        shadowOf(player).setMetadata(new android.media.MediaMetadata.Builder().putString(android.media.MediaMetadata.METADATA_KEY_TITLE, title).build());
        shadowOf(player).setPlaybackState(new android.media.session.PlaybackState.Builder().setState(android.media.session.PlaybackState.STATE_PLAYING, 0, 1).build());
        shadowOf(launcher.getSystemService(android.media.session.MediaSessionManager.class)).addController(player);
    }

    /** The view with this id inside a widget on the home screen (a widget host view is its own id namespace). */
    static android.view.View inWidget(Launcher launcher, int id) {
        android.view.View[] found = new android.view.View[1];
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            if (found[0] == null && view instanceof com.gn8.launcher.LauncherAppWidgetHostView) found[0] = view.findViewById(id);
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the widgets tray and taps the widget with this label: it is placed on the home screen. */
    static Activity placeFromTray(Launcher launcher, Object label) throws Exception {
        open("widgets", launcher);
        String name = label instanceof Integer ? launcher.getString((Integer) label) : (String) label;
        android.view.ViewGroup list = launcher.findViewById(R.id.widgets_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View cell = list.getChildAt(i);
            if (name.contentEquals(((android.widget.TextView) cell.findViewById(R.id.widget_name)).getText())) {
                cell.performClick();
                idle();
                return launcher;
            }
        }
        throw new IllegalStateException("the tray lists no " + name);
    }

    /** Taps the preference with this key on a settings screen and starts what it asks for. */
    static Activity openPreference(Activity settings, String key) throws Exception {
        androidx.preference.PreferenceFragmentCompat page = (androidx.preference.PreferenceFragmentCompat)
                ((androidx.appcompat.app.AppCompatActivity) settings).getSupportFragmentManager().getFragments().get(0);
        page.findPreference(key).performClick();
        idle();
        return next(settings);
    }

    /** The user comes back to the home screen (the host restarts the launcher's activity) and it binds again. */
    static Activity backHome(Launcher launcher) throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnRestart(launcher);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return launcher;
    }

    private static long sDownTime;
    private static int[] sFinger;

    /** The icon on the home screen with that label. */
    public static View label(Launcher launcher, String label) {
        View[] found = new View[1];
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            if (info != null && label.contentEquals(info.title)) found[0] = view;
            return found[0] != null;
        });
        return found[0];
    }

    /** The drawer's icon with that label. */
    public static View drawerIcon(Launcher launcher, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        launcher.mAppsView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The centre of a view in the drag layer. */
    public static int[] center(Launcher launcher, View v) {
        int[] c = new int[2];
        launcher.getDragLayer().getDescendantCoordRelativeToSelf(v, c);
        return new int[] {c[0] + v.getWidth() / 2, c[1] + v.getHeight() / 2};
    }

    /** The centre of cell (x, y) of the page shown, in the drag layer. */
    public static int[] cellCenter(Launcher launcher, int x, int y) {
        int[] c = center(launcher, launcher.mWorkspace);
        int w = launcher.mWorkspace.getWidth() / 4;
        int h = launcher.mWorkspace.getHeight() / 5;
        return new int[] {c[0] - launcher.mWorkspace.getWidth() / 2 + x * w + w / 2, c[1] - launcher.mWorkspace.getHeight() / 2 + y * h + h / 2};
    }

    /** The centre of the dock's cell x, in the drag layer. */
    public static int[] dockCell(Launcher launcher, int x) {
        int[] c = center(launcher, launcher.mHotseat);
        int w = launcher.mHotseat.getWidth() / 4;
        return new int[] {c[0] - launcher.mHotseat.getWidth() / 2 + x * w + w / 2, c[1]};
    }

    /** Prints whether the dock shows, its shape and lock, and its apps by cell. */
    static void printDock(Launcher launcher) {
        StringBuilder apps = new StringBuilder();
        for (int i = 0; i < launcher.mHotseat.getChildCount(); i++) {
            com.gn8.launcher.ItemInfo info = (com.gn8.launcher.ItemInfo) launcher.mHotseat.getChildAt(i).getTag();
            apps.append(' ').append(info.title).append('@').append(info.cellX).append(" (container ").append(info.container).append(')');
        }
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(launcher);
        System.out.println("Dock: " + (launcher.mHotseat.isShown() ? "shown" : "hidden") + ", shape " + prefs.getInt("pref_dock_shape", 0)
                + (prefs.getBoolean("pref_dock_locked", false) ? ", locked" : "") + ", apps:" + apps
                + "; workspace height " + launcher.mWorkspace.getHeight());
    }

    /** Puts a finger on the view and holds it there past the long-press timeout. */
    public static void drag(Launcher launcher, View v) {
        sDownTime = SystemClock.uptimeMillis();
        sFinger = center(launcher, v);
        touch(launcher, MotionEvent.ACTION_DOWN, sFinger);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Moves the finger to the point in ten steps, then holds it there for a moment. */
    public static void moveTo(Launcher launcher, int[] to) {
        int[] from = sFinger;
        for (int i = 1; i <= 10; i++) {
            sFinger = new int[] {from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10};
            touch(launcher, MotionEvent.ACTION_MOVE, sFinger);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    public static void release(Launcher launcher) {
        touch(launcher, MotionEvent.ACTION_UP, sFinger);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void touch(Launcher launcher, int action, int[] at) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        MotionEvent ev = MotionEvent.obtain(sDownTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        launcher.getDragLayer().dispatchTouchEvent(ev);
        ev.recycle();
    }

    /** A tap: finger down and up again at the point. */
    static void tap(Launcher launcher, int[] at) {
        sDownTime = SystemClock.uptimeMillis();
        touch(launcher, MotionEvent.ACTION_DOWN, at);
        touch(launcher, MotionEvent.ACTION_UP, at);
    }

    /** Two fingers at a and b move dy px in ten steps; the launcher's gesture action then runs. */
    static void twoFingers(Launcher launcher, int[] a, int[] b, int dy) {
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        for (int i = 0; i <= 12; i++) {
            int step = Math.max(0, Math.min(10, i - 1));
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            coords[0].x = a[0];
            coords[0].y = a[1] + dy * step / 10f;
            coords[1].x = b[0];
            coords[1].y = b[1] + dy * step / 10f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : i == 12 ? MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            int pointers = i == 0 ? 1 : 2;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pointers, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
            launcher.getDragLayer().dispatchTouchEvent(ev);
            ev.recycle();
        }
        sDownTime = down;
        touch(launcher, MotionEvent.ACTION_UP, new int[] {a[0], a[1] + dy});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The host removes the package and tells the launcher's LauncherApps callbacks. */
    static void uninstall(Launcher launcher, String pkg) {
        shadowOf(launcher.getPackageManager()).deletePackage(pkg);
        shadowOf(launcher.getSystemService(android.content.pm.LauncherApps.class)).notifyPackageRemoved(pkg);
    }

    /** Lets the app's background tasks (thumbnails, wallpaper writes) finish and posts their results. */
    static Activity settle(Activity activity) throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
        return activity;
    }

    /**
     * Taps the picker's tile at index (0 is "Pick image"), its set button and the dialog's option, then prints
     * what the WallpaperManager holds, or the toast; the launcher comes back when the picker has finished.
     */
    static Activity setWallpaper(Activity picker, int tile, int option, Launcher launcher) throws Exception {
        ((android.view.ViewGroup) picker.findViewById(R.id.wallpaper_list)).getChildAt(tile).performClick();
        click(picker, R.id.set_wallpaper_button);
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOnItem(option);
        for (int i = 0; i < 5 && !picker.isFinishing(); i++) settle(picker); // a large image takes a while
        android.app.WallpaperManager manager = android.app.WallpaperManager.getInstance(picker);
        for (int which : new int[] {android.app.WallpaperManager.FLAG_SYSTEM, android.app.WallpaperManager.FLAG_LOCK}) {
            android.graphics.Bitmap set = shadowOf(manager).getBitmap(which);
            System.out.println("Wallpaper " + (which == 1 ? "home" : "lock") + ": " + (set == null ? "none"
                    : set.getWidth() + "x" + set.getHeight() + " #" + Integer.toHexString(set.getPixel(set.getWidth() / 2, set.getHeight() / 2))));
        }
        System.out.println("Toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        return picker.isFinishing() ? launcher : picker;
    }

    /**
     * Writes a pack as the studio's save lays it out (configs.json, preview.png, appfilter.xml and
     * one PNG an icon: {component, name, colour}); it stands for a pack the user saved earlier from
     * a design based on an icon pack (the editor's own save is the route studio_save).
     */
    static void savedPack(Activity activity, String title, String configJson, String[][] icons) throws Exception {
        java.io.File dir = new java.io.File(storage.ResultBase.getTitlePath(activity, title));
        dir.mkdirs();
        java.nio.file.Files.writeString(new java.io.File(dir, "configs.json").toPath(), configJson);
        StringBuilder appfilter = new StringBuilder("<resources>");
        android.graphics.Bitmap preview = android.graphics.Bitmap.createBitmap(96, 96, android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < icons.length; i++) {
            appfilter.append("<item component=\"ComponentInfo{").append(icons[i][0]).append("}\" drawable=\"")
                    .append(icons[i][1]).append("\"/>");
            android.graphics.Bitmap icon = android.graphics.Bitmap.createBitmap(96, 96, android.graphics.Bitmap.Config.ARGB_8888);
            icon.eraseColor(android.graphics.Color.parseColor(icons[i][2]));
            new android.graphics.Canvas(icon).drawText(icons[i][1], 10, 52, new android.graphics.Paint());
            png(icon, new java.io.File(dir, icons[i][1] + ".png"));
            new android.graphics.Canvas(preview).drawBitmap(icon, null,
                    new android.graphics.Rect(i * 48 % 96, i / 2 * 48, i * 48 % 96 + 48, i / 2 * 48 + 48), null);
        }
        java.nio.file.Files.writeString(new java.io.File(dir, "appfilter.xml").toPath(), appfilter.append("</resources>"));
        png(preview, new java.io.File(dir, "preview.png"));
    }

    private static void png(android.graphics.Bitmap bitmap, java.io.File file) throws Exception {
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The host's part of choosing a live wallpaper: creates the service and starts an engine on a surface; what
     * the app's code did (and where drawing stops, as GL can't run here) is printed.
     */
    static void startLiveWallpaper(Launcher launcher, android.content.pm.ServiceInfo info) throws Exception {
        android.service.wallpaper.WallpaperService service = Robolectric.buildService(
                Class.forName(info.name).asSubclass(android.service.wallpaper.WallpaperService.class)).create().get();
        System.out.println("Live wallpaper " + info.loadLabel(launcher.getPackageManager()) + " (" + info.name
                + "), meta-data " + launcher.getResources().getResourceEntryName(info.metaData.getInt("android.service.wallpaper")));
        if (service instanceof com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService) {
            com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService wave =
                    (com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService) service;
            launcher.sendBroadcast(new Intent("action_change_wave_wallpaper").setPackage(launcher.getPackageName()));
            idle();
            System.out.println("  running=" + wave.running + ", wave points " + wave.engine.wavePoints
                    + ", colour scheme after one change broadcast: " + wave.engine.scheme);
        }
        android.service.wallpaper.WallpaperService.Engine engine = service.onCreateEngine();
        android.view.SurfaceHolder holder = new android.view.SurfaceView(launcher).getHolder();
        try {
            engine.onCreate(holder);
            engine.onSurfaceCreated(holder);
            System.out.println("  engine started");
        } catch (Throwable e) {
            StackTraceElement at = e.getStackTrace()[Math.min(2, e.getStackTrace().length - 1)];
            System.out.println("  engine stops where libGDX needs the device: " + e + " at " + at);
        }
    }

    /** Starts the store's tab host on that tab, as the overview's theme button does through startTabHost. */
    static Activity store(Launcher launcher, String tab) throws Exception {
        storeServer(launcher);
        com.welrovan.theme.store.KKStoreTabHostActivity.startTabHost(launcher, tab, false);
        return next(launcher);
    }

    /** The host's document picker: hands out a file of the app's cache folder under a content address, with its name. */
    public static final class HostDocuments extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {"_display_name"});
            cursor.addRow(new Object[] {uri.getLastPathSegment()});
            return cursor;
        }
        @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(new java.io.File(getContext().getCacheDir(), uri.getLastPathSegment()), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(android.net.Uri uri) { return "image/png"; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * The MINE tab's Wallpaper page, its "+" tile: the host's picker hands back a 720x1280 picture of that name
     * and colour (a content address) and the set screen shows it; with set, it is set to both screens and the
     * set screen's answer goes back to the store, whose page then lists the wallpapers.
     */
    static Activity pickWallpaper(Activity store, String name, int color, boolean set) throws Exception {
        android.widget.GridView grid = mine(store).viewPager.findViewById(R.id.photo_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent picker = shadowOf(store).getNextStartedActivityForResult().intent;
        android.graphics.Bitmap pic = android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888);
        pic.eraseColor(color);
        try (java.io.OutputStream out = new java.io.FileOutputStream(new java.io.File(store.getCacheDir(), name))) {
            pic.compress(name.endsWith(".png") ? android.graphics.Bitmap.CompressFormat.PNG : android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
        }
        Robolectric.setupContentProvider(HostDocuments.class, "host.documents");
        shadowOf(store).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://host.documents/" + name)));
        Activity page = settle(next(store));
        if (!set) return page;
        click(page, R.id.wallpaperset);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        settle(page);
        System.out.println("Set screen finishing: " + page.isFinishing());
        shadowOf(store).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        settle(store);
        System.out.println("Local wallpapers: " + (grid.getAdapter().getCount() - 1));
        return store;
    }

    /** The store's page of that type (the THEME tab's ThemeStoreFragment, the WALLPAPER tab's WallpaperStoreFragment). */
    static <T> T fragment(Activity store, Class<T> type) {
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) store).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new IllegalStateException("no " + type.getSimpleName());
    }

    /** The names of a list of store themes, in order. */
    static String themeNames(java.util.List<?> themes) {
        StringBuilder names = new StringBuilder();
        for (Object theme : themes) names.append(((model.ThemeInfo) theme).name).append(' ');
        return names.toString().trim();
    }

    /** The store's MINE page (its fragment holds the Theme and Wallpaper pages). */
    static app.device.StoreFragment mine(Activity store) {
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) store).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.device.StoreFragment) return (app.device.StoreFragment) fragment;
        }
        throw new IllegalStateException("no MINE page");
    }

    private static weather.server.WeatherServer sStore;

    /**
     * Serves the store from this machine (the file server of stubs/, on a folder made here): a theme
     * config with two layer themes of category "Colorful" and one theme (Dune, the hot one) of "Retro", their
     * previews and zips (each with its wallpaper), and a wallpaper config with three wallpapers of "Solid color"
     * and "Scenery" and a disabled one.
     */
    static void storeServer(android.content.Context context) throws Exception {
        if (sStore != null) return;
        java.io.File dir = new java.io.File("target/store-server");
        dir.mkdirs();
        sStore = new weather.server.WeatherServer(dir);
        String base = sStore.baseUrl();
        String[][] themes = {{"Ocean", "#1565C0", "0", "Colorful"}, {"Forest", "#2E7D32", "1", "Colorful"}, {"Dune", "#F9A825", "0", "Retro"}};
        org.json.JSONArray list = new org.json.JSONArray(), others = new org.json.JSONArray();
        for (int i = 0; i < themes.length; i++) {
            android.graphics.Bitmap pic = android.graphics.Bitmap.createBitmap(90, 160, android.graphics.Bitmap.Config.ARGB_8888);
            pic.eraseColor(android.graphics.Color.parseColor(themes[i][1]));
            png(pic, new java.io.File(dir, themes[i][0] + ".png"));
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(new java.io.File(dir, themes[i][0] + ".zip")))) {
                zip.putNextEntry(new java.util.zip.ZipEntry("wallpaper.png"));
                zip.write(java.nio.file.Files.readAllBytes(new java.io.File(dir, themes[i][0] + ".png").toPath()));
            }
            (i < 2 ? list : others).put(new org.json.JSONObject().put("theme_name", themes[i][0]).put("theme_id", i + 1)
                    .put("theme_like", i < 2 ? 10 + i : 5).put("new_hot_tag", i / 2)
                    .put("prime_tag", Integer.parseInt(themes[i][2])).put("zip_size", 0.1).put("zip_url", base + themes[i][0] + ".zip")
                    .put("theme_preview", new org.json.JSONArray().put(base + themes[i][0] + ".png").put(base + themes[i][0] + ".png"))
                    .put("category_name", new org.json.JSONArray().put(themes[i][3])));
        }
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(new java.io.File(dir, "theme_cfg.zip")))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("theme_cfg.txt"));
            zip.write(new org.json.JSONObject().put("layer_themes", list).put("themes", others).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        org.json.JSONArray walls = new org.json.JSONArray();
        for (String[] wall : new String[][] {{"Sunset", "#E65100", "Solid color"}, {"Lavender", "#7B1FA2", "Solid color"},
                {"Lagoon", "#00838F", "Scenery"}, {"Storm", "#37474F", "Solid color", "disabled"}}) {
            android.graphics.Bitmap pic = android.graphics.Bitmap.createBitmap(90, 160, android.graphics.Bitmap.Config.ARGB_8888);
            pic.eraseColor(android.graphics.Color.parseColor(wall[1]));
            png(pic, new java.io.File(dir, wall[0] + ".png"));
            walls.put(new org.json.JSONObject().put("id", wall[0]).put("name", wall[0]).put("category", wall[2]).put("enabled", wall.length < 4)
                    .put("tags", new org.json.JSONArray().put("color")).put("url", base + wall[0] + ".png").put("thumbnail_url", base + wall[0] + ".png"));
        }
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(new java.io.File(dir, "wallpaper_cfg.zip")))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("wallpaper_cfg_foreign.txt"));
            zip.write(walls.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        com.welrovan.theme.store.config.ThemeConfigService.serverUrl = base;
        injection.Injector.serverUrl = base;
    }

    /** The host's LauncherApps lists the example apps, as a device's does (the app picker reads them there). */
    static void listLauncherApps(android.content.Context context) throws Exception {
        android.content.pm.LauncherApps launcherApps = context.getSystemService(android.content.pm.LauncherApps.class);
        if (!launcherApps.getActivityList(null, android.os.Process.myUserHandle()).isEmpty()) return;
        Class<?> internal = Class.forName("android.content.pm.LauncherActivityInfoInternal");
        Class<?> states = Class.forName("android.content.pm.IncrementalStatesInfo");
        for (String[] app : StartApp.EXAMPLE_APPS) {
            android.content.pm.ActivityInfo info = context.getPackageManager().getActivityInfo(new android.content.ComponentName(app[0], app[1]), 0);
            Object infoInternal = org.robolectric.util.ReflectionHelpers.callConstructor(internal, ClassParameter.from(android.content.pm.ActivityInfo.class, info),
                    ClassParameter.from(states, org.robolectric.util.ReflectionHelpers.callConstructor(states, ClassParameter.from(boolean.class, false),
                            ClassParameter.from(float.class, 1f), ClassParameter.from(long.class, 0L))),
                    ClassParameter.from(android.os.UserHandle.class, android.os.Process.myUserHandle()));
            shadowOf(launcherApps).addActivity(android.os.Process.myUserHandle(), org.robolectric.util.ReflectionHelpers.callConstructor(
                    android.content.pm.LauncherActivityInfo.class, ClassParameter.from(android.content.Context.class, context), ClassParameter.from(internal, infoInternal)));
        }
    }

    private static Activity sStarter;
    private static Intent sRequest;

    /** In the app chooser the launcher opened: Maps and Music (rows 3 and 4) picked and confirmed, or the chooser cancelled. */
    static void chooseApps(Launcher launcher, boolean pick) throws Exception {
        com.welrovan.select.activities.ChoseAppsActivity chooser = (com.welrovan.select.activities.ChoseAppsActivity) forResult(launcher);
        for (int i = 0; i < 100 && chooser.listView.getAdapter() == null; i++) settle(chooser);
        chooser.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        chooser.listView.layout(0, 0, 1080, 1600);
        if (pick) {
            for (int i = 3; i < 5; i++) chooser.listView.findViewHolderForAdapterPosition(i).itemView.performClick();
            click(chooser, R.id.select_apps_done);
        } else {
            chooser.onBackPressed();
        }
        returnResult(chooser);
    }

    /** Starts, as the host does, the activity that from asked for with a result. */
    static Activity forResult(Activity from) throws Exception {
        sRequest = shadowOf(from).peekNextStartedActivityForResult().intent;
        sStarter = from;
        return next(from);
    }

    /**
     * Opens the studio page's item (none when item is -1: the sheet is open) and in its sheet (by tag) sets the
     * slider id to progress, or taps its reset button when progress is -1; prints the slider, writes the sheet's
     * screenshot (studio_sheet_ID.png) and closes the sheet.
     */
    static void slide(app.jalrovik.ui.IconEditFragment page, int item, String tag, int id, int progress) throws Exception {
        if (item >= 0) page.getBinding().recyclerView.getChildAt(item).performClick();
        idle();
        app.jalrovik.ui.BaseConfigSheet sheet = (app.jalrovik.ui.BaseConfigSheet) page.getChildFragmentManager().findFragmentByTag(tag);
        com.galnerel.edit.studio.views.SeekbarContainerView slider = sheet.requireView().findViewById(id);
        if (progress < 0) slider.getBinding().actionButton.performClick();
        else slider.getBinding().seekBar.setProgress(progress);
        System.out.println("Slider " + slider.getKey() + " \"" + slider.getBinding().labelView.getText() + "\": " + slider.getBinding().seekBar.getProgress()
                + " of " + slider.getBinding().seekBar.getMax() + ", shows " + slider.getBinding().valueView.getText());
        android.view.View panel = sheet.requireDialog().getWindow().getDecorView();
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        panel.draw(new android.graphics.Canvas(shot));
        Screens.savePng(shot, new java.io.File("target/screenshots/studio_sheet_" + page.getResources().getResourceEntryName(id) + ".png"));
        sheet.dismiss();
        Thread.sleep(150); // a user's next tap comes after the preview's 100 ms throttle
        settle(page.requireActivity());
    }

    /** Prints the studio preview's colours at its centre and an eighth in from its top, bottom, left and right. */
    static void printPreview(com.galnerel.edit.studio.MainActivity editor) {
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) editor.getBinding().previewView.getDrawable()).getBitmap();
        int w = shown.getWidth(), h = shown.getHeight();
        StringBuilder colors = new StringBuilder("Preview centre, top, bottom, left, right:");
        for (int[] at : new int[][] {{w / 2, h / 2}, {w / 2, h / 8}, {w / 2, h * 7 / 8}, {w / 8, h / 2}, {w * 7 / 8, h / 2}}) {
            colors.append(" #").append(Integer.toHexString(shown.getPixel(at[0], at[1])));
        }
        System.out.println(colors);
    }

    /** from has finished: the host hands its result to the activity that started it. */
    static void returnResult(Activity from) {
        shadowOf(sStarter).receiveResult(sRequest, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts, as the host does, the activity that the app asked for last. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) throw new IllegalStateException("no activity was started: " + intent);
        Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        idle();
        return started;
    }

    /** The host posts a notification of the app, ongoing or not, and tells the app's listener. */
    static void post(android.service.notification.NotificationListenerService listener, String pkg, int id, boolean ongoing) {
        android.app.Notification n = new android.app.Notification.Builder(listener, "default").setContentTitle(pkg).setOngoing(ongoing).build();
        android.service.notification.StatusBarNotification sbn = new android.service.notification.StatusBarNotification(
                pkg, pkg, id, null, 0, 0, 0, n, android.os.Process.myUserHandle(), System.currentTimeMillis());
        shadowOf(listener).addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
    }

    /** The video wallpaper preview of the store server's name.mp4 with its cover name.png, as a video list would start it. */
    static com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity videoPreview(Launcher launcher, String base, String name) throws Exception {
        launcher.startActivity(new Intent(launcher, com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity.class)
                .putExtra("video_url", base + name + ".mp4").putExtra("image_url", base + "Sea.png").putExtra("video_name", name));
        return (com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity) next(launcher);
    }

    /** The video file the video wallpaper's engine plays (the saved one) and whether it is playing. */
    static String playing(com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService.VideoEngine engine) {
        String path = app.settings.AppSettingsUtils.getVideoPath(org.robolectric.RuntimeEnvironment.getApplication());
        return new java.io.File(path).getName() + (shadowOf(engine.player).getDataSource().equals(org.robolectric.shadows.util.DataSource.toDataSource(path))
                ? "" : " (not its data source)") + ", playing " + engine.player.isPlaying();
    }
}
