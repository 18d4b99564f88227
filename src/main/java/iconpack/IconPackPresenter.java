/*
 * Builds the shadow section's view from an options list that starts with one "Default" entry.
 * createSectionView inflates the shared option-section layout, sets its title and adds one text
 * row for each option in the list at that moment. Tapping a row moves that option to index 0 of
 * options, which is the only state the section changes. The lifecycle hooks do nothing.
 */
package iconpack;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.customization.model.iconpack.IconPack2Option;
import com.android.wallpaper.picker.SectionView;

import java.util.ArrayList;

import iconback.IconBackManager;
import launcher.launcher.note.R;
import wallpaper.picker.PickerViewModel;
import wallpaper.picker.PreviewViewModel;
import wallpaper.picker.SectionController;

/**
 * The 3D shadow section of the Customize screen. Its first option is the icon pack the fragment
 * applies; picking an option moves it to the front.
 */
public final class IconPackPresenter implements SectionController {
    public final IconBackManager manager;
    public final PickerViewModel viewModel;
    public final PreviewViewModel previewViewModel;
    /**
     * Holds IconPack2Option objects in a raw list, so every read casts; the order is what matters,
     * with index 0 as the front.
     */
    public final ArrayList options = new ArrayList();

    public IconPackPresenter(IconBackManager manager, PickerViewModel viewModel, PreviewViewModel previewViewModel) {
        this.manager = manager;
        this.viewModel = viewModel;
        this.previewViewModel = previewViewModel;
        // Seeding one entry means the list is never empty before any tap.
        options.add(new IconPack2Option("Default", "", "", 0));
    }

    @Override
    public final SectionView createSectionView(Context context) {
        // Inflated with no parent; the caller attaches the returned view.
        SectionView sectionView = (SectionView) LayoutInflater.from(context).inflate(R.layout.icon_option_section_layout, null);
        ((TextView) sectionView.findViewById(R.id.icon_option_section_title)).setText(R.string.icon_shadow_section_title);
        LinearLayout list = sectionView.findViewById(R.id.icon_option_section_list);
        // Rows are made only for options present now; options added later get no row until the
        // section view is built again.
        for (Object obj : options) {
            IconPack2Option option = (IconPack2Option) obj;
            TextView item = new TextView(context);
            item.setText(option.name);
            // Remove then insert keeps the size unchanged: tapping C in [A, B, C] gives [C, A, B].
            // Only the list changes; the rows already added keep their order.
            item.setOnClickListener(v -> {
                options.remove(option);
                options.add(0, option);
            });
            list.addView(item);
        }
        return sectionView;
    }

    /**
     * Nothing goes into the bundle, so the reordered options are not restored from saved state.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }
}
