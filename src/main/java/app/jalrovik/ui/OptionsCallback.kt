/*
 * Applies a picked value to its owner sheet by kind. Kind 0 names the current decoration after the
 * chosen item, kind 1 switches the icon pack from a document file, and any other kind submits a
 * list to an image dialog's adapter. Each branch casts both the argument and the owner, so a kind
 * paired with the wrong sheet or value throws ClassCastException.
 */
package app.jalrovik.ui

import com.galnerel.edit.studio.MainActivity

import app.jalrovik.dialog.ImageSelectDialog
import storage.ResultBase

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope

import android.app.ProgressDialog

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

class OptionsCallback(parent:BaseConfigSheet, arg:Int) : (Any?) -> Unit {
    val kind=arg;
    val owner=parent

    override fun invoke(args: Any?) {
        when (kind){
            0->{
                val item=args as DecorationItem
                val frag=owner as DecorationConfigSheet
                frag.decoration.name=item.name
                utils.AppSettingsUtils.notifyConfigChanged(frag.requireContext())
                frag.decorationListAdapter.notifyDataSetChanged()
            }
            1->{
                val pack=args as DocumentFile
                val frag=owner as LogoEditBottomSheet
                frag.binding.c.text = "当前IconPack: ${pack.name!!.substringBeforeLast('.')}"
                // The check uses the raw document name, not the form without extension shown in the label.
                if (pack.name == "Default") {
                    // The default pack clears the configured icon pack name
                    (frag.context as MainActivity).iconConfigFlow.value =
                        (frag.context as MainActivity).iconConfigState.value!!.copy(iconPack = "")
                } else {
                    // substringBeforeLast drops only the last extension; e.g. Neon.v2.zip gives
                    // Neon.v2. That name yields the folder path and, with .zip added, the archive
                    // path.
                    val packName = pack.name!!.substringBeforeLast('.');
                    val zipFile = File("${ResultBase.getIconPackPath(frag.requireContext(), packName)}.zip")
                    val localDir = File(ResultBase.getIconPackPath(frag.requireContext(), packName))

                    // The dialog is indeterminate and not cancelable. It is handed to
                    // copyIconPack, which runs on the IO dispatcher in the sheet's lifecycle
                    // scope.
                    val progressDialog = ProgressDialog.show(
                        frag.requireContext(),
                        "请稍候",
                        "正在加载图标包...",
                        true,
                        false
                    )
                    frag.lifecycleScope.launch(Dispatchers.IO,CoroutineStart.DEFAULT) {
                        copyIconPack(localDir,frag,pack,zipFile,progressDialog,packName)
                    }
                }
            }
            else->{
                val list=args as List<*>
                val adapter = (owner as ImageSelectDialog).adapter
                adapter.submitList(list)
            }
        }
    }

}
