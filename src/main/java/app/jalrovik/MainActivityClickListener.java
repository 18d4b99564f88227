/*
 * Click handler for MainActivity in which kind picks the action: kind 0 zooms the preview in by
 * one step, and any other kind calls loadCustomIcons(false).
 */
package app.jalrovik;

import android.view.View;

import com.galnerel.edit.studio.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = MainActivity.DEFAULT_FLAG;
                // Each click adds 0.1 to the current X scale, capped at 2.0. For example, 1.95
                // becomes 2.05, is clamped to 2.0 and is shown as "200%".
                float scaleX = mainActivity.getBinding().previewView.getScaleX() + 0.1f;
                if (scaleX > 2.0f) {
                    scaleX = 2.0f;
                }
                mainActivity.getBinding().zoomText.setText(Math.round(scaleX * 100.0f) + "%");
                // Both axes take the X value so the preview keeps its proportions, animated over
                // 200 ms.
                mainActivity.getBinding().previewView.animate().scaleX(scaleX).scaleY(scaleX).setDuration(200L).start();
                return;
            default:
                int i2 = MainActivity.DEFAULT_FLAG;
                mainActivity.loadCustomIcons(false);
                return;
        }
    }
}
