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

    /**
     * Writes a pack as the studio's save lays it out (configs.json, preview.png, appfilter.xml and
     * one PNG an icon: {component, name, colour}); it stands for a pack the user saved earlier, as
     * the studio's editor is not in the build yet.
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
