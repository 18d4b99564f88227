/*
 * Builds IconPackViewModel with the application and a pack folder name, which a no-argument
 * factory cannot supply; a request for any other class throws.
 */
package app.jalrovik.ui

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class IconPackViewModelFactory(
    val application: Application,val dirPath: String) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(IconPackViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return IconPackViewModel(application,dirPath) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
