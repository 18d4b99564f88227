/*
 * Adapts several listener interfaces onto one target object, casting it to the type each callback
 * needs. The target given to the constructor must match the interface this instance is registered
 * as; otherwise the cast throws ClassCastException. kind only matters for onComplete.
 * onActivityResult takes a picked image Uri, prepares a timestamped PNG path in the temp
 * directory, and launches a square crop sized to the app icon dimension.
 */
package com.welrovan.auto.wallpaper.gallery

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.device.WallpaperStoreFragment
import app.device.ThemeStoreFragment
import app.jalrovik.ui.GlossyConfigSheet
import com.welrovan.auto.wallpaper.gallery.DialogDismissListener
import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoView
import com.welrovan.auto.wallpaper.util.MultiSelectionController
import com.welrovan.editlib.EditInfoActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import launcher.launcher.note.R
import listeners.ViewListener

class ForwardingCallback(
    private val target: Any,
    private val kind: Int,
) : MultiSelectionController.Callbacks, AnimatedMuzeiLogoView.OnStateChangeListener,
    DialogDismissListener, ActivityResultCallback<Uri?>, ViewListener {

    override fun onComplete() {
        // kind 2 selects page 2 on a WallpaperStoreFragment. Every other kind selects page 0 on a
        // ThemeStoreFragment.
        when (kind) {
            // Only kind 2 goes to WallpaperStoreFragment; any other kind assumes ThemeStoreFragment.
            2 -> (target as WallpaperStoreFragment).selectPage(2)
            else -> (target as ThemeStoreFragment).selectPage(0)
        }
    }

    /**
     * The flag is inverted: idle true calls updateState(false).
     */
    override fun onStateChanged(isIdle: Boolean) {
        (target as GallerySettingsActivity).updateState(!isIdle)
    }

    /**
     * value is raw seek bar progress, so each field undoes the bar's offset here.
     */
    override fun onValueChanged(type: String, value: Float) {
        val target = target as GlossyConfigSheet
        // radius progress 0..200 becomes -1..1, so 150 gives 0.5. angle 0..360 becomes -180..180.
        // opacity passes through unchanged. Any other type is ignored.
        when (type) {
            "opacity" -> target.glossy.opacity = value
            "radius" -> target.glossy.radius = (value - 100) / 100f
            "angle" -> target.glossy.angle = value - 180
        }

        target.glossy.angle
        target.glossy.radius
        target.glossy.opacity
    }

    override fun onActivityResult(uri: Uri?) {
        val target = target as EditInfoActivity
        if (uri != null) {
            uri.toString()

            @SuppressLint("SimpleDateFormat") val sdf =
                SimpleDateFormat("yyyy-MM-ddhh-mm-ss",
                    Locale.SIMPLIFIED_CHINESE)
            // The directory is created if needed before the crop writes into it.
            val launcherTempDir = EditInfoActivity.getTempDir()
            target.cropOutputPath = "$launcherTempDir/launcher_" + sdf.format(Date()) + ".png"
            val file = File(launcherTempDir)
            if (!file.exists()) {
                file.mkdirs()
            }
            val intent = Intent("com.android.camera.action.CROP")
            intent.setDataAndType(uri, "image/*")
            intent.putExtra("crop", "true")
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            // The icon dimension is already in pixels and is truncated to an int. It is used for
            // both width and height to match the 1:1 aspect.
            val size = target.resources.getDimension(R.dimen.app_icon_size).toInt()
            intent.putExtra("outputX", size)
            intent.putExtra("outputY", size)
            intent.putExtra("scale", true)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
            intent.putExtra("return-data", true)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The picked Uri is stored on the activity next to cropOutputPath, before the crop
            // starts.
            target.sourceUri = uri
            try {
                // If no app handles the crop action, the thrown exception is caught and only
                // logged, so nothing is cropped.
                target.startActivityForResult(intent, 16)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
