/*
 * Maps shadow seek bar progress to a signed value centred on the middle of the bar, passes it to
 * the sheet's listener and shows it scaled by 20.
 */
package app.theme.icon;

import android.widget.SeekBar;

public final class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final IconEditBottomSheet sheet;

    public ShadowSeekListener(IconEditBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With max 100, progress 75 gives (75 - 50) / 50 = 0.5 and the label "10"; progress 0
        // gives -1 and "-20".
        float normalized = (progress - (seekBar.getMax() / 2f)) / (seekBar.getMax() / 2);
        if (sheet.listener != null) {
            sheet.listener.onShadowChanged(normalized);
            sheet.binding.shadowValue.setText("" + (int)(normalized * 20f));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
