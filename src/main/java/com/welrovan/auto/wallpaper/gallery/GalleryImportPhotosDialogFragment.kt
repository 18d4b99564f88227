package com.welrovan.auto.wallpaper.gallery

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import launcher.launcher.note.R

/** Lists the apps the auto wallpaper's gallery can import photos from, by their labels. */
class GalleryImportPhotosDialogFragment : DialogFragment() {
    lateinit var adapter: ArrayAdapter<CharSequence>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.gallery_import_photos_title)
            .setAdapter(adapter, null)
            .create()
    }
}
