package wallpaper.picker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.gn8.launcher.widget.custom.ValueSupplier;

public final class PreviewViewModel extends ViewModel {

    public final Lazy state = LazyKt.lazy(new ValueSupplier(4));

    /**
     * Whatever the lazy state holder yields is cast here, so its supplier must produce a
     * MutableLiveData.
     */
    public final MutableLiveData getState() {
        return (MutableLiveData) state.getValue();
    }

    /** Set to true when the preview's wallpaper colours change. */
    public final MutableLiveData<Boolean> colorsChanged = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> getColorsChanged() {
        return colorsChanged;
    }
}
