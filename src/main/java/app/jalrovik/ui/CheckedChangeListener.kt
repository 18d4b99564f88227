/*
 * Routes a decoration sheet's switch changes into its current decoration by kind, and reports each
 * change through notifyConfigChanged.
 */
package app.jalrovik.ui

import android.widget.CompoundButton

class CheckedChangeListener(parent:DecorationConfigSheet, arg:Int) : CompoundButton.OnCheckedChangeListener {
    val kind=arg;
    val owner=parent
    override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
        when (kind){
            0->{
                owner.decoration.fillColor = isChecked
                utils.AppSettingsUtils.notifyConfigChanged(owner.requireContext())
            }
            else->{
                // Sets or clears only bit 1 of target and keeps the other bits; e.g. 6 becomes 7
                // when checked, and 7 becomes 6 when unchecked.
                owner.decoration.target =
                    if (isChecked) owner.decoration.target.or(1) else owner.decoration.target and (1.inv())
                utils.AppSettingsUtils.notifyConfigChanged(owner.requireContext())
                owner.decorationListAdapter.notifyDataSetChanged()

            }
        }
    }
}
