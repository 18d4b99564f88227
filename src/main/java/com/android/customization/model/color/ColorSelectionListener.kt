/*
 * Handles a tap on a color tile, either by opening a picker sheet for the custom-color tile or by
 * updating the controller's list of selected options. Selection toggles: a selected tile is
 * removed and an unselected one is added, subject to single-select mode and the maximum color
 * count from AppConfig. The last clicked option is kept on ColorSectionController itself, not per
 * listener. After a change, the controller's item holder is swapped for this listener's page and a
 * ColorRunnable is posted 100 ms later with both the new and the previous holder.
 */
package com.android.customization.model.color

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import config.AppConfig
import launcher.launcher.note.R
import app.ui.callback.WallpaperTile
import page.ColorPage
import picker.OptionSelectedListener
import app.launcher.picker.ColorRunnable
import app.wallpaper2.NotificationAccessUtils

class ColorSelectionListener(val controller: ColorSectionController, val type: ColorPage) :
    OptionSelectedListener {

    override fun onOptionSelected(option: WallpaperTile) {
        val controller = controller
        val context: Context = controller.context
        if (option is ColorCustomOption){
            // Only the first foreground entry decides whether this tile opens the picker; other
            // custom options fall through to normal selection.
            val colorCustomInfo = option.foregroundColors[0] as ColorCustomOption.ColorCustomInfo
            if (TextUtils.equals(colorCustomInfo.type, "color_custom")) {
                val supportFragmentManager: FragmentManager = (context as AppCompatActivity).supportFragmentManager
                val holder = ColorCustomHolder(controller, colorCustomInfo, option, type)
                ColorPickerBottomSheet(R.layout.color_picker_hue_bottom_layout).apply {
                    this.controller = holder
                    show(supportFragmentManager, "ColorPickerBottomSheetFragment")
                }
                // Opening the picker changes neither the selection nor lastClickedOption.
                return
            }
        }
        // A repeat click on the same tile as last time does nothing, so deselecting it needs a
        // different tile clicked in between.
        if (ColorSectionController.lastClickedOption != option) {
            val option1 = option as ColorOption
            val selectedOptions = controller.selectedOptions
            // NoneColorOption is never toggled off here; clicking it again goes to the add branch.
            if (selectedOptions.contains(option1) && option1 !is NoneColorOption) {
                selectedOptions.remove(option1)
                if (option1 is ColorCustomOption) {
                    val childs = option1.getColorOptionsChilds()
                    // A custom option's children are removed along with it.
                    selectedOptions.removeAll(childs)
                }
                // A removal never leaves the list empty, because the controller's default option
                // is put back.
                if (selectedOptions.isEmpty()) {
                    selectedOptions.add(controller.defaultOption)
                }
            } else {
                // A lone None entry is dropped before a color is added, so None and colors do not
                // coexist.
                if (selectedOptions.size == 1 && selectedOptions[0] is NoneColorOption) {
                    selectedOptions.removeAt(0)
                }
                if (option1 is NoneColorOption) {
                    // Choosing None empties the list without adding the None option itself.
                    selectedOptions.clear()
                } else {
                    val colorCount = AppConfig.getMaxColorCount(context)
                    if (controller.singleSelect) {
                        selectedOptions.clear()
                        selectedOptions.add(option1)
                        if (option1 is ColorCustomOption) {
                            val colorOptionsChilds = option1.getColorOptionsChilds()
                            selectedOptions.addAll(colorOptionsChilds as Collection<ColorOption>)
                        }
                    } else if (selectedOptions.size < colorCount) {
                        selectedOptions.add(option1)
                    } else {
                        // At the limit, only the one-of-one case swaps the old color for the new
                        // one; with a limit of 3 and three selected, a fourth shows the limit
                        // toast and returns early, leaving lastClickedOption unchanged.
                        if (selectedOptions.size != 1 || colorCount != 1) {
                            NotificationAccessUtils.makeToast(context, 0, context.resources.getString(R.string.icon_section_select_color_limit, colorCount)).show()
                            return
                        }
                        selectedOptions.removeAt(0)
                        selectedOptions.add(option1)
                    }
                }
            }
            ColorSectionController.lastClickedOption = option1
            val oldHolder = controller.lastItemHolder
            controller.lastItemHolder = type
            // Handler() binds to the calling thread's looper, so this must run on a thread that
            // has one, such as the UI thread.
            Handler().postDelayed(ColorRunnable(controller, 2, type, oldHolder), 100L)
        }
    }
}
