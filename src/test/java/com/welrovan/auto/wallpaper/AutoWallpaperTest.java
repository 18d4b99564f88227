/*
 * Tests the auto wallpaper across the gallery screen, the wallpaper engine and the quick-settings
 * tile, which share the gallery database. The gallery adds photos from a document picker result,
 * the engine draws the current photo, and the tile moves on to the next one. Asynchronous work is
 * awaited by polling while idling the main looper. Drawing is checked through the centre pixel of
 * a bitmap the engine paints into. A second test checks that the gallery's intro goes away once
 * the service is the live wallpaper.
 */
package com.welrovan.auto.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.service.quicksettings.Tile;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import androidx.test.platform.app.InstrumentationRegistry;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.auto.wallpaper.quicksettings.NextArtworkTileService;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;
import launcher.launcher.note.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The auto wallpaper: photos picked in its gallery are what its engine draws, and the tile moves it on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoWallpaperTest {

    /** The gallery's database is a process-wide singleton; each test's app gets its own. */
    @Before
    public void forgetTheLastTestsDatabase() throws Exception {
        java.lang.reflect.Field instance = com.welrovan.auto.wallpaper.gallery.GalleryDatabase.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // The field is static, so set takes null as its receiver.
        instance.set(null, null);
    }

    /**
     * Waits up to 500 × 20 ms, about 10 s. Callers assert afterwards, so a time-out shows up as a
     * failed assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Uri photo(Activity activity, String name, int colour) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        // A 40 × 60 image filled with one opaque colour, so any pixel drawn from it identifies
        // which photo is on screen.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void pickedPhotosAreShownAndDrawnAndTheTileMovesOn() throws Exception {
        GallerySettingsActivity gallery = Robolectric.buildActivity(GallerySettingsActivity.class).setup().get();
        gallery.findViewById(R.id.add_fab).performClick();
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        Uri red = photo(gallery, "red.png", 0xFFFF0000);
        Uri blue = photo(gallery, "blue.png", 0xFF0000FF);
        ClipData clip = ClipData.newRawUri("photos", red);
        clip.addItem(new ClipData.Item(blue));
        // This file is never written, so the gallery can't open it.
        clip.addItem(new ClipData.Item(Uri.fromFile(new File(gallery.getCacheDir(), "gone.png"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, picked);
        ViewGroup grid = gallery.findViewById(R.id.photo_grid);
        // Photos are added asynchronously, so the grid is polled until it holds the two readable
        // ones.
        await(() -> grid.getChildCount() == 2);
        assertEquals(2, grid.getChildCount()); // the photo that can't be opened is left out

        Bitmap surface = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        WallpaperService.Engine engine = Robolectric.buildService(MuzeiWallpaperService.class).create().get().onCreateEngine();
        // A proxy SurfaceHolder whose lockCanvas returns a canvas over the 90 × 160 bitmap; every
        // other method returns null.
        engine.onCreate((SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(surface) : null));
        engine.onVisibilityChanged(true);
        // (45, 80) is the centre of the 90 × 160 surface. The bitmap starts at 0, fully
        // transparent, so a non-zero pixel means a frame was drawn.
        await(() -> surface.getPixel(45, 80) != 0);
        int first = surface.getPixel(45, 80); // the picker's order is not kept
        assertTrue(first == 0xFFFF0000 || first == 0xFF0000FF);

        NextArtworkTileService tile = Robolectric.buildService(NextArtworkTileService.class).create().get();
        // With photos in the gallery, the tile is expected to be active once listening starts.
        tile.onStartListening();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        tile.onClick();
        // With two photos, moving on from one must show the other, so the expected colour is
        // whichever one was not shown first.
        await(() -> surface.getPixel(45, 80) != first);
        assertEquals(first == 0xFFFF0000 ? 0xFF0000FF : 0xFFFF0000, surface.getPixel(45, 80));
        // The first dynamic shortcut is expected to point at the photo now on screen.
        assertEquals(first == 0xFFFF0000 ? blue : red, gallery.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0).getIntent().getData());
    }

    @Test
    public void introAsksForTheAutoWallpaperUntilItIsTheLiveWallpaper() throws Exception {
        GallerySettingsActivity gallery = Robolectric.buildActivity(GallerySettingsActivity.class).setup().get();
        // Waits until the database's current source LiveData holds a value before the button is
        // pressed.
        await(() -> com.welrovan.auto.wallpaper.gallery.GalleryDatabase.getInstance(gallery).currentSource.getValue() != null);
        gallery.findViewById(R.id.activate_button).performClick();
        Intent change = shadowOf(gallery).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, change.getAction());
        ComponentName component = change.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(gallery, MuzeiWallpaperService.class), component);

        shadowOf(gallery.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // setWallpaperComponent is a system API outside the public SDK, so it is called through
        // reflection after its permission is granted.
        WallpaperManager.class.getMethod("setWallpaperComponent", ComponentName.class).invoke(WallpaperManager.getInstance(gallery), component);
        assertNotNull(gallery.getSupportFragmentManager().findFragmentById(R.id.intro_container));
        // The intro is still present before this pause and resume cycle and is expected to be gone
        // after it, once the activity sees the service is the live wallpaper.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(gallery);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(gallery);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(gallery.getSupportFragmentManager().findFragmentById(R.id.intro_container));
    }
}
