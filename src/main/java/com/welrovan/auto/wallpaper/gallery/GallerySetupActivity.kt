package com.welrovan.auto.wallpaper.gallery

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import permission.StoragePermissions

/**
 * Sets up the auto wallpaper's gallery: it finishes with RESULT_OK once the photos may be read.
 * The permission is asked for with request code 1.
 */
class GallerySetupActivity : AppCompatActivity() {
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 1) return
        getSharedPreferences("storage_permission", Context.MODE_PRIVATE).edit().putBoolean("asked", true).apply()
        if (StoragePermissions.hasStoragePermission(this)) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
