/*
 * Drives the icon-back picker section: it inflates the section view, shows the options in a paged
 * ViewPager2 with one indicator dot per page, and registers itself as the observer of a LiveData
 * of option lists. Each list delivered to onChanged is filtered into options, after which the
 * dots, the adapter and the "n of max" title are refreshed. applySelection hands selectedOptions
 * to the manager together with a SelectionCallback. The fields options, selectedOptions, pageSize,
 * context, viewModel, lifecycleOwner and manager must be set before createSectionView runs.
 */
package iconback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.android.customization.model.iconback.IconBackOption;
import com.android.customization.picker.iconback.IconBackSectionView;
import com.android.wallpaper.picker.SectionView;

import com.gn8.launcher.allapps.ClickDispatcher;

import filters.OptionFilter;


import java.util.ArrayList;

import launcher.launcher.note.R;

import wallpaper.picker.PreviewViewModel;
import wallpaper.picker.SectionController;
import wallpaper.picker.WallpaperInfoViewModel;

import app.launcher.picker.DeferredActionTask;

import app.settings.AppSettingsUtils;

public final class IconBackSectionController implements SectionController, Observer {

    /**
     * Number of options shown per page. It is used as a divisor, so a value of zero throws
     * ArithmeticException in createSectionView and onChanged.
     */
    public int pageSize;

    /**
     * The filtered option list. onChanged clears and rebuilds it in place, so the adapter and the
     * page counts always read the current contents.
     */
    public ArrayList options;
    /**
     * The current picks; only element 0 is used to choose the starting page. It must be non-null
     * when the title count is shown.
     */
    public ArrayList selectedOptions;
    public IconBackSectionView sectionView;
    public SelectionCallback selectionCallback;

    public ViewPager2 pager;
    public View editButton;

    /**
     * Null until createSectionView creates it, which is why onChanged checks it before notifying.
     */
    public ShapeOptionAdapter adapter;

    public LifecycleOwner lifecycleOwner;

    public IconBackOption selectedOption;

    public WallpaperInfoViewModel viewModel;

    public TextView titleView;
    public IconBackManager manager;

    public FragmentActivity activity;
    public Context context;
    public PreviewViewModel repository;

    /**
     * Does nothing when there is no selection list; otherwise the manager applies the picks and
     * reports back through a new SelectionCallback.
     */
    public static void applySelection(IconBackSectionController iconBackSectionController) {
        ArrayList selected = iconBackSectionController.selectedOptions;
        if (selected != null) {
            SelectionCallback selectionCallback = new SelectionCallback(iconBackSectionController);
            iconBackSectionController.manager.apply(selected, selectionCallback);
        }
    }

    @Override // android.os.Bundle state is not kept
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override // wallpaper.picker.SectionController
    public final void start() {
    }

    @Override // wallpaper.picker.SectionController
    public final void stop() {
    }

