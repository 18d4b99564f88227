/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each instance pairs
 * a target object with an integer kind, and onClick casts the target to the type that kind expects
 * and runs that screen's action. The kind must match the target's real type, or the cast throws
 * ClassCastException at click time rather than when the listener is built.
 */
package com.gn8.launcher.flip

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.example.search.CardManager
import com.example.search.SearchActivity
import com.gn8.launcher.dialog.SetDefaultLauncherDialog
import com.gn8.launcher.folder.FolderPagedView
import com.gn8.launcher.widget.custom.ParallaxWallpaperDisplayWidgetView
import com.google.android.material.search.SearchView
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.galnerel.edit.studio.views.SeekbarContainerView
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import app.jalrovik.ui.ColorEditBottomSheet
import app.jalrovik.ui.ShadowFragment
import stats.StatsHelper

class ClickRouter(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any kind outside 0 to 9, negative ones included, falls to the else branch, which treats
        // the target as a FragmentActivity and performs a back press.
        when (kind) {
            0 -> FlipWidgetConfigBottomSheet.onViewClicked(target as FlipWidgetConfigBottomSheet, v)
            1 -> (target as ParallaxWallpaperDisplayWidgetView).context
            2 -> (target as SearchView).hide()
            3 -> {
                val context = target as GallerySettingsActivity
                // The package URI built from this app's own package name makes the system
                // app-details screen open on this app.
                val intent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", context.packageName, null)
                )
                // NEW_TASK lets the settings screen start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Without this check, a device with no activity for the action would make
                // startActivity throw ActivityNotFoundException; here the click just does nothing.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
            4 -> {
                val config = IconConfig("")
                val context = target as HomeActivity
                // MainActivity receives the title of a freshly built IconConfig under the "config"
                // extra.
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("config", config.title)
                context.startActivity(intent)
            }
            5 -> {
                val fragment = target as ShadowFragment
                val childFragmentManager = fragment.childFragmentManager
                val color = fragment.shadow.color
                // The editor is seeded with the fragment's current shadow color and shown through
                // the child fragment manager, so it is tied to this fragment rather than the
                // activity.
                val sheet = ColorEditBottomSheet()
                sheet.colorInfo = color
                sheet.show(childFragmentManager, "ColorEditBottomSheetFragment")
            }
            6 -> {
                val activity = target as SearchActivity
                val intent = Intent(activity, CardManager::class.java)
                intent.putStringArrayListExtra("list", activity.cardList)
                // The current card list goes out as the "list" string-array extra, and the result
                // comes back to SearchActivity under request code 1.
                activity.startActivityForResult(intent, 1)
                // The stats event is logged on every click, after the launch call.
                StatsHelper.logEvent(activity.appContext, "search_homepage_cardmanage")
            }
            7 -> SetDefaultLauncherDialog.onDialogClicked(target as SetDefaultLauncherDialog)
            8 -> {
                // Resets the seek bar to the default value for its key.
                val container = target as SeekbarContainerView
                val key = container.key
                val binding = container.binding
                // Each listed key sets a fixed per-key value first; a key not in the table leaves
                // the progress as it was.
                when (key) {
                    "opacity" -> binding.seekBar.progress = 255
                    "vertical_dist" -> binding.seekBar.progress = 2
                    "move_x" -> binding.seekBar.progress = 50
                    "move_y" -> binding.seekBar.progress = 50
                    "radius" -> binding.seekBar.progress = 50
                    "angle" -> binding.seekBar.progress = 180
                    "scale" -> binding.seekBar.progress = 100
                    "width" -> binding.seekBar.progress = 18
                    "position_1" -> binding.seekBar.progress = 50
                    "position_2" -> binding.seekBar.progress = 50
                    "horizon_dist" -> binding.seekBar.progress = 0
                }
                // A defaultProgress other than -1 overrides the table: for key "angle" with
                // defaultProgress 90 the bar ends at 90, while with -1 it stays at 180.
                val defaultProgress = container.defaultProgress
                if (defaultProgress != -1) {
                    binding.seekBar.progress = defaultProgress
                }
            }
            9 -> FolderPagedView.onFolderClicked(target as FolderPagedView)
            else -> (target as FragmentActivity).onBackPressed()
        }
    }
}
