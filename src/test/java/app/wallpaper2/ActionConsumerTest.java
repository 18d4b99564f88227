/*
 * Uses ActionConsumer in two forms, picked by its first constructor argument. With 0, it takes a
 * WallpaperSetter and an activity and consumes the held orientation. With 1, it takes a
 * BottomActionBar and a set of actions to show, and it consumes actions one at a time. The bar's
 * action views are put in by hand, so no layout is needed.
 */
package app.wallpaper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.pm.ActivityInfo;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.wallpaper.listeners.BottomBarAction;
import com.android.wallpaper.widget.BottomActionBar;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Optional;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import picker.WallpaperSetter;

/** Setting a wallpaper: the held orientation comes back once, and the bottom bar shows only the chosen actions. */
@RunWith(RobolectricTestRunner.class)
public class ActionConsumerTest {

    @Test
    public void restoresTheHeldOrientationOnceAndShowsOnlyTheChosenActions() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setRequestedOrientation(14);
        WallpaperSetter setter = new WallpaperSetter();
        setter.pendingOrientation = Optional.of(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((Optional) setter.pendingOrientation).ifPresent(new ActionConsumer(0, setter, activity));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(((Optional) setter.pendingOrientation).isPresent());

        BottomActionBar bar = new BottomActionBar(activity, null);
        for (BottomBarAction action : EnumSet.of(BottomBarAction.APPLY, BottomBarAction.DELETE)) {
            View view = new View(activity);
            bar.actionViews.put(action, view);
        }
        ActionConsumer show = new ActionConsumer(1, bar, new HashSet<>(EnumSet.of(BottomBarAction.APPLY)));
        show.accept(BottomBarAction.APPLY);
        // Each accepted action is made visible if it is in the chosen set and gone otherwise;
        // DELETE is not in the set, so it is hidden.
        show.accept(BottomBarAction.DELETE);
        assertEquals(View.VISIBLE, bar.actionViews.get(BottomBarAction.APPLY).getVisibility());
        assertEquals(View.GONE, bar.actionViews.get(BottomBarAction.DELETE).getVisibility());
    }
}
