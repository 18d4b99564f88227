package wallpaper.picker;

import androidx.lifecycle.ViewModel;

import app.flags.DefaultProvider;
import app.providers.ValueFactory;
import com.ironsource.mediationsdk.b0_2;
import app.util.j_2;
import g8.a0_2;

public final class PickerViewModel extends ViewModel {

   /**
    * PreviewColorExtractor casts this value to MutableLiveData and stores extracted colors in it.
    */
   public final j_2 wallpapersLazy = a0_2.z(new b0_2(3));
   public final j_2 colorsLazy = a0_2.z(new DefaultProvider(2));
   public final j_2 themesLazy = a0_2.z(new ValueFactory(2));
}
