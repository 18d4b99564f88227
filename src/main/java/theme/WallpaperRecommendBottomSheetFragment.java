package theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Shows the icon edit page's recommended-wallpapers section in a bottom sheet; the section moves
 * from the page into the sheet.
 */
public final class WallpaperRecommendBottomSheetFragment extends BottomSheetDialogFragment {
    public WallpaperRecommendSectionView sectionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (sectionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sectionView.getParent()).removeView(sectionView);
        }
        return sectionView;
    }
}
