/*
 * ViewHolder for a wallpaper card. WallpaperCardAdapter sets both view fields right after
 * constructing it.
 */
package wallpaper.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperCardHolder extends RecyclerView.ViewHolder {

   public ImageView previewImage;
   public TextView changeLabel;

   public WallpaperCardHolder(View itemView) {
      super(itemView);
   }
}
