/*
 * Callback taking two Integers that posts them as a Pair to the downloader's LiveData c and
 * returns Unit. postValue lets it run on any thread; a null or non-Integer argument throws while
 * unboxing.
 */
package wallpaper.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizeChangeListener implements Function2 {

    public final ThemeDownloader downloader;

    public SizeChangeListener(ThemeDownloader themeDownloader) {
        this.downloader = themeDownloader;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int firstValue = ((Integer) first).intValue();
        int secondValue = ((Integer) second).intValue();
        MutableLiveData mutableLiveData = this.downloader.c;
        mutableLiveData.postValue(new Pair(firstValue, secondValue));
        return Unit.INSTANCE;
    }
}
