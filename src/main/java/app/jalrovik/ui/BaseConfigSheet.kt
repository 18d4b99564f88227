/*
 * Base for the config bottom sheets: it keeps the standard bottom-sheet dialog but turns off the
 * dimmed backdrop behind it.
 */
package app.jalrovik.ui

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Config Panel基础类
 */
open class BaseConfigSheet : BottomSheetDialogFragment() {
    /**
     * Declared final, so every subclass gets the undimmed window and cannot override how the
     * dialog is built.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0f)
        return dialog
    }
}
