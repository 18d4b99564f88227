/*
 * Builds the icon customization screen, a collapsing toolbar over a stack of section controllers
 * picked by resource flags, and writes the chosen icon settings when the user applies them.
 * onCreateView releases earlier sections, builds a local list, keeps the entries the
 * WallpaperHolder predicate accepts in sections, binds each to the section container and posts
 * state restoration. Scroll position and section state pass through savedState: onDestroyView
 * fills it and the next onCreateView reads it once, then clears it. setWallpaperDialog either
 * calls applyIconChanges directly or first opens a set-wallpaper dialog.
 */
package app.theme.icon;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.f0_2;
import com.android.customization.model.color.ColorConfigWriter;
import com.android.customization.model.color.ColorOptionsProvider;
import com.android.customization.model.color.ColorSectionController;
import com.android.customization.model.color.ColorTaskRunnable;
import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.iconpack.IconPack2Option;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.android.wallpaper.picker.WallpaperRecommendSimpleSectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.request.Request;

import java.util.Optional;
import java.util.stream.Collectors;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.flags.UiUtils;
import app.launcher.task.ObjectHelper;
import app.launcher.task.TaskManager;
import app.callbacks.CallbackHolder;
import app.callbacks.ImageCodec;
import app.action.ActionClickListener;
import app.helpers.LibraryHelper;
import app.io.ConfigChangeHandler;
import app.io.DefaultCallback;
import app.wallpaper2.NotificationAccessUtils;
import colorapply.ColorApplyCallback;
import cache.ColorCacheManager;
import color.PreviewProvider;
import grid.GridOptionsManager;
import grid.ItemBinding;
import iconback.IconBackManager;
import iconback.IconBackSectionController;
import iconback.ShapeOptionAdapter;
import icondecor.DecorOptionAdapter;
import icondecor.IconDecorManager;
import icondecor.IconDecoratorController;
import iconpack.IconPackManager;
import iconpack.IconPackPresenter;
import iconpack.IconPackSectionController;
import iconstroke.IconStrokeManager;
import iconstroke.SheetBinding;
import injection.Injector;
import injection.WallpaperStore;
import wallpaper.picker.PickerHost;
import wallpaper.picker.PickerViewModel;
import wallpaper.picker.PreviewViewModel;
import wallpaper.picker.RecommendSection;
import wallpaper.picker.WallpaperInfoViewModel;
import wallpaper.picker.WallpaperPreviewSection;
import picker.RequestBuilder;
import picker.WallpaperSetter;
import wallpapersource.SystemWallpaperSource;

import launcher.launcher.note.R;

public class IconEditFragment extends ToolbarFragment {
    public NestedScrollView scrollContainer;
    public Bundle savedState;
    public IconBackSectionController shapeSection;
    public IconDecoratorController backDecSection;
    public IconPackSectionController iconPackSection;
    public IconPackPresenter shadowSection;
    public SheetBinding maskSection;
    public ColorSectionController colorSection;
    public WallpaperPreviewSection wallpaperSection;
    public RecommendSection wallpaperRecommendSection;
    public WallpaperRecommendSectionView recommendView;
    public WallpaperRecommendSimpleSectionView recommendSimpleView;
    public WallpaperSectionView sectionView = null;

    public boolean pendingRestore;

    /**
     * Opens the sheet under the tag "IconEditBottomSheet". show() commits a fragment transaction
     * that runs later, so the mode and listener assigned right after it are in place by the time
     * onCreateView reads them; mode 3 hides the shadow and stroke rows.
     */
    public static void showIconEditSheet(FragmentManager fragmentManager, int mode, SeekChangeListener listener) {
        IconEditBottomSheet sheet = new IconEditBottomSheet();
        sheet.layoutMode = 0;
        sheet.show(fragmentManager, "IconEditBottomSheet");
        sheet.layoutMode = mode;
        sheet.listener = listener;
    }

