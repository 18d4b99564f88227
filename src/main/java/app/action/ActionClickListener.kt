/*
 * Handles one View click by doing an action chosen by actionId on target, which is cast to the
 * type that id expects. The listener keeps no state of its own: everything it reads or changes
 * lives on the target, so an id paired with the wrong target type throws a ClassCastException at
 * click time. Most branches are a single call (toggle, finish, dismiss). Id 7 drives a theme store
 * button: in state 0 it starts a download, and in state 2 it broadcasts apply requests, shows a
 * progress dialog, records and caches the theme, and applies its wallpaper and theme.
 */
package app.action

import android.app.AlertDialog
import android.content.Intent
import android.os.AsyncTask
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.extra.iconshape.activity.IconShapeSettingActivity
import com.welrovan.select.activities.ChoseAppsActivity
import com.welrovan.sidebar.BubbleTextView
import com.welrovan.sidebar.SidebarContainerView
import com.welrovan.theme.store.DownLoadButton
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeDownloadActivity
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity
import com.umeng.analytics.MobclickAgent
import app.settings.AppSettingsUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import launcher.launcher.note.R
import launcher.utils.buildTypeMap
import launcher.utils.fileExists
import launcher.utils.themesDir
import tools.OverlayPermissionHolder
import themeutil.ProgressDialog2
import themeutil.ThemeUtils
import registry.ThemeRegistry
import color.ThemeCache
import app.theme.icon.IconEditFragment
import app.theme.ui.WallpaperApplyTask

/**
 * actionId picks the branch in onClick; any id outside 0 to 7 falls to the last branch, which
 * casts target to PopupWindow and dismisses it.
 */
