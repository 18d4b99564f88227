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

    /** Whether the colour section's options can be picked; off while an apply runs. */
    public final MutableLiveData<Boolean> enabledState = new MutableLiveData<>(true);
    /** Whether the applied icon colours are drawn in monochrome. */
    public final MutableLiveData<Boolean> monochromeLiveData = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> getEnabledState() {
        return enabledState;
    }

    public final MutableLiveData<Boolean> getMonochromeLiveData() {
        return monochromeLiveData;
    }
}
