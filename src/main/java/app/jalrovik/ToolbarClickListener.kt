/*
 * Handles toolbar clicks: action 0 opens the save dialog for a new icon pack, and any other action
 * moves readyFlow to the next previewable app item. An item qualifies when its sourceDrawable is
 * an IconDrawable or its component name string is a key in the image repository's icon map. The
 * search starts after the current item and wraps to the first qualifying item in the whole list,
 * while retryCount gates how many moves are made.
 */
package app.jalrovik

import android.view.View
import app.drawable.IconDrawable
import app.apps.AppItem
import com.galnerel.edit.studio.MainActivity

internal class ToolbarClickListener(private val activity: MainActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            BUTTON_NEW -> {
                val flag = MainActivity.DEFAULT_FLAG
                activity.showSaveDialog("新建 IconPack")
            }

            else -> {
                if (activity.iconPackFlow.value.isNotEmpty()) {
                    val retryCount = activity.retryCount
                    val iconPackState = activity.iconPackState

                    // Moves only while retryCount is below both the list size and 5; each forward
                    // move adds one, and the fifth resets it to 0, so with ten items the counter
                    // runs 1, 2, 3, 4, 0.
                    if ((retryCount < iconPackState.value.size) && retryCount < 5) {
                        // Find the next item after the current one that has an icon
                        val list = iconPackState.value
                        // If the current item is not in the list, indexOf gives -1 and the search
                        // covers the whole list from index 0.
                        val i = list.indexOf(activity.readyFlow.value)
                        val list2 = iconPackState.value.subList(i + 1, iconPackState.value.size)

                        var item: AppItem? = null
                        for (element in list2) {
                            val icon = element.sourceDrawable
                            if (icon is IconDrawable || activity.imageRepository.value.iconMap().containsKey(
                                    element.mComponentName.toString()
                                )
                            ) {
                                item = element
                                break
                            }
                        }

                        activity.readyFlow.value = item
                        // With no qualifying item after the current one, the counter resets and
                        // the search restarts from the top; readyFlow stays null only if no item
                        // qualifies at all.
                        if (activity.readyFlow.value == null) {
                            activity.retryCount = 0

                            var item: AppItem? = null
                            for (element in activity.iconPackState.value) {
                                val icon = element.sourceDrawable
                                if (icon is IconDrawable || activity.imageRepository.value.iconMap().containsKey(
                                        element.mComponentName.toString()
                                    )
                                ) {
                                    item = element
                                    break
                                }
                            }

                            activity.readyFlow.value = item
                        } else {
                            activity.retryCount = activity.retryCount + 1
                            if (activity.retryCount >= 5) {
                                activity.retryCount = 0
                            }
                        }
                    }
                }
            }
        }
    }


    internal companion object {
        private const val BUTTON_NEW = 0
    }
}
