/*
 * Binds a list of saved IconConfig entries to rows. Each row shows the entry's title and decodes
 * preview.png from the folder that ResultBase.getTitlePath gives for that title. A long press
 * opens a confirmation dialog, and its OK button hands the entry to IconConfigDialogListener. The
 * list is kept by reference, so the adapter must be notified whenever that list changes.
 */
package app.jalrovik;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.HomeActivity;
import com.galnerel.edit.studio.bean.IconConfig;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.List;

import app.databinding.IconConfigItemBinding;
import launcher.launcher.note.R;
import storage.ResultBase;

/**
 * The studio home's saved packs: each shows its preview.png and title; a long press asks whether
 * to delete the pack (IconConfigDialogListener).
 */
public final class IconConfigAdapter extends RecyclerView.Adapter<IconConfigViewHolder> {
    public final HomeActivity activity;
    public final List<IconConfig> configs;

    public IconConfigAdapter(HomeActivity activity, List<IconConfig> configs) {
        this.activity = activity;
        this.configs = configs;
    }

    @Override
    public IconConfigViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false because RecyclerView attaches the row to its parent itself.
        return new IconConfigViewHolder(this, IconConfigItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(IconConfigViewHolder holder, int position) {
        IconConfig config = configs.get(position);
        holder.binding.title.setText(config.getTitle());
        File preview = new File(ResultBase.getTitlePath(activity, config.getTitle()), "preview.png");
        // A missing file sets a null bitmap, which clears the picture a recycled row may still
        // show from an earlier entry.
        holder.binding.preview.setImageBitmap(preview.exists() ? BitmapFactory.decodeFile(preview.getAbsolutePath()) : null);
        // The listener is set again on every bind, so a recycled row always acts on the entry it
        // currently shows.
        holder.binding.getRoot().setOnLongClickListener(v -> {
            new MaterialAlertDialogBuilder(activity)
                    .setTitle(config.getTitle())
                    .setMessage(R.string.studio_delete_pack)
                    .setPositiveButton(android.R.string.ok, new IconConfigDialogListener(activity, activity, config))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return configs.size();
    }
}
