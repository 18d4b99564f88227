/*
 * Lists the entries of an icon pack folder under the app's external files directory as
 * DecorationItems in packs. If that folder exists at startup, it is also watched through a
 * PackRescanCallback built on the same path. The watcher is stopped when the view model is
 * cleared.
 */
package app.jalrovik.ui

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.jalrovik.data.PackFileFilter
import app.blur.RenderScriptBlurrer
import app.jalrovik.observer.IconPackFileObserver

import java.io.File

class IconPackViewModel(application: Application,iconPackName:String)  : AndroidViewModel(application) {
    val repository: RenderScriptBlurrer = RenderScriptBlurrer(application.applicationContext)
    val packs = MutableLiveData<List<DecorationItem>>()
    val packWatcher: IconPackFileObserver?

    init {
        scanPacks("${application.getExternalFilesDir(null)}/icon_studio/$iconPackName")

        val path="${getApplication<Application>().getExternalFilesDir(null)}/icon_studio/$iconPackName";
        val cb=PackRescanCallback(this,path)
        // Only watch the directory if it already exists
        packWatcher=File(path).run {
            if (exists()){
                IconPackFileObserver(cb,absolutePath,1).apply { startWatching() }
            }else{
                null
            }
        }
    }

    fun scanPacks(path:String) {
        val file = File(path)
        // A missing path, a plain file or a failed listing each post an empty list, so observers
        // still receive a value.
        val tmp=if (!file.exists() || !file.isDirectory){
            listOf()
        } else file.listFiles(PackFileFilter())?.map {
            DecorationItem(it.name,0)
        } ?: listOf()
        packs.postValue(tmp)
    }

    override fun onCleared() {
        super.onCleared()
        packWatcher?.stopWatching()
    }
}
