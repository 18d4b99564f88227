package app.callback

import app.apps.AppItem
import com.galnerel.edit.studio.MainActivity

/**
 * An item picked in one of the studio's lists; kind says which. Kind 1: the app picked in
 * IconPreviewDialog becomes the activity's ready item.
 */
class SelectionCallback(val owner: Any, val kind: Int) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        when (kind) {
            1 -> (owner as MainActivity).readyFlow.value = item as AppItem?
        }
    }
}
