/*
 * Applies or clears the device wallpaper on a background thread for the built-in wallpaper entry
 * of the picker. DefaultWallpaperInfo2.onSave builds the task, and the mode passed as the first
 * execute argument picks the branch. Modes 2 and 3 copy the system's built-in image as a PNG
 * stream into WallpaperManagerCompat. Any other mode clears the wallpaper for that value instead.
 * The Boolean result reports whether no IOException occurred.
 */
package app.callbacks;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import appcore.TaggedHolder;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import wallpaper.BitmapCropTask;
import wallpaper.WallpaperManagerCompat;

public final class BuiltInWallpaperTask extends BitmapCropTask {
    /**
     * Item whose static save helper writes the built-in image with flag 2.
     */
    public final DefaultWallpaperInfo2 defaultWallpaper;
    /**
     * Activity used for the application context; the constructor fills it from its last argument,
     * not from the one passed to the superclass.
     */
    public final com.android.wallpaperpicker.WallpaperPickerActivity activity;

    public BuiltInWallpaperTask (DefaultWallpaperInfo2 defaultWallpaper, WallpaperPickerActivity activity,
             TaggedHolder taggedHolder, WallpaperPickerActivity activity2) {
        // The crop source, bounds and sizes are left empty because this task never crops; it only
        // forwards the activity and holder to BitmapCropTask.
        super(null ,activity ,null,-1,-1,-1,taggedHolder);
        this.defaultWallpaper = defaultWallpaper;
        this.activity = activity2;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // The caller must execute the task with Integer arguments, or this cast throws
        // ClassCastException.
        return applyWallpaper((Integer[]) objArr);
    }

    @Override
    public final Boolean applyWallpaper(Integer... numArr) {
        boolean save;
        // Only the first argument is read; an empty argument array throws here.
        int intValue = numArr[0].intValue();
        com.android.wallpaperpicker.WallpaperPickerActivity activity = this.activity;
        DefaultWallpaperInfo2 defaultWallpaper = this.defaultWallpaper;
        if (intValue == 2) {
            save = DefaultWallpaperInfo2.saveDefaultWallpaper(defaultWallpaper, activity);
        } else if (intValue == 3) {
            defaultWallpaper.getClass();
            try {
                // The built-in drawable is cast to BitmapDrawable to get its pixels, then
                // re-encoded as a lossless PNG into memory so it can be handed over as a stream.
                Bitmap bitmap = ((BitmapDrawable) WallpaperManager.getInstance(activity.getApplicationContext()).getBuiltInDrawable()).getBitmap();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(2048);
                // If compress returns false nothing is set for flag 1, yet the method still goes
                // on to the flag 2 save below.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)) {
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    WallpaperManagerCompat wallpaperManager = WallpaperManagerCompat.getInstance(activity.getApplicationContext());
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
                    wallpaperManager.setStream(byteArrayInputStream, 1);
                }
            } catch (IOException e) {
                return false;
            }
            // Mode 3 therefore writes the image twice: first with flag 1 here, then with flag 2
            // through the shared helper.
            save = DefaultWallpaperInfo2.saveDefaultWallpaper(defaultWallpaper, activity);
        } else {
            defaultWallpaper.getClass();
            try {
                try {
                    // The mode value itself is passed as the clear flag; a SecurityException is
                    // swallowed, so a refused clear still reports success.
                    WallpaperManagerCompat.getInstance(activity.getApplicationContext()).clear(intValue);
                } catch (SecurityException e2) {
                }
                save = true;
            } catch (IOException e3) {
                save = false;
            }
        }
        return Boolean.valueOf(save);
    }
}
