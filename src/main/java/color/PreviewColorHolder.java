package color;

import android.app.Activity;
import android.app.WallpaperManager;
import android.view.SurfaceControlViewHost;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.customization.model.color.StreamBitmapDecoder;

import java.util.concurrent.Future;

/**
 * Holds the wallpaper preview's surface: once the surface exists, the current wallpaper is shown
 * in an image view placed under the preview card's other children. Also keeps the preview's
 * colour future, its view host and the package tracker that the section releases.
 */
public final class PreviewColorHolder implements SurfaceHolder.Callback {
    public final Activity activity;
    public final View anchorView;
    public final SurfaceView wallpaperView;
    public final Future colorFuture;
    public final Object colorsCallback;
    public final StreamBitmapDecoder packageTracker;
    public final Object packageListener = this;
    public ImageView imageView;
    public SurfaceControlViewHost viewHost;

    public PreviewColorHolder(Activity activity, View anchorView, SurfaceView wallpaperView, Future colorFuture, Object colorsCallback) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.wallpaperView = wallpaperView;
        this.colorFuture = colorFuture;
        this.colorsCallback = colorsCallback;
        this.packageTracker = new StreamBitmapDecoder(activity, 7);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (imageView != null) {
            return;
        }
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try {
            imageView.setImageDrawable(WallpaperManager.getInstance(activity).getDrawable());
        } catch (SecurityException e) {
            // Without the storage permission the preview stays empty.
        }
        ((ViewGroup) anchorView).addView(imageView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
