/*
 * Builds a preview bitmap for the item in readyFlow and posts it to the UI thread through an f_2
 * runnable; with no ready item nothing happens.
 */
package app.jalrovik

import com.galnerel.edit.studio.MainActivity

fun renderPreview(activity: MainActivity) {

    val item = activity.readyFlow.value
    if (item != null) {
        // iconConfigFlow must hold a value or the !! throws; the item list is passed only when
        // iconConfig is null, otherwise an empty list.
        val bitmap = activity.imageRepository.value.createIconBitmap(
            activity,
            item.sourceDrawable,
            item.mComponentName,
            false,
            activity.iconConfigFlow.value!!,
            if (activity.iconConfig == null) activity.itemsFlow.value else ArrayList()
        )

        activity.runOnUiThread(androidx.window.embedding.f_2(9, activity, bitmap))
        return
    }

}
