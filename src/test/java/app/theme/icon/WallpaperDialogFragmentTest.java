/*
 * Shows WallpaperDialogFragment twice on a bare FragmentActivity whose requested orientation
 * starts at 14. A WallpaperSetter holds a pending portrait orientation throughout. Each dialog
 * gets a title string and a callback of type b, built from the setter, an int, an IntConsumer that
 * records the chosen destinations, and the activity. The first dialog is closed by its lock
 * button; the second hides home and is dismissed without a choice.
 */
package app.theme.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.android.billingclient.api.b;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.IntConsumer;
import launcher.launcher.note.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import picker.WallpaperSetter;

/** Applying a wallpaper asks home, lock or both: a tap hands the choice on, closing without one gives the orientation back. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDialogFragmentTest {

    @Test
    public void aTapHandsTheChoiceOnAndClosingWithoutOneRestoresTheOrientation() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> chosen = new ArrayList<>();

        activity.setRequestedOrientation(14);
        WallpaperSetter setter = new WallpaperSetter();
        setter.pendingOrientation = Optional.of(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WallpaperDialogFragment dialog = new WallpaperDialogFragment();
        dialog.titleRes = R.string.set_wallpaper_dialog_message;
        dialog.callback = new b(setter, 6, (IntConsumer) chosen::add, activity);
        dialog.show(activity.getSupportFragmentManager(), "set_wallpaper_dialog");
        ShadowLooper.idleMainLooper();
        dialog.lockButton.performClick();
        ShadowLooper.idleMainLooper();
        // The lock choice reaches the consumer as 1.
        assertEquals(List.of(1), chosen);
        assertTrue(dialog.dismissed);
        // After a choice, the orientation stays at 14 and the pending portrait is still held,
        // which the second dialog then uses.
        assertEquals(14, activity.getRequestedOrientation());

        // Home is hidden where the home screen can't take it (a live or default wallpaper).
        WallpaperDialogFragment second = new WallpaperDialogFragment();
        second.titleRes = R.string.set_wallpaper_dialog_message;
        second.callback = new b(setter, 6, (IntConsumer) chosen::add, activity);
        // showHome is set before show, so the button is hidden when the dialog first appears.
        second.showHome = false;
        second.show(activity.getSupportFragmentManager(), "set_wallpaper_dialog");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, second.homeButton.getVisibility());
        second.dismiss();
        ShadowLooper.idleMainLooper();
        // No new entry, so dismissing without a tap reports no choice.
        assertEquals(List.of(1), chosen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The pending portrait is applied to the activity and the Optional is emptied, so it can
        // be restored only once.
        assertFalse(((Optional) setter.pendingOrientation).isPresent());
    }

}
