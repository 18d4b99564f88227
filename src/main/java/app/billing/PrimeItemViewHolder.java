/*
 * Holds one generated item binding for a RecyclerView row and uses the binding's root as the item
 * view, so the row's child views stay reachable.
 */
package app.billing;

import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.databinding.ActivityPrimeS20ItemBinding;

public final class PrimeItemViewHolder extends RecyclerView.ViewHolder {

    public PrimeItemViewHolder(ActivityPrimeS20ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
    public final ActivityPrimeS20ItemBinding binding;
}
