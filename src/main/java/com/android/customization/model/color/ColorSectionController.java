package com.android.customization.model.color;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.o_2;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.android.wallpaper.widget.PageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import launcher.launcher.note.R;
import page.ColorPage;
import wallpaper.picker.PickerViewModel;
import wallpaper.picker.PreviewViewModel;
import config.AppConfig;
import wallpaper.picker.SectionController;

/**
 * The icon colour section of the Customize screen: pages of colour options (wallpaper colours on
 * the first page, preset colours on the second), the picked options, and the title that counts
 * them. The options are rebuilt whenever the wallpaper colours change.
 */
public final class ColorSectionController implements SectionController {
    /** The apply waiting for its result; cleared when the result arrives. */
    public static Object pendingResult;
    /** The page refresh waiting to run; cleared when it ran. */
    public static Object pendingUpdate;
    public static ColorOption lastClickedOption;

    public final FragmentActivity activity;
    public final Context context;
    public final PickerViewModel pickerViewModel;
    public final PreviewViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;
    public final ColorConfigWriter configWriter;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final ArrayList<ColorOption> colorOptions = new ArrayList<>();
    public final ArrayList<ColorOption> selectedOptions = new ArrayList<>();
    /** The options the Apply button writes: the picked ones. */
    public final ArrayList<ColorOption> selectedColors = selectedOptions;
    public final ArrayList<ColorOption> firstPageOptions = new ArrayList<>();
    public final ArrayList<ColorOption> secondPageOptions = new ArrayList<>();
    public final ArrayList<ColorOption> extraOptions = new ArrayList<>();
    public final ArrayList<String> pageKeys = new ArrayList<>();
    public final HashMap<String, ArrayList<ColorOption>> groupedOptions = new HashMap<>();
    public final HashSet<ColorPage> animators = new HashSet<>();
    public ColorPage currentAnimator;
    public ColorPage lastItemHolder;
    public ColorOption selectedOption;
    public ColorOption defaultOption;

    public boolean showGroupedPages;
    public boolean showMergedPage;
    public boolean showSinglePage;
    public boolean singleSelect;
    public boolean applyAllIcons;
    public boolean wallpaperColorsReady;
    public boolean wallpaperColorsUpdated;
    public WallpaperColorWrap wallpaperColorWrap;

    public SectionView sectionView;
    public View rootView;
    public View previewContainer;
    public TextView titleView;
    public ColorPagesAdapter pagesAdapter;

    public ColorSectionController(FragmentActivity activity, PickerViewModel pickerViewModel, PreviewViewModel viewModel, LifecycleOwner lifecycleOwner, Bundle savedState) {
        this.activity = activity;
        this.context = activity;
        this.pickerViewModel = pickerViewModel;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
        if (ColorConfigWriter.instance == null) {
            Context app = activity.getApplicationContext();
            ColorConfigWriter.instance = new ColorConfigWriter(app, new ColorOptionsProvider(app, app.getPackageName()), app.getContentResolver());
        }
        this.configWriter = ColorConfigWriter.instance;
        this.singleSelect = AppConfig.getMaxColorCount(activity) <= 1;
    }

    /** Shows one page's options in its grid and marks the page as the one on screen. */
    public static void bindPage(ColorSectionController controller, RecyclerView recyclerView, int mode, int position, ArrayList options, PageIndicator pageIndicator) {
        ColorPage page = new ColorPage(controller, options);
        page.selectedOption = controller.selectedOption;
        controller.animators.add(page);
        controller.currentAnimator = page;
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), controller.context.getResources().getInteger(R.integer.color_section_columns)));
        recyclerView.setAdapter(page.adapter);
        pageIndicator.setCurrentPosition(position);
    }

    /** The wallpaper colours changed: rebuild the pages from them. */
    public void updateColorOptions() {
        updateOptions();
    }

    /**
     * Loads the options again, the presets and the wallpaper's colours, in the screen's scope;
     * showOptions puts them on the pages.
     */
    public void updateOptions() {
        WallpaperColorWrap colors = wallpaperColorWrap != null ? wallpaperColorWrap : new WallpaperColorWrap();
        ColorLoadCoroutine load = new ColorLoadCoroutine(configWriter.optionsProvider, new o_2(this, 15), new Ref.ObjectRef<>(), colors, colors);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> load.load(continuation));
    }

    /**
     * Puts the loaded options on their pages (presets on the second, the rest on the first) and
     * selects the default option when nothing is picked yet.
     */
    public void showOptions(ArrayList options) {
        colorOptions.clear();
        firstPageOptions.clear();
        secondPageOptions.clear();
        for (Object obj : options) {
            ColorOption option = (ColorOption) obj;
            colorOptions.add(option);
            (option instanceof PresetColorOption ? secondPageOptions : firstPageOptions).add(option);
            if (option.isDefault && defaultOption == null) {
                defaultOption = option;
            }
        }
        if (selectedOptions.isEmpty() && defaultOption != null) {
            selectedOptions.add(defaultOption);
        }
        selectedOption = selectedOptions.isEmpty() ? null : selectedOptions.get(0);
        if (pagesAdapter != null) {
            pagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public SectionView createSectionView(Context context) {
        sectionView = (SectionView) LayoutInflater.from(context).inflate(R.layout.color_section_view, null);
        rootView = sectionView;
        previewContainer = sectionView;
        titleView = sectionView.findViewById(R.id.color_section_title);
        pagesAdapter = new ColorPagesAdapter(this);
        ((ViewPager2) sectionView.findViewById(R.id.color_view_pager)).setAdapter(pagesAdapter);
        ((MutableLiveData) pickerViewModel.wallpapersLazy.getValue()).observe(lifecycleOwner, new ActionObserver(this, 0));
        updateOptions();
        return sectionView;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void release() {
        animators.clear();
        currentAnimator = null;
        lastClickedOption = null;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
