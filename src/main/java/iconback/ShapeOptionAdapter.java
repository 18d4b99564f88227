/*
 * Splits the controller's options into pages of pageSize shapes. Each page is a LinearLayout
 * filled on bind with one equal-width TextView per option. Selection lives in the controller: a
 * tap replaces selectedOptions with the tapped shape and passes the controller to
 * IconBackSectionController.applySelection.
 */
package iconback;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.iconback.IconBackOption;

/**
 * The pages of the icon back section, pageSize shapes to a page. A tap makes that shape the only
 * selected one and previews it.
 */
public final class ShapeOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final IconBackSectionController controller;

    public ShapeOptionAdapter(IconBackSectionController controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // ViewHolder is abstract, so an empty anonymous subclass wraps the page.
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout page = (LinearLayout) holder.itemView;
        // A recycled page still holds another page's items, so it is emptied before refilling.
        page.removeAllViews();
        // With 7 options and pageSize 3, position 2 starts at 6 and ends at min(7, 9) = 7, so the
        // last page holds one shape.
        int end = Math.min(controller.options.size(), (position + 1) * controller.pageSize);
        for (int i = position * controller.pageSize; i < end; i++) {
            IconBackOption option = (IconBackOption) controller.options.get(i);
            TextView item = new TextView(page.getContext());
            item.setText(option.backTitle);
            item.setSelected(controller.selectedOptions.contains(option));
            item.setOnClickListener(v -> {
                // The controller's selection is set before applySelection, which is passed only
                // the controller.
                controller.selectedOption = option;
                controller.selectedOptions.clear();
                controller.selectedOptions.add(option);
                IconBackSectionController.applySelection(controller);
            });
            // Width 0 with weight 1 shares the page's width evenly among its shapes.
            page.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
    }

    @Override
    public int getItemCount() {
        // This is ceiling division: 7 options with pageSize 3 give (7 + 2) / 3 = 3 pages, and no
        // options give zero pages. pageSize must be above zero.
        return (controller.options.size() + controller.pageSize - 1) / controller.pageSize;
    }
}