    /**
     * Section controllers for the current view: filled in onCreateView, used for state saving and
     * highlighting, and released and emptied in onDestroyView.
     */
    public final ArrayList sections = new ArrayList<>();

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.collapsing_toolbar_container_layout, container, false);

        // The content frame is emptied before the picker layout is inflated into it, so only one
        // copy of fragment_customization_picker is present.
        ViewGroup contentFrame = (ViewGroup) root.findViewById(R.id.content_frame);
        if (contentFrame != null) contentFrame.removeAllViews();
        LayoutInflater.from(root.getContext()).inflate(R.layout.fragment_customization_picker, contentFrame);
        this.toolbar = root.findViewById(R.id.action_bar);
        this.titleView = this.toolbar.findViewById(R.id.custom_toolbar_title);
        this.toolbar.setBackgroundResource(android.R.color.transparent);
        Window window = getActivity().getWindow();
        window.setStatusBarColor(getActivity().getResources().getColor(android.R.color.transparent));
        // The title comes from the "ToolbarFragment.title" argument and falls back to
        // customize_icon_title when that argument or the whole arguments bundle is missing.
        CharSequence title = getArguments() != null ? getArguments().getCharSequence("ToolbarFragment.title", getString(R.string.customize_icon_title)) : getString(R.string.customize_icon_title);
        if (!TextUtils.isEmpty(title) && this.toolbar != null) {
            // When the toolbar has a custom title view, the title goes there and the toolbar's own
            // title is cleared so it is not drawn twice.
            if (this.titleView != null) {
                this.toolbar.setTitle(null);
                this.titleView.setText(title);
            } else {
                this.toolbar.setTitle(title);
            }
            if (getActivity() != null)
                getActivity().setTitle(!TextUtils.isEmpty(null) ?  null : title);
        }
        ActionClickListener actionClickListener = new ActionClickListener(this, 6);
        this.toolbar.inflateMenu(R.menu.theme_wallpaper_apply_menu);
        this.toolbar.setOnMenuItemClickListener(this);
        // The apply item uses an action view, so its clicks go to the ActionClickListener
        // directly; other menu items reach this fragment through setOnMenuItemClickListener.
        this.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().setOnClickListener(actionClickListener);
        
        ViewGroup sectionContainer = root.findViewById(R.id.section_container);
        sectionContainer.setOnApplyWindowInsetsListener(new SectionInsetsListener());
        this.scrollContainer = root.findViewById(R.id.scroll_container);
        // In card style the section container gets a divider drawable; the cast requires
        // section_container to be a LinearLayout.
        if (getActivity().getResources().getBoolean(R.bool.theme_icon_card_style)) {
            ((LinearLayout) sectionContainer).setDividerDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.section_card_divider, null));
            if (root.findViewById(R.id.content_frame) instanceof CardView) {
                ((CardView) root.findViewById(R.id.content_frame)).setCardBackgroundColor(-789506);
            }
        }
        // A bundle kept by onDestroyView wins over the framework bundle; clearing savedState
        // afterwards makes it serve one view only.
        Bundle restoredBundle = this.savedState != null ? this.savedState : savedInstanceState;
        this.savedState = null;
        View cf = root.findViewById(R.id.content_frame);
        if (cf != null) {
            // The content frame starts invisible and is handed to SectionViewBinder further down.
            cf.setVisibility(View.INVISIBLE);
        }
        // Sections from an earlier view are released and dropped before new ones are built, so no
        // controller outlives the view it was bound to.
        sections.forEach(new SectionReleaser());
        sections.clear();
        // The view models are scoped to the activity, so every section built here shares the same
        // instances.
        PickerViewModel customizationViewModel = new ViewModelProvider(this.getActivity()).get(PickerViewModel.class);
        PreviewViewModel previewViewModel = new ViewModelProvider(this.getActivity()).get(PreviewViewModel.class);
        WallpaperInfoViewModel wallpaperViewModel = new ViewModelProvider(this.getActivity()).get(WallpaperInfoViewModel.class);
        // The injector's DefaultCallback is created on first use and reused afterwards.
        Injector injector = NotificationAccessUtils.getInjector();
        if (injector.defaultCallback == null) {
            injector.defaultCallback = new DefaultCallback();
        }
        DefaultCallback defaultCallback = injector.defaultCallback;
        FragmentActivity ac = this.getActivity();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        PickerHost pickerHost = (PickerHost) this.getActivity();
        defaultCallback.getClass();
        // This local list shadows the sections field; only the entries that pass the filter
        // further down reach the field.
        ArrayList sections = new ArrayList<>();

        // The wallpaper preview section always comes first; the optional recommend section
        // receives it, and am stays null when wallpaper_recommend_section_enable is false.
        WallpaperPreviewSection sectionController = new WallpaperPreviewSection(ac, viewLifecycleOwner, customizationViewModel, previewViewModel);
        sections.add(sectionController);
        RecommendSection am = null;
        if (ac.getResources().getBoolean(R.bool.wallpaper_recommend_section_enable)) {
            RecommendSection recommendSection =  new RecommendSection(ac, viewLifecycleOwner, customizationViewModel, previewViewModel, sectionController);
            am = recommendSection;
            sections.add(recommendSection);
        }

        ColorCacheManager.from(ac);
        // The 3D shadow section is added only when icon_pack_3d_shadow_section is on, and it uses
        // the same IconBackManager instance as the shape section.
        if (ac.getResources().getBoolean(R.bool.icon_pack_3d_shadow_section)) {
            IconPackPresenter am3 = new IconPackPresenter(IconBackManager.getInstance(ac), customizationViewModel, previewViewModel);
            sections.add(am3);
        }
        // icon_pack_adapter picks one of two sets: the icon pack section alone, or the color and
        // stroke sections plus the optional decoration, shape and grid sections.
        if (ac.getResources().getBoolean(R.bool.icon_pack_adapter)) {
            RecommendSection wpp = am;
            IconPackSectionController packController = new IconPackSectionController(ac, viewLifecycleOwner, previewViewModel, wpp);
            // For two specific application package names the icon pack section is inserted at
            // index 0, ahead of the wallpaper sections.
            if (ac.getPackageName().equals("com.t.launcher.cool") || ac.getPackageName().equals("com.welrovan.os14.launcher"))
                sections.add(0, packController);
            else sections.add(packController);
        } else {
            // The color section is the only controller here that is given restoredBundle at
            // construction.
            ColorSectionController colorController = new ColorSectionController(ac, customizationViewModel, previewViewModel, viewLifecycleOwner, restoredBundle);
            sections.add(colorController);

            IconStrokeManager ins = IconStrokeManager.getInstance(ac);
            SheetBinding maskBinding =  new SheetBinding(ins, previewViewModel);
            sections.add(maskBinding);

            if (ac.getResources().getBoolean(R.bool.icon_back_dec_mask_enable)) {
                IconDecorManager ins2 = IconDecorManager.getInstance(ac);
                IconDecoratorController decController = new IconDecoratorController();
                // The decoration controller is set up field by field instead of through a
                // constructor; both lists start empty, and the adapter is created last because it
                // is given the configured controller.
                decController.options = new ArrayList<>();
                decController.selectedOptions = new ArrayList<>();
                decController.manager = ins2;
                decController.activity = ac;
                decController.context = ac.getApplicationContext();
                decController.previewViewModel = previewViewModel;
                decController.infoViewModel = wallpaperViewModel;
                decController.lifecycleOwner = viewLifecycleOwner;
                decController.adapter = new DecorOptionAdapter(decController);
                sections.add(decController);

                IconBackManager ins3 = IconBackManager.getInstance(ac);
                IconBackSectionController shapeController = new IconBackSectionController();
                shapeController.options = new ArrayList<>();
                shapeController.selectedOptions = new ArrayList<>();
                shapeController.pageSize = 2;
                shapeController.manager = ins3;
                shapeController.activity = ac;
                shapeController.context = ac.getApplicationContext();
                shapeController.repository = previewViewModel;
                shapeController.viewModel = wallpaperViewModel;
                shapeController.lifecycleOwner = viewLifecycleOwner;
                // The visible row count comes from color_shape_display_rows and replaces the 2 set
                // above.
                shapeController.pageSize = ac.getResources().getInteger(R.integer.color_shape_display_rows);
                shapeController.adapter = new ShapeOptionAdapter(shapeController);
                sections.add(shapeController);

                IconBackManager gridIconBack = IconBackManager.getInstance(ac);
                // GridOptionsManager is a lazily created shared instance; later views reuse it
                // with the application context and PreviewProvider it was first built with.
                if (GridOptionsManager.instance == null) {
                    Context c = ac.getApplicationContext();
                    c.getString(R.string.grid_control_metadata_name);
                    f0_2 BL = new f0_2();
                    new ArrayList<>();
                    PreviewProvider XX = new PreviewProvider(c);
                    BL.b = XX;
                    BL.a = c;
                    GridOptionsManager.instance = new GridOptionsManager(BL);
                }
                GridOptionsManager gridManager = GridOptionsManager.instance;
                ItemBinding m = new ItemBinding(ac, gridIconBack, gridManager, previewViewModel);
                sections.add(m);
            }
        }
        // Only the entries accepted by the WallpaperHolder predicate, which is given this
        // fragment, are kept in the field.
        this.sections.addAll((List) sections.stream().filter(new WallpaperHolder(this)).collect(Collectors.toList()));

        TypeToken<IconMarkBean> token = TypeToken.get(IconMarkBean.class);
        Request.Companion companion = Request.Companion;
        Context context = this.getContext();
        String url = Injector.serverUrl;
        IconMarkCallback callback = new IconMarkCallback(wallpaperViewModel);
        Type type = token.getType();
        companion.getClass();
        // Requests "themed_icon" data from the injector's server URL; the response is typed as
        // IconMarkBean through the Gson TypeToken and handed to IconMarkCallback, which holds the
        // wallpaper info view model.
        companion.requestData(context, url, "themed_icon", "themed_icon", callback, type);

        // Each kept section is bound into the section container; the binder also receives the
        // content frame and the root view.
        this.sections.forEach(new SectionViewBinder(this, cf, root, sectionContainer));

        // Restoration is posted to the scroll container, so it runs on the main thread after
        // onCreateView returns and the sections are bound; restoredBundle is null on a first
        // start.
        this.scrollContainer.post(new SealedResult(this, restoredBundle, 0));

        Point screenDimensions = ObjectHelper.getInstance().getScreenSize(this.requireActivity().getWindowManager().getDefaultDisplay());
        float aspectRatio = ObjectHelper.getInstance().getScreenAspectRatio(this.getContext());
        // Preview width is the screen width minus the horizontal padding, truncated to an int; the
        // app bar height is previewRatio times that width times the aspect ratio, plus 64dp. For
        // example, a 1080 px width with 96 px padding gives f = 984, and the scrim shows once the
        // visible height falls to 492 px.
        float f = (int) (screenDimensions.x - this.getResources().getDimension(R.dimen.wallpaper_section_horizontal_padding));
        int AppBarHeight = (int) (WallpaperSectionView.previewRatio * f * aspectRatio + UiUtils.dpToPx(64.0f, this.getResources().getDisplayMetrics()));
        CollapsingToolbarLayout collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
        ViewGroup.LayoutParams layoutParams = collapsingToolbar.getLayoutParams();
        layoutParams.height = AppBarHeight;
        collapsingToolbar.setScrimVisibleHeightTrigger((int) (f * 0.5f));
        // Without the action bar, the toolbar row is hidden, its 64dp is taken off the app bar
        // height, and the apply_wallpaper button is shown with its own click handler.
        if (this.getContext().getResources().getBoolean(R.bool.theme_icon_color_no_actionbar)) {
            int bottomAdjustment = UiUtils.dpToPx(64.0f, this.getResources().getDisplayMetrics());
            layoutParams.height = AppBarHeight - bottomAdjustment;
            View actionBar = root.findViewById(R.id.action_bar);
            if (actionBar != null) {
                actionBar.setVisibility(View.GONE);
            }
            collapsingToolbar.setOnApplyWindowInsetsListener(new ToolbarInsetsListener());
            View menuContainer = root.findViewById(R.id.menu_container);
            if (menuContainer != null) {
                menuContainer.setOnApplyWindowInsetsListener(new WallpaperInfo2(this));
            }
            View applyButton = root.findViewById(R.id.apply_wallpaper);
            if (applyButton != null) {
                applyButton.setVisibility(View.VISIBLE);
                applyButton.setOnClickListener(new com.gn8.launcher.widget.custom.WidgetClickHandler(this, 7));
            }
            root.findViewById(R.id.export);
        }

        AppBarLayout appBarLayout =root.findViewById(R.id.app_bar);
        // The app bar reports its offset changes to wallpaperSection and starts collapsed, without
        // animation.
        appBarLayout.addOnOffsetChangedListener(wallpaperSection);
        appBarLayout.setExpanded(false, false);

        return root;
    }

    @Override
    public final void onDestroyView() {
        // savedState is filled before the sections are released, because releasing empties the
        // list; the next onCreateView picks the bundle up.
        Bundle bundle = new Bundle();
        this.savedState = bundle;
        if (scrollContainer != null) {
            bundle.putInt("SCROLL_POSITION_Y", scrollContainer.getScrollY());
        }

        sections.forEach(new SectionStateSaver(bundle));
        sections.forEach(new SectionReleaser());
        sections.clear();
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        // Writes the same SCROLL_POSITION_Y key and section state as onDestroyView, but leaves the
        // sections bound.
        if (this.scrollContainer != null) {
            savedInstanceState.putInt("SCROLL_POSITION_Y", this.scrollContainer.getScrollY());
        }

        sections.forEach(new SectionStateSaver(savedInstanceState));
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public final void handleSettingsArgs() {
        Intent intent = getActivity().getIntent();
        // Each section is passed to SectionHighlighter only when the activity was opened with the
        // ":settings:fragment_args_key" extra.
        if (intent!=null && intent.hasExtra(":settings:fragment_args_key")) {
            this.sections.forEach(new SectionHighlighter());
        }
    }

    /**
     * Commits the current selections. Each step runs only when its section field is set, and every
     * manager has previewMode set to false before it writes.
     */
    public final void applyIconChanges() {
        Context context = this.getContext();
        if (context != null) {
            if (context.getResources().getBoolean(R.bool.icon_back_dec_mask_enable)) {
                // Shape and back decoration are written together, and only when
                // icon_back_dec_mask_enable is on and both sections exist.
                if (this.shapeSection != null && this.backDecSection != null) {
                    IconBackManager applyShape = IconBackManager.getInstance(context);
                    int selectedTab = CustomizationPickerActivity.selectedTab;
                    applyShape.previewMode = false;
                    ArrayList shape = shapeSection.selectedOptions;
                    ConfigChangeHandler jsonBuilder = new ConfigChangeHandler(18);
                    applyShape.apply(shape, jsonBuilder);

                    IconDecorManager applyBackDec = IconDecorManager.getInstance(context);
                    applyBackDec.previewMode = false;
                    ArrayList backDec = backDecSection.selectedOptions;
                    DefaultCallback jsonBuilder2 = new DefaultCallback();
                    applyBackDec.apply(backDec, jsonBuilder2);
                }
            }

            if (maskSection != null) {
                TaskManager appliedMaskTwo = TaskManager.getInstance(context);
                appliedMaskTwo.previewMode = false;
                // The stroke option is stored as JSON in the "name" column through the content
                // resolver.
                String jsonMask = new Gson().toJson(maskSection.strokeOption);
                boolean pendingMask = appliedMaskTwo.previewMode;
                ObjectHelper objectHelper2 = appliedMaskTwo.store;
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", jsonMask);
                ContentResolver contentResolver = ((Context) objectHelper2.first).getContentResolver();
                // previewMode was set to false just above, so pendingMask is false here and the
                // "icon_stroke_name" URI is the one updated.
                String authority = pendingMask ? "icon_stroke_name_preview" : "icon_stroke_name";
                Uri uri = ((PreviewProvider) objectHelper2.second).getUri(authority);
                contentResolver.update(uri, contentValues, null, null);
            }

            // The first shadow option names the pack. "Default" is stored as an empty pack name
            // and any other name is stored as is; in both cases the preview key is emptied.
            if (shadowSection != null && !shadowSection.options.isEmpty()) {
                String pack = ((IconPack2Option) shadowSection.options.get(0)).name;
                if (!TextUtils.equals(pack, "Default")) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("theme_icon_pack_preview", "").putString("theme_icon_pack", pack).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("theme_icon_pack_preview", "").putString("theme_icon_pack", "").apply();
                }
                // The broadcast is limited to this app's package and carries the pack name,
                // including "Default", in extra_icon_pack; a success toast follows.
                Intent intent = new Intent("apply_icon_pack");
                intent.setPackage(context.getPackageName());
                intent.putExtra("extra_icon_pack", pack);
                context.sendBroadcast(intent);
                NotificationAccessUtils.makeToast(context, 0, "Apply success").show();
            }

            Context activity = this.getActivity();
            // ColorConfigWriter is a lazily created shared instance built from the application
            // context and its package name.
            if (ColorConfigWriter.instance == null) {
                Context context2 = activity.getApplicationContext();
                ColorOptionsProvider option = new ColorOptionsProvider(context2, context2.getPackageName());
                ContentResolver contentResolver2 = context2.getContentResolver();
                ColorConfigWriter.instance = new ColorConfigWriter(context2, option, contentResolver2);
            }
            ColorConfigWriter controller = ColorConfigWriter.instance;
            controller.previewMode = false;
            int selectedTab = CustomizationPickerActivity.selectedTab;
            // The mask selection goes to IconStrokeManager separately from the stroke JSON written
            // above.
            if (maskSection != null) {
                IconStrokeManager applyMask = IconStrokeManager.getInstance(context);
                applyMask.previewMode = false;
                ArrayList mask = maskSection.selectedOptions;
                ImageCodec jsonBuilder3 = new ImageCodec(21);
                applyMask.apply(mask, jsonBuilder3);
            }
            // Icon packs and colors are exclusive here: colors are written only when no icon pack
            // section exists, and on ColorConfigWriter's executor instead of the calling thread.
            if (iconPackSection != null) {
                IconPackManager applyPack = IconPackManager.getInstance(context);
                applyPack.previewMode = false;
                ArrayList iconList = iconPackSection.selectedPacks;
                CallbackHolder callback = new CallbackHolder(this, 19);
                applyPack.apply(iconList, callback);
            } else {
                if (colorSection != null) {
                    ArrayList colors = colorSection.selectedColors;
                    ColorApplyCallback callback2 = new ColorApplyCallback(this, 18);
                    ColorTaskRunnable write = new ColorTaskRunnable(controller, 0, colors, callback2);
                    ColorConfigWriter.executor.submit(write);
                }
            }
        }
    }

    /**
     * Applies the icon changes straight away when no recommended wallpaper is selected; otherwise
     * it builds a WallpaperSetter and shows the set-wallpaper dialog with a callback built from
     * it.
     */
    public final void setWallpaperDialog() {
        if (wallpaperRecommendSection == null || wallpaperRecommendSection.selectedWallpaper == null) {
            applyIconChanges();
        } else {
            Injector cache = NotificationAccessUtils.getInjector();
            Context activity3 = this.getActivity();
            RequestBuilder requestBuilder;
            // The shared RequestBuilder is created under the injector's lock, so concurrent
            // callers end up with one instance.
            synchronized (cache) {
                if (cache.requestBuilder == null) {
                    Context context = activity3.getApplicationContext();
                    cache.requestBuilder = new RequestBuilder(context);
                }
                requestBuilder = cache.requestBuilder;
            }
            WallpaperStore apply = cache.getWallpaperStore(this.getActivity());
            WallpaperSetter BL = new WallpaperSetter();
            BL.pendingOrientation = Optional.empty();
            BL.requestBuilder = requestBuilder;
            BL.wallpaperStore = apply;
            Activity activity = this.requireActivity();
            FragmentManager fragmentManager = this.getParentFragmentManager();
            com.bumptech.glide.o_2 callback = new com.bumptech.glide.o_2(9, this, BL);
            // pendingOrientation was just emptied, so this branch always runs: the current
            // requested orientation is saved in it before the activity's orientation is changed.
            if (!((Optional) BL.pendingOrientation).isPresent()) {
                // keep the current orientation while the wallpaper is being set
                BL.pendingOrientation = Optional.of(activity.getRequestedOrientation());
                activity.setRequestedOrientation(14);
            }
            com.android.billingclient.api.b XX = new com.android.billingclient.api.b(BL, 6, callback, activity);
            Injector cache2 =  NotificationAccessUtils.getInjector();
            if (cache2.statusChecker == null) {
                cache2.statusChecker = new LibraryHelper(19);
            }
            LibraryHelper instance = cache2.statusChecker;
            // getWallpaperInfo is non-null only when a live wallpaper is set.
            WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(activity).getWallpaperInfo();
            boolean hasLiveWallpaper = true;
            if (wallpaperInfo == null) {
                hasLiveWallpaper = false;
            }
            boolean defaultWallpaper = false;
            if (!hasLiveWallpaper) {
                instance.getClass();
                SystemWallpaperSource getter = NotificationAccessUtils.getInjector().getWallpaperSource(activity);
                boolean hasSystemWallpaper = true;
                // Only whether a system wallpaper file opens matters; the descriptor is closed at
                // once, and a failed close is logged without changing the result.
                ParcelFileDescriptor parcelFileDescriptor = getter.openWallpaperFile(1);
                if (parcelFileDescriptor == null) {
                    hasSystemWallpaper = false;
                }
                if (parcelFileDescriptor != null) {
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        Log.e("DefaultWallpaperStatusChecker", "Unable to close system wallpaper ParcelFileDescriptor", e);
                    }
                }
                defaultWallpaper = !hasSystemWallpaper;
            }
            WallpaperDialogFragment XX2 = new WallpaperDialogFragment();
            XX2.titleRes = R.string.set_wallpaper_dialog_message;
            XX2.callback = XX;
            boolean wallpaperInfoNotNull = hasLiveWallpaper;
            boolean defaultWallpaperNotNull = defaultWallpaper;
            // With a live wallpaper or no system wallpaper file, showHome is turned off and the
            // button visibility is refreshed before the dialog is shown.
            if (wallpaperInfoNotNull || defaultWallpaperNotNull) {
                XX2.showHome = false;
                XX2.updateButtonVisibility();
            }
            XX2.show(fragmentManager, "set_wallpaper_dialog");
        }
    }
}
