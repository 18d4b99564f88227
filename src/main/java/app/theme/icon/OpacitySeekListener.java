/*
 * Maps opacity seek bar progress to an alpha factor of (progress + 80) / 100, passes it to the
 * sheet's listener and shows it as a percentage.
 */
package app.theme.icon;

import android.widget.SeekBar;

public final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final IconEditBottomSheet sheet;

    public OpacitySeekListener(IconEditBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 gives 0.8 and "80%"; progress 20 gives 1.0 and "100%".
        float opacity = (progress + 80) / 100.0f;
        if (sheet.listener != null) {
            sheet.listener.onOpacityChanged(opacity);
            sheet.binding.opacityValue.setText(((int)(opacity * 100.0f)) + "%");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
