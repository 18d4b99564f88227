/*
 * Dispatches a click to one of eleven actions, chosen by the integer `kind` given at construction
 * and applied to `target`, which is cast to the type that action expects. The actions open the
 * weather screen, a web page in a custom tab, a turn-off time picker, a toast, colour and
 * icon-pack pickers and a colour edit sheet, or forward to a default-launcher dialog, a wallpaper
 * dialog or a clock's weather handler. A kind outside 0..9 falls through to the clock's weather
 * handler.
 */
package com.gn8.launcher.widget.custom

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.gn8.launcher.dialog.SetDefaultLauncherDialog
import com.gn8.launcher.welcomeguide.ThemeSelectFragment
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.welrovan.auto.wallpaper.settings.AboutActivity
import com.welrovan.sidebar.EyeProtectionActivity
import com.welrovan.sidebar.SidebarItemClickListener
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity
import app.settings.AppSettingsUtils
import app.flags.UiUtils
import app.jalrovik.ui.ColorEditBottomSheet
import app.jalrovik.ui.ColorPickerSheet
import app.jalrovik.ui.DecorationConfigSheet
import app.jalrovik.ui.LogoEditBottomSheet
import app.jalrovik.ui.OptionsCallback
import app.jalrovik.ui.IconPackDialogFragment
import app.jalrovik.ui.StrokeFragment
import app.theme.icon.WallpaperDialogFragment
import handlers.ColorChangeCallback
import device.DeviceInfo
import launcher.launcher.note.R

/**
 * Click listener shared by several screens; [kind] selects the action run on [target].
 */
class SettingsClickHandler(
    val target: Any,
    val kind: Int,
): View.OnClickListener {
    /**
     * Each branch casts `target` unchecked, so the `kind` a caller passes must match the type it
     * supplies; a mismatch throws ClassCastException on the first click, not at construction.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Uses the widget view's own context to start the weather activity.
            0 -> (target as ComposeClockWeatherWidgetView).apply {
                WidgetWeatherActivity.start(context)
            }

            1 -> {
                val activity = target as AboutActivity
                // Builds a custom tab that shows the page title and tints its toolbar with
                // `theme_primary`.
                val intent = CustomTabsIntent.Builder().setShowTitle(true)
                    .setToolbarColor(ContextCompat.getColor(activity, R.color.theme_primary)).build()
                // If no installed app can open the link, the exception is swallowed and the click
                // does nothing visible.
                try {
                    intent.launchUrl(activity, Uri.parse("https://www.androidexperiments.com/experiment/muzei"))
                } catch (e: ActivityNotFoundException) {
                    // No app can show the page.
                }
            }

            2 -> {
                val activity = target as EyeProtectionActivity
                // The needed permissions are asked for before the time can be picked.
                if (TextUtils.equals("Xiaomi", Build.BRAND) &&
                    (DeviceInfo.getMiuiVersion() > 8 || DeviceInfo.isAtLeastM) &&
                    !DeviceInfo.hasPopupPermission(activity)
                ) {
                    // The brand test is an exact, case-sensitive match on `Build.BRAND`. Because
                    // of the else-if chain, one click shows at most one permission dialog, and the
                    // time picker opens only when neither check fires.
                    activity.showXiaomiPermissionDialog()
                } else if (DeviceInfo.isAtLeastM && !UiUtils.canDrawOverlays(activity)) {
                    activity.showOverlayPermissionDialog()
                } else {
                    // The stored turn-off time must look like "hour:minute": for example "22:30"
                    // gives hour 22 and minute 30. A value without a colon throws
                    // IndexOutOfBoundsException, and a non-numeric part throws
                    // NumberFormatException.
                    val parts = AppSettingsUtils.getTurnOffTime(activity).split(":")
                    val hour = parts[0].toInt()
                    val minute = parts[1].toInt()
                    val builder = MaterialTimePicker.Builder()
                    // The picker opens at the stored time, as a 24-hour clock face rather than
                    // text input.
                    builder.setHour(hour).setMinute(minute).setTimeFormat(TimeFormat.CLOCK_24H)
                        .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                    val picker = builder.build()
                    // The listener receives the picker so it can read the chosen time when
                    // confirmed. Code 0 is used here, while the turn-on picker in
                    // WidgetClickHandler uses code 2.
                    picker.addOnPositiveButtonClickListener(SidebarItemClickListener(0, activity, picker))
                    picker.show(activity.supportFragmentManager, "time_set")
                }
            }

            3 -> {
                val fragment = target as ThemeSelectFragment
                Toast.makeText(
                    fragment.activity,
                    fragment.resources.getString(R.string.quick_set_theme_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }

            4 -> {
                val fragment = target as ColorEditBottomSheet
                // The picker is shown through the sheet's parent manager, so it sits beside the
                // sheet rather than inside it.
                val fragmentManager = fragment.parentFragmentManager
                val info = fragment.colorInfo
                val callback = ColorChangeCallback(fragment, 3)
                val picker = ColorPickerSheet()
                // This edits colour 1 with callback code 3. The decoration picker below edits colour 0
                // with code 4, and WidgetClickHandler edits colour 0 with ColorChangeCallback.
                picker.index = 1
                picker.colorInfo = info
                picker.onColorChangeListener = callback
                picker.show(fragmentManager, "ColorSelectFragment")
            }

            5 -> {
                val sheet = target as DecorationConfigSheet
                val fragmentManager = sheet.parentFragmentManager
                val fill = sheet.decoration.fill
                // The decoration's fill is edited in place through the shared colour info, and the
                // change is reported back to the sheet with code 4.
                val callback = ColorChangeCallback(sheet, 4)
                val picker = ColorPickerSheet()
                picker.index = 0
                picker.colorInfo = fill
                picker.onColorChangeListener = callback
                picker.show(fragmentManager, "ColorSelectFragment")
            }

            6 -> {
                val sheet = target as LogoEditBottomSheet
                val fragmentManager = sheet.parentFragmentManager
                // The icon-pack dialog reports its choice to the logo sheet through an options
                // callback with code 1.
                val callback = OptionsCallback(sheet, 1)
                val dialog = IconPackDialogFragment()
                dialog.callback = callback
                dialog.show(fragmentManager, "IconPackSelectFragment")
            }

            7 -> {
                val fragment = target as StrokeFragment
                // Unlike the other branches, this one uses the child fragment manager, so the
                // colour sheet is nested under the stroke fragment and shares its lifecycle.
                val fragmentManager = fragment.childFragmentManager
                val fill = fragment.stroke.fill
                val sheet = ColorEditBottomSheet()
                sheet.colorInfo = fill
                sheet.show(fragmentManager, "ColorEditBottomSheetFragment")
            }

            8 -> SetDefaultLauncherDialog.onSetDefaultClick(target as SetDefaultLauncherDialog)
            9 -> (target as WallpaperDialogFragment).apply {
                // The flag is set before the callback and the dismissal run, so it already holds
                // while they execute. The callback gets 2 here, while the matching branch in
                // WidgetClickHandler passes 1.
                dismissed = true
                callback.invoke(2)
                dismiss()
            }

            else -> LiuDigtalClock.onWeatherClick(target as LiuDigtalClock, view)
        }
    }
}
