package com.gn8.launcher.flip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;

import com.gn8.launcher.LauncherModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import launcher.launcher.note.R;

/** The flip clock's settings: a 12- or 24-hour clock, applied to the clock it was opened from. */
public class FlipWidgetConfigBottomSheet extends BottomSheetDialogFragment {
    FlipWidgetView mFlipWidgetView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flip_widget_config, container, false);
        view.findViewById(R.id.flip_format_12).setOnClickListener(v -> onViewClicked(this, v));
        view.findViewById(R.id.flip_format_24).setOnClickListener(v -> onViewClicked(this, v));
        return view;
    }

    /** Stores the picked format, redraws the clock and closes the sheet. */
    public static void onViewClicked(FlipWidgetConfigBottomSheet sheet, View v) {
        PreferenceManager.getDefaultSharedPreferences(sheet.requireContext()).edit()
                .putBoolean(FlipWidgetView.KEY_24_HOUR, v.getId() == R.id.flip_format_24).apply();
        bindModel(sheet, null);
        sheet.dismiss();
    }

    /** Redraws the clock the sheet was opened from with the stored settings. */
    public static void bindModel(FlipWidgetConfigBottomSheet sheet, LauncherModel model) {
        if (sheet.mFlipWidgetView != null) sheet.mFlipWidgetView.updateTime();
    }
}
