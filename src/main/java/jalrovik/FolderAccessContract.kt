package jalrovik

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.result.contract.ActivityResultContract

/**
 * Asks the user for the icon studio's folder (Pictures/icon_studio) through the system's folder
 * picker, given the folder as the place to start; the granted folder is kept for reading (a
 * persisted grant) and stored as "icon_studio_dir_uri", where the custom icon and icon pack
 * lists look for it.
 */
class FolderAccessContract : ActivityResultContract<Uri, Uri?>() {
    private var context: Context? = null

    override fun createIntent(context: Context, input: Uri): Intent {
        this.context = context.applicationContext
        return Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            .putExtra(DocumentsContract.EXTRA_INITIAL_URI, input)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        val uri = intent?.data
        if (resultCode != Activity.RESULT_OK || uri == null) return null
        context?.let {
            it.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            it.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putString("icon_studio_dir_uri", uri.toString()).apply()
        }
        return uri
    }
}
