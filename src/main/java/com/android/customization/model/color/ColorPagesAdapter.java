/*
 * Adapter for the colour section's pages. It reads its display flags and option lists from a
 * shared ColorSectionController. The page count and the page contents follow the same flags in the
 * same order: grouped first, then merged or single, then two fixed pages. Every page uses one
 * layout. Each bound page goes to ColorSectionController.bindPage together with the adapter's
 * current pageMode.
 */
package com.android.customization.model.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.widget.PageIndicator;

import java.util.ArrayList;

import launcher.launcher.note.R;

public final class ColorPagesAdapter extends RecyclerView.Adapter<ColorPageViewHolder> {
    public final ColorSectionController controller;
    public boolean hasCustomPage;
    /**
     * Page count when no grouped, merged or single flag is set: page 0 holds the first-page
     * options and page 1 the second-page options.
     */
    public final int fixedItemCount;
    public int pageMode;

    public ColorPagesAdapter(ColorSectionController controller) {
        this.controller = controller;
        this.fixedItemCount = 2;
    }

    @Override
    public int getItemCount() {
        if(this.controller.showGroupedPages) {
            // One page per group key; onBindViewHolder uses the position to index pageKeys and
            // then looks up that key's list in groupedOptions.
            return this.controller.pageKeys.size();
        } else if(this.controller.showMergedPage || this.controller.showSinglePage) {
            return 1;
        }
        return this.fixedItemCount;
    }

    @Override
    public void onBindViewHolder(ColorPageViewHolder viewHolder, int position) {
        // Grouped pages are bound whenever grouped mode is on; otherwise the branches
        // below decide what is bound.
        if (this.controller.showGroupedPages) {
            ArrayList seedList = (ArrayList) this.controller.groupedOptions.get(this.controller.pageKeys.get(position));
            RecyclerView recyclerView = viewHolder.recyclerView;
            int mode = this.pageMode;
            ColorSectionController.bindPage(this.controller, recyclerView, mode, position, seedList, viewHolder.pageIndicator);
        } else if(this.controller.showMergedPage) {
            // Copying extraOptions lets firstPageOptions be appended without changing the
            // controller's own list, and puts the extra options first on the merged page.
            ArrayList seedList = new ArrayList<>(this.controller.extraOptions);
            seedList.addAll(this.controller.firstPageOptions);
            RecyclerView recyclerView = viewHolder.recyclerView;
            int mode = this.pageMode;
            ColorSectionController.bindPage(this.controller, recyclerView, mode, position, seedList, viewHolder.pageIndicator);
        } else if(this.controller.showSinglePage && this.hasCustomPage) {
            // When showSinglePage is on but there is no custom page, binding falls through to the
            // last branch, where the single position 0 gets firstPageOptions.
            ColorSectionController.bindPage(this.controller, viewHolder.recyclerView, this.pageMode, position, this.controller.secondPageOptions, viewHolder.pageIndicator);
        } else {
            // Positions other than 0 and 1 bind nothing, which only the two-page count keeps from
            // happening.
            if (position != 0) {
                if (position == 1) {
                    ColorSectionController.bindPage(this.controller, viewHolder.recyclerView, this.pageMode, position, this.controller.secondPageOptions, viewHolder.pageIndicator);
                }
            } else {
                ColorSectionController.bindPage(this.controller, viewHolder.recyclerView, this.pageMode, position, this.controller.firstPageOptions, viewHolder.pageIndicator);
            }
        }
    }

    @Override
    public ColorPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, so it can be inflated directly.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ColorPageViewHolder viewHolder = new ColorPageViewHolder(itemView);
        viewHolder.recyclerView = (RecyclerView) itemView.findViewById(R.id.color_page_container);
        viewHolder.pageIndicator = (PageIndicator) itemView.findViewById(R.id.color_page_indicator);
        viewHolder.pageIndicator.setVisibility(View.VISIBLE);
        this.controller.getClass();
        // The page and its inner list each get a fixed accessibility id.
        itemView.setAccessibilityDelegate(new UniqueIdAccessibilityDelegate("ColorSectionController_itemView"));
        viewHolder.recyclerView.setAccessibilityDelegate(new UniqueIdAccessibilityDelegate("ColorSectionController_container"));
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.color_pages_view;
    }
}
