/*
 * Adds a right gap, sized from a dimension resource, to every card except the last, so cards are
 * spaced apart with no trailing gap.
 */
package wallpaper.picker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {

   public final RecommendSection holder;

   public SpacingDecoration(RecommendSection recommendSection) {
      this.holder = recommendSection;
   }

   @Override
   public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
      super.getItemOffsets(rect, view, recyclerView, state);
      int position = recyclerView.getChildAdapterPosition(view);
      RecommendSection holder = this.holder;
      // An item with no adapter position (-1) also gets the gap whenever the adapter holds at
      // least one item.
      if (position < holder.adapter.getItemCount() - 1) {
         rect.right = (int) holder.appContext.getResources().getDimension(R.dimen.wallpaper_picker_entry_drawable_padding);
      }
   }
}
