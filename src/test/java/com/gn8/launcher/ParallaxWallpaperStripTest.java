/*
 * Opens the wallpaper strip, finds its view inside the widget host, and checks its item and dot
 * counts. A synthetic one-finger swipe is sent through the drag layer, and the test lets the
 * looper run until the strip snaps to an item. It then checks the highlighted dot and that the
 * home screen neither paged nor long-pressed. A tap on the snapped preview must ask, through a
 * chooser, for that item's wallpaper service.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.gn8.launcher.widget.custom.ParallaxWallpaperDisplayWidgetView;
import java.time.Duration;
import launcher.launcher.note.R;
import launcher.launcher.note.Routes;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The wallpaper strip, placed from the tray, shows the app's live wallpapers; a swipe scrolls it, not the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ParallaxWallpaperStripTest {

    @Test
    public void placedStripShowsTheLiveWallpapersAndASwipeSnapsToOne() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        Routes.open("parallax_wallpaper", launcher);
        // A one-element array lets the lambda hand the view out, since a lambda cannot assign a
        // local variable.
        ParallaxWallpaperDisplayWidgetView[] found = new ParallaxWallpaperDisplayWidgetView[1];
        launcher.mWorkspace.mapOverItems(false, (v, info) -> {
            // The custom view is the first child of its host view.
            if (v instanceof LauncherAppWidgetHostView && ((LauncherAppWidgetHostView) v).getChildAt(0) instanceof ParallaxWallpaperDisplayWidgetView) {
                found[0] = (ParallaxWallpaperDisplayWidgetView) ((LauncherAppWidgetHostView) v).getChildAt(0);
            }
            return false;
        });
        ParallaxWallpaperDisplayWidgetView view = found[0];
        RecyclerView strip = view.findViewById(R.id.parallax_display_rv);
        // Auto wallpaper, the waves and the three Xperia Z wallpapers, each with its thumbnail and a dot.
        assertEquals(6, strip.getAdapter().getItemCount());
        // The indicator holds one dot per adapter item.
        assertEquals(6, ParallaxWallpaperDisplayWidgetView.getIndicator(view).getChildCount());
        assertNotNull(((ImageView) strip.getChildAt(0).findViewById(R.id.iv)).getDrawable());

        // Routes.center gives the strip's centre, and the touch events below are placed from that
        // point.
        int[] at = Routes.center(launcher, strip);
        long down = SystemClock.uptimeMillis();
        // Seven events go out: DOWN at i = 0, MOVE for 1 to 5, and UP at 6, each 1/8 of the width
        // further left, with UP at the same x as the last move. For a width of 800 the finger
        // starts at centre + 266 and ends at 266 − 500 = centre − 234.
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] + strip.getWidth() / 3 - Math.min(i, 5) * strip.getWidth() / 8, at[1], 0);
            launcher.getDragLayer().dispatchTouchEvent(ev);
            ev.recycle();
            // Each 20 ms gap spaces the events out in time between touches.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Two seconds let the snap scroll come to rest.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A fresh helper is used only to find the view nearest the strip's centre, whose adapter
        // position is the snapped item.
        int snapped = strip.getChildAdapterPosition(new PagerSnapHelper().findSnapView(strip.getLayoutManager()));
        assertEquals(3, snapped);
        // The snapped item's dot carries this colour filter.
        assertEquals(new PorterDuffColorFilter(0xFF4135DF, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) ParallaxWallpaperDisplayWidgetView.getIndicator(view).getChildAt(3)).getColorFilter());
        // The home screen kept its page, and the held finger made no long press (no drag, no quick actions).
        assertEquals(0, launcher.mWorkspace.mCurrentPage);
        assertNull(launcher.mBlurView);

        // The snapped preview tapped asks for its own wallpaper (in a chooser: the host has no screen for it).
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The started activity is a chooser, so the request itself is read from its EXTRA_INTENT.
        android.content.Intent asked = Shadows.shadowOf(launcher).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, asked.getAction());
        assertNotNull(asked.getParcelableExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The component asked for is the service of wallpaper item 3, the one snapped to.
        assertEquals(((com.liveeffectlib.wallpaper.WallpaperItem) ParallaxWallpaperDisplayWidgetView.getWallpaperItems(view).get(3)).service,
                asked.getParcelableExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
