/*
 * Consumer whose action is chosen by kind, with first and second cast to the types that kind
 * expects. Kind 0 takes an Integer orientation, applies it to the activity in second only when it
 * differs from the current one, then clears the WallpaperSetter's pending orientation. Any other
 * kind takes a BottomBarAction and shows its view in the BottomActionBar when the HashSet in
 * second contains it, hiding it otherwise.
 */
package app.wallpaper2;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.wallpaper.widget.BottomActionBar;

import java.util.Optional;

import java.util.HashSet;
import java.util.function.Consumer;

import app.wallpaper.listeners.BottomBarAction;
import picker.WallpaperSetter;

public final class ActionConsumer implements Consumer {

  public final Object first;
  public final Object second;
  public final int kind;

  public ActionConsumer(
          int type, Object objA, Object objB) {

    kind = type;

    first = objA;
    second = objB;
  }

  @Override
  public void accept(Object obj) {

    switch (kind) {
      case 0: {
        Integer restrict = (Integer) obj;

        WallpaperSetter wallpaperSet = (WallpaperSetter) first;
        Activity activity = (FragmentActivity) second;

        // The Integer is unboxed for this comparison, so a null value throws; an equal orientation
        // is not set again.
        if (activity.getRequestedOrientation() != restrict) {

          activity.setRequestedOrientation(restrict);
        }
        // Cleared whether or not the orientation changed, so a pending value is applied only once.
        wallpaperSet.pendingOrientation = Optional.empty();

        break;
      }

      default: {
        BottomBarAction action = (BottomBarAction) obj;

        BottomActionBar controller = (BottomActionBar) first;

        HashSet<BottomBarAction> showAllActions = (HashSet<BottomBarAction>) second;

        if (showAllActions.contains(action)) {

          ((View) controller.actionViews
                  .get(action))
                  .setVisibility(View.VISIBLE);
        } else {

          ((View) controller.actionViews.get(action))
                  .setVisibility(View.GONE);

          if (action != null) {
            controller.actionHandlers.containsKey(action);
          }
        }
        break;
      }
    }
  }
}
