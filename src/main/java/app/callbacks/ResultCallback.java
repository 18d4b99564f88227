package app.callbacks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import java.io.IOException;
import java.io.InputStream;

import launcher.launcher.note.R;

import tiles.BitmapSource;

/**
 * An entry of the wallpaper picker's list: the tile it shows, what a tap on it previews and what
 * saving it sets.
 */
public abstract class ResultCallback {
    public View view;

    public View createView(WallpaperPickerActivity activity, LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    public void onClick(WallpaperPickerActivity activity) {}

    public void onSave(WallpaperPickerActivity activity) {}

    public boolean isSelectable() {
        return false;
    }

    public boolean isNamelessWallpaper() {
        return false;
    }

    /**
     * The source decoded at the thumbnail's size, turned by rotation degrees and cut to the
     * thumbnail's ratio from the centre, or from the left edge when leftAligned. Null when the
     * source can't be decoded.
     */
    public static Bitmap createThumbnail(BitmapSource source, Context context, int rotation, boolean leftAligned) {
        Point size = source.getImageSize();
        if (size == null) {
            return null;
        }
        Resources res = context.getResources();
        int width = res.getDimensionPixelSize(R.dimen.wallpaper_thumb_width);
        int height = res.getDimensionPixelSize(R.dimen.wallpaper_thumb_height);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, Math.min(size.x / width, size.y / height));
        Bitmap bitmap;
        try (InputStream in = source.openStream()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        float scale = Math.min(bitmap.getWidth() / (float) width, bitmap.getHeight() / (float) height);
        int cropWidth = Math.max(1, Math.round(width * scale));
        int cropHeight = Math.max(1, Math.round(height * scale));
        int x = leftAligned ? 0 : (bitmap.getWidth() - cropWidth) / 2;
        int y = (bitmap.getHeight() - cropHeight) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
