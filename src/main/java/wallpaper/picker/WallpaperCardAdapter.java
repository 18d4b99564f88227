/*
 * Adapter showing one card per URI in the host section. Each bind sizes the card from the
 * RecyclerView's measured width and the screen aspect ratio and sets its corner radius. It shows
 * the change label only on the last card, fills the preview from the drawable resource at the same
 * index when there is one, and attaches a CardClickListener carrying that position.
 */
package wallpaper.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.task.ObjectHelper;
import launcher.launcher.note.R;

public final class WallpaperCardAdapter extends RecyclerView.Adapter {

   public final RecommendSection host;

   public WallpaperCardAdapter(RecommendSection holder) {
      this.host = holder;
   }

   @Override
   public int getItemCount() {
      return host.uris.size();
   }


   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final WallpaperCardHolder cardHolder = (WallpaperCardHolder) holder;

      CardView cardView = (CardView) cardHolder.itemView;
      float screenAspectRatio = ObjectHelper.getInstance().getScreenAspectRatio(host.appContext);

      // Subtracts three paddings from the measured width, then divides by four. Example: width
      // 1000 and padding 20 give (1000 - 60) / 4 = 235.
      int recyclerViewWidth = (int) (host.recyclerView.getMeasuredWidth() - host.appContext.getResources()
                                                                                          .getDimension(
                                                                                                  R.dimen.wallpaper_picker_entry_drawable_padding) * 3) / 4;

      int finalCardWidth = recyclerViewWidth;
      // Adjust width if there are more than 4 wallpapers
      if (host.uris.size() > 4) {
         finalCardWidth = (int) (host.recyclerView.getMeasuredWidth() - host.appContext.getResources()
                                                                                       .getDimension(
                                                                                               R.dimen.wallpaper_picker_entry_drawable_padding) * 3) / 5;
      }

      // Height follows the screen aspect ratio and is truncated. Example: 235 × 2.0 gives 470.
      int cardHeight = (int) (finalCardWidth * screenAspectRatio);
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(finalCardWidth, cardHeight);
      cardView.setLayoutParams(layoutParams);

      float cornerRadius = host.appContext.getResources()
                                          .getDimension(R.dimen.wallpaper_picker_entry_card_corner_radius);
      cardView.setRadius(cornerRadius);

      int maxIndex = host.uris.size() - 1;
      int labelVisibility = position == maxIndex ? View.VISIBLE : View.GONE;
      cardHolder.changeLabel.setVisibility(labelVisibility);
      ImageView wallpaperPreviewImage = cardHolder.previewImage;
      // Cleared first so a recycled holder does not keep the previous card's image when items is
      // shorter than uris.
      wallpaperPreviewImage.setImageDrawable(null);
      // items may hold fewer entries than uris; cards past its end are left without an image.
      if (position<host.items.size()){
         wallpaperPreviewImage.setImageResource((Integer) host.items.get(position));
      }
      // Set click listener
      cardHolder.itemView.setOnClickListener(new CardClickListener(this, cardHolder, position));

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the view itself.
      View root = LayoutInflater.from(host.activity).inflate(R.layout.wallpaper_internal_card, parent, false);
      WallpaperCardHolder holder = new WallpaperCardHolder(root);
      holder.previewImage = root.findViewById(R.id.wallpaper_preview_image);
      holder.changeLabel = root.findViewById(R.id.change_wallpaper);
      return holder;
   }
}
