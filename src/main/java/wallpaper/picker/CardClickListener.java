/*
 * Handles a click on one wallpaper card. When the card's live adapter position is the last one,
 * and a boolean resource enables it, any fragment tagged for the recommend bottom sheet is
 * removed. Any other card builds a NetworkWallpaperInfo from the URI at the position captured at
 * bind time, stores it as the host's selection and loads its preview.
 */
package wallpaper.picker;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.wallpaper.model.NetworkWallpaperInfo;

import launcher.launcher.note.R;

public final class CardClickListener implements View.OnClickListener {

   /**
    * Fixed when the adapter binds; unlike the live position read in onClick, it is not updated if
    * items shift afterwards.
    */
   public final int position;
   public final WallpaperCardHolder cardHolder;
   public final WallpaperCardAdapter adapter;

   public CardClickListener(WallpaperCardAdapter adapter, WallpaperCardHolder cardHolder, int position) {
      this.adapter = adapter;
      this.cardHolder = cardHolder;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      int clickedPosition = cardHolder.getBindingAdapterPosition();
      WallpaperCardAdapter adapter = this.adapter;
      // With an empty list this is -1, the same value getBindingAdapterPosition returns for an
      // unbound holder.
      int lastItemIndex = adapter.host.uris.size() - 1;

      RecommendSection host = adapter.host;
      if (clickedPosition == lastItemIndex) {
         boolean isBottomSheetEnabled = host.appContext.getResources()
                                                       .getBoolean(R.bool.wallpaper_recommend_section_bottom_show);
         if (isBottomSheetEnabled) {
            FragmentManager fragmentManager = ((AppCompatActivity) host.activity).getSupportFragmentManager();

            Fragment existingFragment = fragmentManager.findFragmentByTag(
                    "WallpaperRecommendBottomSheetFragment");
            if (existingFragment != null) {
               FragmentTransaction transaction = fragmentManager.beginTransaction();
               transaction.remove(existingFragment);
               // commitAllowingStateLoss lets the removal go through even after the activity has
               // saved its state, instead of throwing.
               transaction.commitAllowingStateLoss();
            }
         }
      } else {
         // Set the selected wallpaper and load its preview
         Uri selectedUri = (Uri) host.uris.get(position);
         // The bind-time position picks the URI, not clickedPosition.
         host.selectedWallpaper = new NetworkWallpaperInfo(selectedUri);
         host.loadPreviewThumbnail(host.selectedWallpaper);
      }
   }


}
