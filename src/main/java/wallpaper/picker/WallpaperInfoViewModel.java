package wallpaper.picker;

import androidx.lifecycle.ViewModel;

import com.gn8.launcher.widget.custom.ValueSupplier;

import app.util.j_2;
import g8.a0_2;

public final class WallpaperInfoViewModel extends ViewModel {

   /**
    * The field is final, so one holder lasts as long as the view model.
    */
   public final j_2 cardNavigation = a0_2.z(new ValueSupplier(3));
}
