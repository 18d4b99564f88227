/*
 * Handles clicks on a texture sheet: kind 0 opens an image picker for the texture category, and
 * any other kind opens a color picker seeded with the texture's current fill.
 */
package app.jalrovik.ui

import android.view.View

import handlers.ColorChangeCallback
import app.jalrovik.dialog.ImageSelectDialog

class ClickListener(parent:TextureConfigSheet, arg: Int) : View.OnClickListener {
    val kind=arg;
    val owner=parent;

    override fun onClick(p0: View?) {
        when(kind){
            0->{
                ImageSelectDialog().apply {
                    category = "texture"
                }.show(owner.parentFragmentManager,"ImageSelectDialog")
            }
            else->{
                // Both pickers use the owner's parent fragment manager, so the sheet must still be
                // attached when clicked, or parentFragmentManager throws.
                val fragmentManager = owner.parentFragmentManager
                val fill = owner.texture.fill
                val colorCallback = ColorChangeCallback(owner, 2)
                ColorPickerSheet().apply {
                    index = 0
                    // The picker starts from the current fill and reports back through
                    // ColorChangeCallback with code 2.
                    colorInfo = fill
                    onColorChangeListener = colorCallback
                }.show(fragmentManager, "ColorSelectFragment")
            }
        }


    }
}
