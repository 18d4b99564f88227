package app.jalrovik

import app.jalrovik.ui.IconPackDialogFragment

/**
 * The icon-pack chooser's pick (kind 2): the chosen pack's document goes to the dialog's callback
 * and the dialog closes.
 */
class IconPackListener(private val owner: Any, kind: Int) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        val dialog = owner as IconPackDialogFragment
        dialog.callback?.invoke(args)
        dialog.dismiss()
    }
}
