/*
 * Checks, in a Robolectric run with native graphics, that tapping the first shape in the settings
 * grid stores its name, flags the launcher for a restart and masks both the preview icons and
 * icons built by Utilities.createIconBitmap, and that the toggle row undoes both. The grid gets a
 * size by hand so its first view holder exists before the click, and the main looper is idled
 * after each click so work posted by the click has finished before the asserts read its results.
 */
package com.extra.iconshape.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.Launcher;
import com.gn8.launcher.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import launcher.launcher.note.R;
import launcher.utils.LauncherUtils;

/** The icon-shape settings: a tapped shape is stored and the launcher's icons take it; switched off they don't. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconShapeSettingActivityTest {

    @Test
    public void pickedShapeCutsTheLauncherIconsUntilSwitchedOff() {
        // One app is installed before the activity is built, so it is already registered when the
        // activity is created.
        launcher.launcher.note.StartApp.installApps(org.robolectric.RuntimeEnvironment.getApplication(), new String[][] {{"com.example.notes", "com.example.notes.Main", "Notes"}});
        IconShapeSettingActivity activity = Robolectric.buildActivity(IconShapeSettingActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.shape_list);
        // measure and layout give the grid a 720 by 1000 area and bind its first items, so the
        // view holder at position 0 is not null.
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1000);
        // The flag is static and outlives a single activity, so it is cleared here; the later
        // assertTrue then proves the click set it.
        Launcher.mNeedRestart = false;
        grid.findViewHolderForAdapterPosition(0).itemView.performClick(); // "circle"
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("circle", LauncherUtils.getInternalIconShapeName(activity));
        assertTrue(Launcher.mNeedRestart);
        android.widget.ImageView preview = (android.widget.ImageView) activity.binding.previewIcons.getChildAt(0);
        // Pixel (1, 1) is a corner of the preview icon; alpha 0 there means the circle cut it
        // away.
        assertEquals(0, Color.alpha(((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(1, 1)));

        // A ColorDrawable fills the whole icon red, so any transparent pixel can only come from
        // the shape mask.
        Bitmap shaped = Utilities.createIconBitmap(new ColorDrawable(Color.RED), activity);
        int s = shaped.getWidth();
        assertEquals(0, Color.alpha(shaped.getPixel(1, 1)));        // outside the circle
        assertEquals(Color.RED, shaped.getPixel(s / 2, s / 2));     // the icon inside it

        // Switching the row off removes the shape.
        activity.binding.toggleRow.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The preview shows again the first of the activity's stored unshaped bitmaps.
        assertEquals(activity.originalBitmaps.get(0), ((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap());
        Bitmap plain = Utilities.createIconBitmap(new ColorDrawable(Color.RED), activity);
        // The same corner that was transparent is now red, so the mask no longer applies.
        assertEquals(Color.RED, plain.getPixel(1, 1));
    }
}
