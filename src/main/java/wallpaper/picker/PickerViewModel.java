/*
 * ViewModel holding three values, each built by its supplier on the first getValue; LazyKt.lazy
 * synchronizes that first build. PreviewColorExtractor reads wallpapersLazy as a MutableLiveData.
 */
package wallpaper.picker;

import androidx.lifecycle.ViewModel;

import app.flags.DefaultProvider;
import com.gn8.launcher.widget.custom.ValueSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PickerViewModel extends ViewModel {

   public final Lazy wallpapersLazy = LazyKt.lazy(new ValueSupplier(3));
   public final Lazy colorsLazy = LazyKt.lazy(new DefaultProvider(2));
   public final Lazy themesLazy = LazyKt.lazy(new ValueSupplier(4));
}
