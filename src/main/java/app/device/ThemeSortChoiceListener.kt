package app.device

import android.content.Context
import android.content.DialogInterface

/**
 * The theme store's sort dialog: stores the order picked (one of sorts, by the choice's index) and
 * reloads the latest themes.
 */
class ThemeSortChoiceListener(private val fragment: ThemeStoreFragment, private val sorts: IntArray) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.requireContext().getSharedPreferences("store_pref_file", Context.MODE_PRIVATE)
            .edit().putInt("theme_latest_sort", sorts[which]).apply()
        dialog.dismiss()
        fragment.latestView?.update()
    }
}
