/*
 * Builds the section view for the Customize screen's app grid: createSectionView inflates the icon
 * option section layout and puts the grid title in it. The constructor keeps the activity, the
 * icon back manager, the grid options manager and the preview view model. The save, release, start
 * and stop callbacks do nothing.
 */
package grid;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.wallpaper.picker.SectionView;

import iconback.IconBackManager;
import launcher.launcher.note.R;
import wallpaper.picker.PreviewViewModel;
import wallpaper.picker.SectionController;

/** The app grid section of the Customize screen, below the icon back shapes. */
public final class ItemBinding implements SectionController {
    public final FragmentActivity activity;
    public final IconBackManager iconBackManager;
    public final GridOptionsManager gridManager;
    public final PreviewViewModel previewViewModel;

    public ItemBinding(FragmentActivity activity, IconBackManager iconBackManager, GridOptionsManager gridManager, PreviewViewModel previewViewModel) {
        this.activity = activity;
        this.iconBackManager = iconBackManager;
        this.gridManager = gridManager;
        this.previewViewModel = previewViewModel;
    }

    @Override
    public final SectionView createSectionView(Context context) {
        // The layout is inflated with no parent, so its root's layout attributes are not applied
        // here. Only the title differs from the icon option section that uses the same layout.
        SectionView sectionView = (SectionView) LayoutInflater.from(context).inflate(R.layout.icon_option_section_layout, null);
        ((TextView) sectionView.findViewById(R.id.icon_option_section_title)).setText(R.string.grid_section_title);
        return sectionView;
    }

    /**
     * The section keeps no state of its own, so nothing is saved across recreation.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void release() {
    }

    /**
     * No work starts or stops with the screen, so start and stop are empty.
     */
    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    /** The section's view and its options pager, once shown; a finished apply refreshes them. */
    public SectionView sectionView;
    public androidx.viewpager2.widget.ViewPager2 pager;
}
