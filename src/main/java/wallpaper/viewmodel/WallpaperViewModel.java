/*
 * ViewModel exposing a log tag and sizeLiveData, which has no value until one is set.
 */
package wallpaper.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class WallpaperViewModel extends ViewModel {

    public final String TAG = "WallpaperViewModel";
    public final MutableLiveData sizeLiveData = new MutableLiveData();

}
