/*
 * Puts appItem's bitmap into the preview-row ImageView at index on the screen its
 * DeferredActionTask targets.
 */
package app.action;

import android.widget.ImageView;

import com.extra.iconshape.activity.IconShapeSettingActivity;

import app.launcher.picker.DeferredActionTask;
import model.AppItem;

/** Shows one preview app's new icon at its place in the icon-shape screen's preview row. */
public final class IconRefreshTask implements Runnable {
    private final DeferredActionTask task;
    private final AppItem appItem;
    private final int index;

    public IconRefreshTask(DeferredActionTask task, AppItem appItem, int index) {
        this.task = task;
        this.appItem = appItem;
        this.index = index;
    }

    @Override
    public void run() {
        // The cast needs the task's target to be an IconShapeSettingActivity, and index must name
        // an ImageView child of previewIcons, or run throws.
        IconShapeSettingActivity activity = (IconShapeSettingActivity) task.target;
        ((ImageView) activity.binding.previewIcons.getChildAt(index)).setImageBitmap(appItem.icon);
    }
}
