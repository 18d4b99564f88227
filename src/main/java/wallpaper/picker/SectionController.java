package wallpaper.picker;

import android.content.Context;
import android.os.Bundle;

import com.android.wallpaper.picker.SectionView;

/**
 * Implementations supply the section view and react to start, stop, saved state and release.
 */
public interface SectionController {

   SectionView createSectionView(Context context);

   void onSaveInstanceState(Bundle bundle);

   void release();

   void start();

   void stop();
}
