package iconstroke;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.android.customization.model.stroke.IconStrokeOption;
import com.android.wallpaper.picker.SectionView;

import java.util.ArrayList;

import app.launcher.picker.DeferredActionTask;
import launcher.launcher.note.R;
import wallpaper.picker.PreviewViewModel;
import wallpaper.picker.SectionController;

/**
 * The icon stroke section of the Customize screen. strokeOption is the stroke the fragment writes
 * to the launcher; selectedOptions holds it for the stroke manager.
 */
public final class SheetBinding implements SectionController {
    public final IconStrokeManager manager;
    public final PreviewViewModel previewViewModel;
    public IconStrokeOption strokeOption = new IconStrokeOption();
    public final ArrayList selectedOptions = new ArrayList();

    public SheetBinding(IconStrokeManager manager, PreviewViewModel previewViewModel) {
        this.manager = manager;
        this.previewViewModel = previewViewModel;
        selectedOptions.add(strokeOption);
    }

    @Override
    public final SectionView createSectionView(Context context) {
        SectionView sectionView = (SectionView) LayoutInflater.from(context).inflate(R.layout.icon_option_section_layout, null);
        ((TextView) sectionView.findViewById(R.id.icon_option_section_title)).setText(R.string.icon_stroke_section_title);
        // The preview starts from the launcher's current icon shapes
        new DeferredActionTask(manager, 18).run();
        return sectionView;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void start2() {
    }

    @Override
    public final void stop() {
    }

    /** The section's view and its options pager, once shown; a finished apply refreshes them. */
    public SectionView sectionView;
    public androidx.viewpager2.widget.ViewPager2 pager;
}
