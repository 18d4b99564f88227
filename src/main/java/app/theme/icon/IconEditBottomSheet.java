/*
 * Shows a lightly dimmed bottom sheet with seek bars for icon opacity, shadow and stroke, and
 * sends their changes to a SeekChangeListener. onCreateView inflates the layout, hides the shadow
 * and stroke rows when layoutMode is 3, and gives each seek bar a listener that holds this sheet
 * so it can reach binding and listener.
 */
package app.theme.icon;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import databinding.IconDecLocationBottomLayoutBinding;

import launcher.launcher.note.R;

public final class IconEditBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView; the seek listeners update their value labels through it.
     */
    public IconDecLocationBottomLayoutBinding binding;
    /**
     * Read only in onCreateView, so it must be set before the view is created; 3 leaves the
     * opacity controls visible.
     */
    public int layoutMode = 0;
    /**
     * May be null; the seek listeners then skip both the callback and the label update.
     */
    public SeekChangeListener listener;

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dims the content behind the sheet to 10%.
        dialog.getWindow().setDimAmount(0.1f);
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.icon_dec_location_bottom_layout, container, false);
        if (this.layoutMode == 3) {
            this.binding.shadowTitle.setVisibility(View.GONE);
            this.binding.shadowValue.setVisibility(View.GONE);
            this.binding.shadowSeekBar.setVisibility(View.GONE);
            this.binding.strokeTitle.setVisibility(View.GONE);
            this.binding.strokeValue.setVisibility(View.GONE);
            this.binding.strokeSeekBar.setVisibility(View.GONE);
        }
        this.binding.shadowSeekBar.setOnSeekBarChangeListener(new ShadowSeekListener(this));
        this.binding.strokeSeekBar.setOnSeekBarChangeListener(new StrokeSeekListener(this));
        this.binding.opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        return this.binding.getRoot();
    }
}
