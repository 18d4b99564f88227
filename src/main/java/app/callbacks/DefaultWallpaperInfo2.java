package app.callbacks;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import app.text.StringUtils;

import appcore.TaggedHolder;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import dialog.ResultUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import wallpaper.WallpaperManagerCompat;

public final class DefaultWallpaperInfo2 extends WallpaperItemBase {

    public DefaultWallpaperInfo2(Drawable drawable) {
        super(drawable);
    }

    /**
     * Static so BuiltInWallpaperTask can call it with the item passed in; pThis is only checked
     * for null via getClass.
     */
    public static boolean saveDefaultWallpaper(DefaultWallpaperInfo2 pThis, WallpaperPickerActivity activity) {
        boolean saved;
        pThis.getClass();
        try {
            // Reads the built-in drawable, which must be a BitmapDrawable, and re-encodes it as a
            // PNG at quality 100 into a 2048-byte initial buffer that grows as needed.
            Bitmap bitmap = ((BitmapDrawable) WallpaperManager.getInstance(activity.getApplicationContext()).getBuiltInDrawable()).getBitmap();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(2048);
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
            if (bitmap.compress(compressFormat, 100, byteArrayOutputStream)) {
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                WallpaperManagerCompat wallpaperManager = WallpaperManagerCompat.getInstance(activity.getApplicationContext());
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
                wallpaperManager.setStream(byteArrayInputStream, 2);
            }
            // Set even when compress fails and nothing was written; only an IOException from
            // setStream yields false.
            saved = true;
        } catch (IOException e) {
            saved = false;
        }
        return saved;
    }

    /**
     * The file name is built from the running SDK level and a fixed suffix, and the file sits in
     * the activity's files directory.
     */
    public static File getDefaultThumbFile(WallpaperPickerActivity activity) {
        return new File(activity.getFilesDir(),
                StringUtils.appendIntStringAndGet(new StringBuilder(), "_default_thumb2.jpg", Build.VERSION.SDK_INT));
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }
    @Override
    public final boolean isNamelessWallpaper() {
        return true;
    }
    @Override
    public final void onClick(com.android.wallpaperpicker.WallpaperPickerActivity activity) {
        // Clears the crop view's tile source and uses an ImageCodec with variant 0 as scale
        // provider, so the view sees a parallax offset of 0.5 and a scale of 1.
        activity.setCropViewTileSource(null,false,false, new ImageCodec(0),null);
    }

    @Override
    public final void onSave(com.android.wallpaperpicker.WallpaperPickerActivity activity) {
        // The same activity fills both activity parameters; the holder is tagged with 1.
        BuiltInWallpaperTask builtInWallpaperTask = new BuiltInWallpaperTask(this, activity, new TaggedHolder(activity, 1), activity);
        // The task runs only through ResultUtils, which also receives the activity's cancel
        // listener.
        ResultUtils.executeCropTaskAfterPrompt(activity, builtInWallpaperTask, activity.cancelListener);
    }
}
