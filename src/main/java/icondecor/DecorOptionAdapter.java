/*
 * Binds each of the controller's decorations to a plain TextView showing its decTitle, marked
 * selected when selectedOptions holds it. A tap sets the controller's single selection and turns
 * the manager's previewMode on. It then applies the list with a DefaultCallback and rebinds every
 * row.
 */
package icondecor;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.decorator.IconDecOption;

import app.io.DefaultCallback;

/**
 * The row of icon decorations in their section. A tap makes that decoration the only selected one
 * and writes it to the launcher's preview.
 */
public final class DecorOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final IconDecoratorController controller;

    public DecorOptionAdapter(IconDecoratorController controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IconDecOption option = controller.options.get(position);
        ((TextView) holder.itemView).setText(option.decTitle);
        holder.itemView.setSelected(controller.selectedOptions.contains(option));
        holder.itemView.setOnClickListener(v -> {
            controller.selectedOption = option;
            controller.selectedOptions.clear();
            controller.selectedOptions.add(option);
            // Forcing preview mode makes a tap write the preview key, never the applied
            // decorations.
            controller.manager.previewMode = true;
            controller.manager.apply(controller.selectedOptions, new DefaultCallback());
            // Every row is rebound so the previously selected row loses its mark too. This happens
            // at once, without waiting for the callback.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return controller.options.size();
    }
}
