/*
 * Renders the preview ImageView's drawable into a small ARGB bitmap and extracts wallpaper colors
 * from it. When the colors differ from the current value in the section's PickerViewModel, it
 * publishes them and sets the colorsChanged flag. Before that, below API 30, it reattaches the
 * holder's wallpaper view under the anchor's parent with a fixed id, replacing any view that
 * already carries that id.
 */
package wallpaper.picker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import app.compat.ResultBase;
import color.PreviewColorHolder;
import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.android.wallpaper.util.WallpaperColorWrap;

import launcher.launcher.note.R;

public final class PreviewColorExtractor {
   public final ImageView previewView;
   public final RecommendSection holder;

   public PreviewColorExtractor(RecommendSection holder , NetworkWallpaperInfo unused, ImageView previewView) {
      this.holder = holder;
      this.previewView = previewView;
   }

   public final void extractPreviewColor(){
      final RecommendSection section = this.holder;
      final ImageView previewImageView = this.previewView;
      final PreviewColorHolder previewHolder = section.previewHolder;
      // All of this step is skipped on API 30 and above, or when either holder view is null.
      if (Build.VERSION.SDK_INT < 30 && previewHolder.anchorView != null && previewHolder.wallpaperView != null) {
         ViewGroup mParent = (ViewGroup)previewHolder.anchorView.getParent();
         View origin = mParent.findViewById(R.id.theme_preview_wallpaper);
         if (origin != null) {
            // The old view is removed first so that only one child of the parent carries this id.
            mParent.removeView(origin);
         }
         previewHolder.wallpaperView.setId(R.id.theme_preview_wallpaper);
         // The size is taken from the view's current dimensions, which are 0 if it has not been
         // laid out yet.
         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(previewHolder.wallpaperView.getWidth(), previewHolder.wallpaperView.getHeight());
         mParent.addView(previewHolder.wallpaperView, params);
      }

      final Drawable drawable = previewImageView.getDrawable();
      if (drawable != null) {
         // Drawing below changes the drawable's bounds, so they are saved here and restored once
         // the colors have been extracted.
         final Rect savedBounds = drawable.copyBounds();
         final int intrinsicWidth = drawable.getIntrinsicWidth();
         final int intrinsicHeight = drawable.getIntrinsicHeight();
         int targetWidth;
         int targetHeight;
         // Both dimensions must be positive. Drawables reporting -1, such as plain colors, fall
         // back to 112 by 112.
         if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            targetWidth = intrinsicWidth;
            targetHeight = intrinsicHeight;
         } else {
            // Fallback size for drawables without intrinsic dimensions
            targetWidth = 112;
            targetHeight = 112;
         }

         final Size scaledSize = WallpaperColorWrap.scaledSize(targetWidth, targetHeight);
         // The bitmap takes the size given by WallpaperColorWrap.scaledSize rather than the raw
         // target size.
         final Bitmap bitmap = Bitmap.createBitmap(scaledSize.getWidth(), scaledSize.getHeight(), Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         // Precondition: the drawable must be a BitmapDrawable, otherwise this cast throws
         // ClassCastException.
         Bitmap sourceBitmap = ((BitmapDrawable)drawable).getBitmap();
         // A HARDWARE bitmap cannot be drawn into a software Canvas, so it is first copied to
         // ARGB_8888 and scaled into the full target rect.
         if (ResultBase.supportsHardwareBitmaps() && sourceBitmap.getConfig() == Bitmap.Config.HARDWARE) {
            final Bitmap targetBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, false);
            canvas.drawBitmap(targetBitmap, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);

         } else {
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(canvas);
         }

         WallpaperColorWrap colors = WallpaperColorWrap.fromBitmap(bitmap);
         bitmap.recycle();
         drawable.setBounds(savedBounds);
         final PickerViewModel callbacks = section.callbacks;
         // The equality check keeps an unchanged color result from re-emitting to observers.
         // setValue must run on the main thread.
         if (!colors.equals(((MutableLiveData)callbacks.wallpapersLazy.getValue()).getValue())) {
            ((MutableLiveData)callbacks.wallpapersLazy.getValue()).setValue(colors);
            section.viewModel.getColorsChanged().setValue(true);
         }
      }
   }

}