    @Override // wallpaper.picker.SectionController
    public final SectionView createSectionView(Context context) {
        IconBackSectionView iconBackSectionView = (IconBackSectionView) LayoutInflater.from(context).inflate(R.layout.icon_back_section_layout, (ViewGroup) null);
        this.sectionView = iconBackSectionView;
        this.titleView = (TextView) iconBackSectionView.findViewById(R.id.icon_back_section_title);
        // The "n of max" title is written only when more than one icon back may be picked and the
        // multi-select flag is on.
        if (context.getResources().getInteger(R.integer.icon_back_max_count) > 1 && context.getResources().getBoolean(R.bool.icon_back_dec_single_multi_select)) {
            ArrayList selected = this.selectedOptions;
            this.titleView.setText(context.getResources().getString(R.string.icon_back_section_title_up_to, Integer.valueOf(selected.size()), Integer.valueOf(context.getResources().getInteger(R.integer.icon_back_max_count))));
        }
        this.editButton = this.sectionView.findViewById(R.id.section_edit);
        this.pager = this.sectionView.findViewById(R.id.icon_back_rv);
        ((MutableLiveData) this.viewModel.cardNavigation.getValue()).observe(this.lifecycleOwner, this);
        this.adapter = new ShapeOptionAdapter(this);
        this.pager.setAdapter(this.adapter);
        ArrayList allOptions = this.options;
        int size = allOptions.size();
        int perPage = this.pageSize;
        // Ceiling division: for example, 10 options with 4 per page give 2 + 1 = 3 pages.
        int pageCount = (size / perPage) + (allOptions.size() % perPage > 0 ? 1 : 0);
        LinearLayout linearLayout = (LinearLayout) this.sectionView.findViewById(R.id.indicator);
        int width = (int) context.getResources().getDimension(R.dimen.preview_indicator_width);
        int height = (int) context.getResources().getDimension(R.dimen.preview_indicator_height);
        // Clearing the indicator first stops repeated calls from stacking duplicate dots.
        linearLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(context);
            linearLayout.addView(imageView, new ViewGroup.LayoutParams(width, height));
            imageView.setImageResource(R.drawable.major_a_b);
            imageView.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
        }
        IconBackManager loader = this.manager;
        // Picks are previewed until the fragment applies them; the preview starts from the
        // launcher's applied icon backs.
        loader.previewMode = true;
        new DeferredActionTask(loader, 13).run();
        // The page-change callback gets the indicator layout so it can follow the current page.
        this.pager.registerOnPageChangeCallback(new PageIndicatorCallback(linearLayout));
        ArrayList selected = this.selectedOptions;
        if (AppSettingsUtils.isNotEmpty(selected)) {
            IconBackOption iconBackOption = (IconBackOption) selected.get(0);
            // Open the page that holds the first selected option
            for (int i = 0; i < allOptions.size(); i++) {
                // Options are matched by backTitle; for example, a match at index 9 with 4 per
                // page opens page 2.
                if (TextUtils.equals(iconBackOption.backTitle, ((IconBackOption) allOptions.get(i)).backTitle)) {
                    int page = i / perPage;
                    if (page < pageCount) {
                        this.pager.setCurrentItem(page);
                        break;
                    }
                }
            }
        }
        View view = this.editButton;
        if (view != null) {
            view.setOnClickListener(new ClickDispatcher(this, 12));
        }
        return this.sectionView;
    }

    @Override // wallpaper.picker.SectionController
    public final void release() {
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The delivered value must be an ArrayList of IconBackOption, otherwise this cast fails.
        ArrayList<IconBackOption> list = (ArrayList) obj;
        ArrayList cleared = this.options;
        // The list is emptied and rebuilt from the items that pass OptionFilter(1), each of which
        // is handed to OptionConsumer.
        cleared.clear();
        list.stream().filter(new OptionFilter(1)).forEach(new OptionConsumer(this));
        ArrayList options = this.options;
        // The first remaining option has its prime tag cleared.
        if (AppSettingsUtils.isNotEmpty(options)) {
            ((IconBackOption) options.get(0)).setPrimeTag(false);
        }
        int size = this.options.size();
        int perPage = this.pageSize;
        int pageCount = (size / perPage) + (options.size() % perPage > 0 ? 1 : 0);
        LinearLayout linearLayout = (LinearLayout) this.sectionView.findViewById(R.id.indicator);
        Context context = this.context;
        int width = (int) context.getResources().getDimension(R.dimen.preview_indicator_width);
        int height = (int) context.getResources().getDimension(R.dimen.preview_indicator_height);
        // Rebuilds the dots for the new page count, which may differ from the count set in
        // createSectionView.
        linearLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(context);
            linearLayout.addView(imageView, new ViewGroup.LayoutParams(width, height));
            imageView.setImageResource(R.drawable.major_a_b);
            imageView.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
        }
        ShapeOptionAdapter optionsAdapter = this.adapter;
        // The adapter may still be null here, because createSectionView registers this observer
        // before it creates the adapter.
        if (optionsAdapter != null) {
            optionsAdapter.notifyDataSetChanged();
        }
        if (context.getResources().getInteger(R.integer.icon_back_max_count) > 1 && context.getResources().getBoolean(R.bool.icon_back_dec_single_multi_select)) {
            ArrayList selected = this.selectedOptions;
            int selectedCount = selected.size();
            // A lone selection of the first option is not counted
            if (selectedCount == 1 && !options.isEmpty() && TextUtils.equals(((IconBackOption) selected.get(0)).backTitle, ((IconBackOption) options.get(0)).backTitle)) {
                // For example, when selected holds only the first option, the title reads 0 of
                // max.
                selectedCount = 0;
            }
            this.titleView.setText(context.getResources().getString(R.string.icon_back_section_title_up_to, Integer.valueOf(selectedCount), Integer.valueOf(context.getResources().getInteger(R.integer.icon_back_max_count))));
        }
    }

    /** Told of the icon edit sheet's sliders while it edits the icon back; null when none listens. */
    public app.theme.icon.SeekChangeListener callback;
}
