/*
 * Dispatches a click to one of eleven actions, chosen by the integer `kind` and applied to
 * `target` after a cast to the type each action expects. The actions cover a clock shortcut, photo
 * selection, up and back navigation, a turn-on time picker, a toast, finishing an upgrade screen,
 * a colour picker, the icon-editor wallpaper dialog and a wallpaper dialog callback. Kinds outside
 * 0..9 go to the clock's click handler.
 */
package com.gn8.launcher.widget.custom

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.gn8.ad.billing.UpgradePrimeDialogActivity
import com.gn8.launcher.welcomeguide.WallpaperSelectFragment
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.auto.wallpaper.settings.AboutActivity
import com.welrovan.sidebar.EyeProtectionActivity
import com.welrovan.sidebar.SidebarItemClickListener
import com.midelor.ToolbarActivity
import com.weather.widget.LiuDigtalClock
import app.settings.AppSettingsUtils
import app.flags.UiUtils
import app.jalrovik.ui.ColorEditBottomSheet
import app.jalrovik.ui.ColorPickerSheet
import app.theme.icon.IconEditFragment
import app.theme.icon.WallpaperDialogFragment
import handlers.ColorChangeCallback
import device.DeviceInfo
import launcher.launcher.note.R

/**
 * Click listener shared by several screens; [kind] selects the action run on [target].
 */
class WidgetClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * The cast in each branch is unchecked, so pairing a `kind` with the wrong target type throws
     * ClassCastException when the view is clicked.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                with((target as ComposeClockWeatherWidgetView)) {
                    // `getClockIntent` may return null, for example when no clock app is found; in
                    // that case the click does nothing. Otherwise the intent is started through
                    // `startActivitySafely`.
                    LiuDigtalClock.getClockIntent(context)?.let {
                        UiUtils.startActivitySafely(
                            context,
                            it
                        )
                    }
                }
            }

            1 -> (target as GallerySettingsActivity).selectPhotos()
            2 -> (target as AboutActivity).onNavigateUp()
            3 -> {
                val activity = target as EyeProtectionActivity
                // The needed permissions are asked for before the time can be picked.
                if (TextUtils.equals("Xiaomi", Build.BRAND) &&
                    (DeviceInfo.getMiuiVersion() > 8 || DeviceInfo.isAtLeastM) &&
                    !DeviceInfo.hasPopupPermission(activity)
                ) {
                    // At most one permission dialog is shown per click; the overlay check runs
                    // only when the brand-specific check does not apply or passes.
                    activity.showXiaomiPermissionDialog()
                } else if (DeviceInfo.isAtLeastM && !UiUtils.canDrawOverlays(activity)) {
                    activity.showOverlayPermissionDialog()
                } else {
                    // Reads the turn-on time, not the turn-off time, in "hour:minute" form;
                    // "07:05" yields 7 and 5. A missing colon or a non-numeric part throws while
                    // parsing.
                    val parts = AppSettingsUtils.getTurnOnTime(activity).split(":")
                    val hour = parts[0].toInt()
                    val minute = parts[1].toInt()
                    val builder = MaterialTimePicker.Builder()
                    builder.setHour(hour).setMinute(minute).setTimeFormat(TimeFormat.CLOCK_24H)
                        .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                    val picker = builder.build()
                    // Code 2 marks this as the turn-on picker; the turn-off picker in
                    // SettingsClickHandler passes 0.
                    picker.addOnPositiveButtonClickListener(SidebarItemClickListener(2, activity, picker))
                    picker.show(activity.supportFragmentManager, "time_set")
                }
            }

            4 -> {
                val fragment = target as WallpaperSelectFragment
                Toast.makeText(
                    fragment.activity,
                    fragment.resources.getString(R.string.quick_set_wallpaper_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }

            5 -> (target as UpgradePrimeDialogActivity).finish()
            6 -> {
                val fragment = target as ColorEditBottomSheet
                val fragmentManager = fragment.parentFragmentManager
                val info = fragment.colorInfo
                val callback = ColorChangeCallback(fragment, 3)
                val picker = ColorPickerSheet()
                // Edits colour 0 of the sheet's colour info with callback code 3, showing the
                // picker beside the sheet through its parent fragment manager.
                picker.index = 0
                picker.colorInfo = info
                picker.onColorChangeListener = callback
                picker.show(fragmentManager, "ColorSelectFragment")
            }

            7 -> (target as IconEditFragment).setWallpaperDialog()
            8 -> (target as WallpaperDialogFragment).apply {
                // Marks the dialog as handled before notifying its callback with result 1 and
                // closing it.
                dismissed = true
                callback.invoke(1)
                dismiss()
            }

            9 -> (target as ToolbarActivity).onBackPressed()
            else -> LiuDigtalClock.onClockClick(target as LiuDigtalClock, view)
        }
    }
}
