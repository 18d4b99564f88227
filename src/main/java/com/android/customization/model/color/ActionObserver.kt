/*
 * Routes observer callbacks to one of several UI targets, chosen by the integer type given at
 * construction. Each type fixes both what the held object is and what the incoming data must be,
 * and both are cast without checks, so pairing a type with the wrong target or payload throws
 * ClassCastException. Types 0 to 4 each update one screen directly. Any other value treats the
 * payload as a download state, drives a theme download button, and on success may start a
 * follow-up icon pack download.
 */
package com.android.customization.model.color

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import androidx.lifecycle.Observer
import colorutil.IconPackDownloadCallback
import com.android.wallpaper.util.IconColorOptionBean
import com.android.wallpaper.util.WallpaperColorWrap
import com.gn8.launcher.widget.custom.ComposeWidgetWrapView
import com.google.gson.Gson
import com.welrovan.auto.wallpaper.gallery.GalleryImportPhotosDialogFragment
import com.welrovan.auto.wallpaper.gallery.GallerySetupActivity
import com.welrovan.theme.store.ThemeDownloadActivity
import com.lib.request.PrefUtils
import com.lib.request.Request
import app.wallpaper2.NotificationAccessUtils
import download.DownloadFailed
import download.DownloadPending
import download.DownloadProgress
import download.DownloadState
import download.DownloadSuccess
import permission.StoragePermissions
import app.widget.SpanInfo
import app.device.WallpaperStoreFragment
import launcher.utils.themesDir
import java.io.File

/**
 * any is the target whose concrete class depends on type, and type cannot change after
 * construction, so one instance always takes the same branch.
 */
class ActionObserver(val any: Any, val type: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            0-> {
                val colorWrap = data as WallpaperColorWrap
                val section = any as ColorSectionController
                // 更新数据
                section.wallpaperColorWrap = colorWrap
                // Both fields are assigned before updateOptions runs, so it works from the new
                // color wrap and the ready flag.
                section.wallpaperColorsReady = true
                section.updateOptions()
            }
            1-> {
                (any as ComposeWidgetWrapView).applySpanInfo(data as SpanInfo)
            }
            2-> {
                val datas = data as List<*>?
                val dg = any as GalleryImportPhotosDialogFragment
                // A null or empty list dismisses the dialog rather than showing an empty list.
                if (datas != null && datas.isNotEmpty()) {
                    // context!! throws if the fragment is no longer attached when the data
                    // arrives.
                    val pm = dg.context!!.packageManager
                    val labels = datas.map { (it as ActivityInfo).loadLabel(pm) }
                    (dg.adapter).apply {
                        // The adapter's contents are replaced on each update, not appended to.
                        clear()
                        addAll(labels)
                        notifyDataSetChanged()
                    }
                }else{
                    dg.dismiss()
                }
            }
            3-> {
                val folderList = data as List<*>?
                val setupActivity = any as GallerySetupActivity
                // Finishing with RESULT_OK needs either storage permission or at least one folder;
                // a null list counts as zero folders.
                if (StoragePermissions.hasStoragePermission(setupActivity) || (folderList?.size ?: 0) > 0) {
                    setupActivity.setResult(Activity.RESULT_OK)
                    setupActivity.finish()
                }else{
                    // Runtime permission requests exist only from API 23, so below that nothing
                    // happens and the activity stays open.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !StoragePermissions.hasStoragePermission(setupActivity)) {
                        val permissions = arrayOf("android.permission.READ_EXTERNAL_STORAGE")
                        // When the request is reported as blocked, no permission dialog is shown.
                        val blocked = StoragePermissions.isRequestBlocked(setupActivity)
                        if (!blocked) {
                            // Request code 1 identifies this request in the activity's permission
                            // result callback.
                            setupActivity.requestPermissions(permissions, 1)
                        }
                    }
                }
            }
            4-> {
                // The cast only checks that the payload is Unit; the value itself carries nothing.
                data as Unit
                val single = any as WallpaperStoreFragment
                // needsRefresh is true only for the duration of the update call and is reset right
                // after.
                single.needsRefresh=true
                single.latestView?.update()
                single.needsRefresh=false
            }
            else -> {
                val ackLoad = data as DownloadState
                val activity = any as ThemeDownloadActivity
                when(ackLoad){
                    is DownloadProgress -> {
                        val button = activity.downloadButton
                        if (button != null) {
                            // State 1 is used for both pending and in-progress, 2 for success and
                            // 0 after failure.
                            button.downloadState = 1
                            button.postInvalidate()
                            val total = ackLoad.total
                            // Multiplying as Long before dividing avoids Int overflow on large
                            // sizes; for example 512 of 2048 gives 51200 / 2048 = 25, and a total
                            // of 0 shows 0.
                            button.downloadProgress = if (total > 0) (ackLoad.downloaded * 100L / total).toInt() else 0
                            button.postInvalidate()
                        }
                    }
                    is DownloadPending -> {
                        activity.downloadButton?.apply {
                            downloadState=1
                            postInvalidate()
                        }
                    }
                    is DownloadSuccess -> {
                        activity.downloadButton?.apply {
                            downloadState=2
                            postInvalidate()
                        }
                        val themeName = activity.themeInfo.name
                        val themePath = themesDir
                        // The config is looked up only inside the folder of the theme just
                        // downloaded, named after the theme under themesDir.
                        val themeDir = File("$themePath/$themeName")
                        themeDir.absolutePath
                        File(themeDir, "icon_color_adapter.json").let {
                            if (it.exists()) {
                                // A missing file skips this step; Gson returns null for empty
                                // text, which the safe call below treats as no URL.
                                val config = Gson().fromJson(it.readText(Charsets.UTF_8), IconColorOptionBean::class.java)
                                val downloadUrl = config?.iconpack_url ?: ""
                                if (downloadUrl.isNotEmpty()) {
                                    // The pack file name is the URL's last path segment up to its
                                    // first dot, so a/b/blue.v2.zip gives blue; split always
                                    // yields at least one part, so index 0 exists.
                                    val packTitle = downloadUrl.split("/").last().split(".")[0]
                                    val packDir = PrefUtils.getFileDir(activity, "icon_color_adapter_pack", null)
                                    val packFile = File(packDir, packTitle)
                                    val callback = IconPackDownloadCallback(packDir, packFile)
                                    // The pack is saved in the icon_color_adapter_pack directory,
                                    // and the callback gets both that directory and the target
                                    // file.
                                    Request.downloadResource(activity, downloadUrl, packFile, callback)
                                }
                            }
                        }
                    }
                    is DownloadFailed -> {
                        activity.downloadButton?.apply {
                            downloadState=0
                            postInvalidate()
                        }
                        // The failure message is shown as a toast after the button has been reset.
                        NotificationAccessUtils.makeToast(activity, 0, ackLoad.message).show()
                    }
                }
            }
        }
    }
}