class ActionClickListener(private val target: Any, private val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // Toggles the settings switch
                (target as IconShapeSettingActivity).binding.toggleSwitch.toggle()
            }
            1 -> {
                // Opens the system battery usage screen
                val intent = Intent("android.intent.action.POWER_USAGE_SUMMARY")
                // NEW_TASK lets the screen be started from the view's context, which need not be
                // an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // If no activity handles the action or the start fails, the exception is dropped
                // and the click does nothing.
                try {
                    (target as SidebarContainerView).context.startActivity(intent)
                } catch (e: Exception) { }
            }
            2 -> {
                // ChoseAppsActivity confirm
                val activity = target as ChoseAppsActivity
                val resultIntent = Intent()
                // The selection goes back to the caller under intent_key_apps with RESULT_OK;
                // setResult runs before finish so the result is delivered.
                resultIntent.putParcelableArrayListExtra("intent_key_apps", activity.selectedApps)
                activity.setResult(android.app.Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
            3 -> {
                // VideoPreviewActivity finish
                (target as VideoPreviewActivity).finish()
            }
            // The cast is nullable, so a null target does nothing instead of throwing.
            4 -> (target as AlertDialog?)?.dismiss()
            5 -> {
                // Logs the click, then opens the tools
                val tab = target as OverlayPermissionHolder
                // The analytics event is sent from the holder's context before the tools are
                // launched.
                MobclickAgent.onEvent(tab.context, "sidebar_click_tools")
                BubbleTextView.launchTools(tab.context)
                buildTypeMap("ring")
            }
            6 -> (target as IconEditFragment).setWallpaperDialog()
            7 -> {
                // DownLoadButton: downloads the theme, or applies it once downloaded
                val btn = target as DownLoadButton
                // If the button has no theme activity, the click is ignored.
                val activity = btn.themeActivity ?: return
                val state = btn.downloadState
                // This network check comes before the state switch, so offline clicks show the
                // error in every state except state 2, which applies a local theme.
                if (state != 2 && !ThemeUtils.isNetworkAvailable(activity.applicationContext)) {
                    Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show()
                    return
                }
                when (state) {
                    0 -> {
                        // Both purchase branches go to ThemeDownloadActivity. The direct download
                        // below runs only when no purchase is required, or when both
                        // AppSettingsUtils.primeUser and showDarkStatusBar are true.
                        if (activity.themeInfo.isPrime && !AppSettingsUtils.primeUser) {
                            ThemeDownloadActivity.downloadTheme(activity)
                        } else if (activity.themeInfo.isPrime && !KKStoreTabHostActivity.showDarkStatusBar) {
                            ThemeDownloadActivity.downloadTheme(activity)
                        } else {
                            // An empty downloadUrl is handled like a network failure and shows the
                            // same toast.
                            if (!ThemeUtils.isNetworkAvailable(activity.applicationContext) || TextUtils.isEmpty(activity.themeInfo.downloadUrl)) {
                                Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show()
                                return
                            }
                            // This reads the state from activity.downloadButton rather than btn,
                            // so the download starts only when that button is also in state 0.
                            if (activity.downloadButton.downloadState == 0) {
                                val downloader = activity.themeDownloader
                                val info = activity.themeInfo
                                val url = info.downloadUrl
                                val outputPath = info.themePath
                                // The download runs as a coroutine in the downloader's
                                // viewModelScope, so its lifetime follows that ViewModel rather
                                // than this click.
                                downloader.viewModelScope.launch {
                                    downloader.downloadBlock(downloader, url, outputPath, info)
                                }
                            }
                        }
                    }
                    2 -> {
                        // The applying flag stops repeated clicks from sending the broadcasts
                        // again; nothing in this method resets it.
                        if (activity.themeInfo.applying) return
                        activity.themeInfo.applying = true
                        // The first broadcast asks for download-and-apply by package name, and
                        // setPackage keeps it within this app.
                        val downloadIntent = Intent("action_download_and_apply_theme")
                        downloadIntent.putExtra("extra_theme_package_name", activity.themeInfo.packageName)
                        downloadIntent.setPackage(activity.packageName)
                        activity.sendBroadcast(downloadIntent)
                        // The dialog can be cancelled with back or an outside touch, and it
                        // replaces whatever the activity's progressDialog field held before.
                        activity.progressDialog = ProgressDialog2(activity, R.style.ThemeCustomDialog, R.layout.theme_download_dialog)
                        activity.progressDialog.setProgressStyle(0)
                        activity.progressDialog.setCancelable(true)
                        activity.progressDialog.getWindow()?.getAttributes()?.gravity = Gravity.CENTER
                        activity.progressDialog.setCanceledOnTouchOutside(true)
                        activity.progressDialog.show()

                        // The action name is prefixed with the app's package name, and fileName is
                        // sent as both the file name and the theme name.
                        val applyIntent = Intent(activity.packageName + ".ACTION_APPLY_THEME")
                        applyIntent.putExtra("EXTRA_THEME_FILE_NAME", activity.themeInfo.fileName)
                        applyIntent.putExtra("EXTRA_THEME_PKG", activity.themeInfo.packageName)
                        applyIntent.putExtra("EXTRA_THEME_NAME", activity.themeInfo.fileName)
                        applyIntent.setPackage(activity.packageName)
                        activity.sendBroadcast(applyIntent)

                        // The theme is recorded and cached before applyTheme runs 500 ms later
                        // through the button's handler.
                        ThemeRegistry.update(activity.themeInfo)
                        ThemeCache.put(activity.appContext, themesDir, activity.themeInfo.fileName)
                        activity.downloadButton.postDelayed({ activity.applyTheme() }, 500L)

                        // wallpaper.jpg is tried first, then wallpaper.png; themesDir is joined
                        // without a separator, so it must already end with one.
                        val themePath = themesDir + activity.themeInfo.fileName.trim()
                        val jpegPath = "$themePath/wallpaper.jpg"
                        val pngPath = "$themePath/wallpaper.png"
                        if (fileExists(jpegPath)) {
                            // The task gets only a WeakReference to the activity, so the task does
                            // not keep a closed activity alive.
                            WallpaperApplyTask().apply {
                                activityRef = WeakReference(activity)
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jpegPath)
                        } else if (fileExists(pngPath)) {
                            WallpaperApplyTask().apply {
                                activityRef = WeakReference(activity)
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pngPath)
                        } else {
                            // With no wallpaper file, applyTheme is called at once here, in
                            // addition to the delayed call posted above.
                            activity.applyTheme()
                        }
                    }
                }
            }
            else -> (target as PopupWindow).dismiss()
        }
    }
}
