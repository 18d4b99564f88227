package page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.ColorOption;
import com.android.customization.model.color.ColorSectionController;
import com.android.customization.model.color.ColorSelectionListener;

import java.util.ArrayList;

/**
 * One page of colour options: the options it shows, the option it marks as selected and the
 * adapter that draws them. Tapping an option hands it to a ColorSelectionListener for this page.
 */
public final class ColorPage {
    public final ColorSectionController controller;
    public ArrayList options;
    public ColorOption selectedOption;
    public final RecyclerView.Adapter adapter = new OptionsAdapter();

    public ColorPage(ColorSectionController controller, ArrayList options) {
        this.controller = controller;
        this.options = options;
    }

    final class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return options.size();
        }

        @Override
        public int getItemViewType(int position) {
            return ((ColorOption) options.get(position)).getLayoutResId();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ColorOption option = (ColorOption) options.get(position);
            View itemView = holder.itemView;
            option.bindThumbnailTile(itemView);
            // Selected options are shown activated, whichever page they sit on.
            itemView.setActivated(controller.selectedOptions.contains(option));
            itemView.setOnClickListener(v -> new ColorSelectionListener(controller, ColorPage.this).onOptionSelected(option));
        }
    }
}
