/*
 * ViewModel with one value, built on first access by ValueSupplier with argument 3.
 */
package wallpaper.picker;

import androidx.lifecycle.ViewModel;

import com.gn8.launcher.widget.custom.ValueSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WallpaperInfoViewModel extends ViewModel {

   public final Lazy cardNavigation = LazyKt.lazy(new ValueSupplier(3));
}
