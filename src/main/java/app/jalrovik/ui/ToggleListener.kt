/*
 * Writes a texture sheet's switch state into its texture, kind 0 to enabled and any other kind to
 * randomRotation, and reports each change through notifyConfigChanged.
 */
package app.jalrovik.ui

import android.widget.CompoundButton

class ToggleListener(parent:TextureConfigSheet, arg:Int) : CompoundButton.OnCheckedChangeListener{
    val kind=arg;
    val owner=parent;
    override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
        when(kind){
            0->{
                owner.texture.enabled=isChecked
                utils.AppSettingsUtils.notifyConfigChanged(owner.requireContext())
            }
            else->{
                owner.texture.randomRotation=isChecked;
                utils.AppSettingsUtils.notifyConfigChanged(owner.requireContext())
            }
        }

    }

}
