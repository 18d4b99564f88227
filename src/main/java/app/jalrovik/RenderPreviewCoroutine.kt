package app.jalrovik

import com.galnerel.edit.studio.MainActivity

fun renderPreview(activity: MainActivity) {

    val item = activity.getReadyFlow().value
    // Nothing is rendered while no item is ready.
    if (item != null) {
        // The !! throws if no config is set. The items list is passed only when getIconConfig is
        // null; otherwise an empty list is passed.
        val bitmap = activity.getImageRepository().value.createIconBitmap(
            activity,
            item.sourceDrawable,
            item.mComponentName,
            false,
            activity.getIconConfigFlow().value!!,
            if (activity.getIconConfig() == null) activity.getItemsFlow().value else ArrayList()
        )

        // The bitmap is built on the calling thread and only handed to the UI thread.
        activity.runOnUiThread(androidx.window.embedding.f_2(9, activity, bitmap))
        return
    }

}
