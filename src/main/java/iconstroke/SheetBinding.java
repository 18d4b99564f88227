package iconstroke;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.android.customization.model.mask.IconMaskOption;

import com.android.customization.model.stroke.IconStrokeOption;
import com.android.wallpaper.picker.SectionView;

import java.util.ArrayList;

import app.launcher.picker.DeferredActionTask;
import app.io.DefaultCallback;
import launcher.utils.LauncherUtils;
import launcher.launcher.note.R;
import wallpaper.picker.PreviewViewModel;
import wallpaper.picker.SectionController;

/**
 * The icon mask section of the Customize screen: its options are the launcher's icon shapes, the
 * one the launcher uses marked; a tapped one is previewed, and the fragment's Apply writes
 * selectedOptions through the manager. strokeOption is the stroke the fragment writes to the
 * launcher; selectedOptions holds it until a mask is tapped.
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
        ((TextView) sectionView.findViewById(R.id.icon_option_section_title)).setText(R.string.icon_shape_title);
        // The preview starts from the launcher's current icon shapes
        new DeferredActionTask(manager, 18).run();
        manager.previewMode = true;
        GridLayout masks = new GridLayout(context);
        masks.setColumnCount(3);
        ((ViewGroup) sectionView.findViewById(R.id.icon_option_section_list)).addView(masks, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        String current = LauncherUtils.getInternalIconShapeName(context);
        ColorStateList colors = new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}}, new int[] {context.getColor(R.color.colorPrimary), 0xDE000000});
        for (String name : context.getResources().getStringArray(R.array.icon_shape_names)) {
            IconMaskOption option = new IconMaskOption(name, 0, name);
            TextView item = new TextView(context);
            item.setText(name);
            item.setPadding(0, 12, 24, 12);
            item.setTextColor(colors);
            item.setSelected(name.equals(current));
            item.setOnClickListener(v -> {
                selectedOptions.clear();
                selectedOptions.add(option);
                for (int i = 0; i < masks.getChildCount(); i++) masks.getChildAt(i).setSelected(masks.getChildAt(i) == v);
                manager.apply(selectedOptions, new DefaultCallback());
            });
            GridLayout.LayoutParams cell = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            cell.width = 0;
            masks.addView(item, cell);
        }
        return sectionView;
    }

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

    /** The section's view and its options pager, once shown; a finished apply refreshes them. */
    public SectionView sectionView;
    public androidx.viewpager2.widget.ViewPager2 pager;
}
