package launcher.launcher.note;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.gn8.launcher.Launcher;
import org.robolectric.Robolectric;

/**
 * The routes a user takes from the home screen to each screen that {@code -Dstart.screen=NAME} names
 * (the README lists the names). Each route goes through the app's own views and code: taps, long-presses,
 * drags and gestures on the launcher; the host's part is only to start the activity that the app asked for.
 */
final class Routes {
    private Routes() {}

    static Activity open(String screen, Launcher launcher) throws Exception {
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
            case "live_wallpapers": // the host's live wallpaper chooser lists the app's services; each is started as it would be
                for (android.content.pm.ResolveInfo info : launcher.getPackageManager().queryIntentServices(
                        new Intent(android.service.wallpaper.WallpaperService.SERVICE_INTERFACE), android.content.pm.PackageManager.GET_META_DATA)) {
                    startLiveWallpaper(launcher, info.serviceInfo);
                }
                return launcher;
            default:
                throw new IllegalArgumentException("no route to screen '" + screen + "'; README lists the names");
        }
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
        settle(picker);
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

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts, as the host does, the activity that the app asked for last. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) throw new IllegalStateException("no activity was started: " + intent);
        Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        idle();
        return started;
    }
}
