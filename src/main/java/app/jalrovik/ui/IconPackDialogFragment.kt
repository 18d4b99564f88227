/*
 * Shows a rounded dialog for picking an icon pack. The Default entry always comes first, followed
 * by every .zip file in the iconpack folder of the directory the user granted earlier. The granted
 * tree URI is read from shared preferences. Without it, or when that folder is gone or has no
 * iconpack subfolder, only the Default entry is listed. Row clicks reach an IconPackListener bound
 * to this fragment.
 */
package app.jalrovik.ui

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.jalrovik.IconPackListener
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import java.io.File
import launcher.launcher.note.R
import launcher.launcher.note.databinding.LibIconpackSelectLayoutBinding

class IconPackDialogFragment : DialogFragment() {
    lateinit var binding: LibIconpackSelectLayoutBinding
    lateinit var adapter: IconPackAdapter

    var callback: OptionsCallback? = null

    val jalroVikPath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "icon_studio").absolutePath

    /**
     * Always submitted as the first item, so the list is never empty even when no folder has been
     * granted.
     */
    val rootDir = DocumentFile.fromFile(File("Default"))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val drawable = MaterialShapeDrawable().apply {
            val roundRadius = 24
            // 24 dp becomes whole pixels with the system density, e.g. 24 × 2.75 = 66 px, and
            // toInt drops any fraction.
            setCornerSize(AbsoluteCornerSize((roundRadius * Resources.getSystem().displayMetrics.density).toInt().toFloat()))
            setPaintStyle(Paint.Style.FILL)
            // The tint comes from the theme's colorSurfaceBright. If that attribute is not
            // resolved, getColor falls back to 0, a fully transparent fill.
            setTint(run {
                val attrs = intArrayOf(R.attr.colorSurfaceBright)
                val ta = requireContext().obtainStyledAttributes(attrs)
                val color = ta.getColor(0, 0)
                ta.recycle()
                color
            })
        }

        dialog.window!!.setBackgroundDrawable(drawable)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.lib_iconpack_select_layout, container, false)
        val optionsListener = IconPackListener(this, 2)
        adapter = IconPackAdapter(optionsListener)

        val layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        File(StringBuilder().append(this.jalroVikPath).append("/iconpack/").toString())

        val context = requireContext()
        val pref = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        val uriStr = pref.getString("icon_studio_dir_uri", "")!!

        // An empty stored string means no folder was granted. fromTreeUri can itself return null,
        // and both cases skip the listing.
        val rootDirFile = if (uriStr.length > 0) {
            val rootUri = Uri.parse(uriStr)
            DocumentFile.fromTreeUri(context, rootUri)
        } else {
            null
        }

        val rootDir = this.rootDir

        if (rootDirFile != null && rootDirFile.exists()) {
            val iconpackDir = rootDirFile.findFile("iconpack")
            val iconpackDirFiles = iconpackDir?.listFiles()
            val dedirs = if (iconpackDir != null && iconpackDirFiles != null) {
                // Only names ending in lowercase .zip pass, in the order listFiles returns them:
                // a.zip, notes.txt and B.ZIP give just a.zip after Default.
                iconpackDirFiles.filter { it.name?.endsWith(".zip") == true }
            } else {
                null
            }

            if (dedirs != null) {
                val answers = mutableListOf(
                    rootDir
                )

                adapter.submitList(answers.plus(dedirs))
            } else {
                adapter.submitList(mutableListOf(rootDir))
            }
        } else {
            adapter.submitList(mutableListOf(rootDir))
        }

        return binding.root
    }
}
