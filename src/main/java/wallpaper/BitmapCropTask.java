/*
 * Runs decode, crop, rotate, scale and PNG encode in that order on AsyncTask's background thread,
 * then hands the bytes to WallpaperManagerCompat and, if set, to onBitmapCropped. A failed read,
 * decode, crop, encode or set returns false, and the Boolean reaches onEndCrop on the main thread
 * through onPostExecute.
 */
package wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import picker.FinishCallback;

import tiles.BitmapSource;

/**
 * Cuts cropBounds out of the source, turns it by rotation degrees, scales it to outWidth x outHeight
 * (when both are positive) and sets it as the wallpaper for the Integer argument (1 home, 2 lock,
 * 3 both); onEndCrop hears whether that worked.
 */
public class BitmapCropTask extends AsyncTask {
    public final BitmapSource source;
    public final Context context;
    public final RectF cropBounds;
    public final int rotation;
    public final int outWidth;
    public final int outHeight;
    public final FinishCallback onEndCrop;
    /** When set, hears the bytes of the image that was set (the picker saves a picked one). */
    public app.callbacks.CallbackHolder onBitmapCropped;

    public BitmapCropTask(BitmapSource source, Context context, RectF cropBounds, int rotation,
            int outWidth, int outHeight, FinishCallback onEndCrop) {
        this.source = source;
        this.context = context;
        this.cropBounds = cropBounds;
        this.rotation = rotation;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.onEndCrop = onEndCrop;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The task must be executed with Integer arguments; only the first one is used, as the
        // wallpaper target.
        return applyWallpaper((Integer[]) params);
    }

    public Boolean applyWallpaper(Integer... which) {
        Bitmap bitmap;
        try (InputStream in = source.openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return false;
        }
        if (bitmap == null) {
            return false;
        }
        if (cropBounds != null) {
            Rect crop = new Rect();
            // roundOut widens fractional bounds to whole pixels, so 10.2 to 99.7 becomes 10 to
            // 100, and intersect then clips them to the bitmap; a crop wholly outside the image
            // fails the task.
            cropBounds.roundOut(crop);
            if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                return false;
            }
            bitmap = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        }
        // Only positive angles turn the image; 0 or a negative value leaves it as it is. A 90 or
        // 270 turn swaps width and height.
        if (rotation > 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Scaling comes last, so outWidth x outHeight is the final size whatever the rotation was.
        if (outWidth > 0 && outHeight > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
        // PNG is lossless, so the quality value of 100 has no effect on it.
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
            return false;
        }
        try {
            WallpaperManagerCompat.getInstance(context).setStream(new ByteArrayInputStream(out.toByteArray()), which[0]);
            if (onBitmapCropped != null) {
                // This is reached only after setStream succeeded, so it never gets the bytes of a
                // wallpaper that failed to set.
                onBitmapCropped.saveWallpaper(out.toByteArray());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (onEndCrop != null) {
            onEndCrop.finishWithResult((Boolean) result);
        }
    }
}
