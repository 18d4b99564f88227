package com.gn8.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.gn8.launcher.allapps.AllAppsContainerView;
import com.gn8.launcher.folder.Folder;
import com.gn8.launcher.folder.FolderIcon;
import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.setting.SettingsActivity;
import com.gn8.launcher.slidingmenu.lib.app.SlidingFragmentActivity;
import com.gn8.launcher.util.HomeListener;
import com.welrovan.editlib.EditInfoActivity;

import java.util.ArrayList;

import app.model.AppInfo;

import launcher.launcher.note.R;

/**
 * The home screen activity: shows the workspace that LauncherModel loads and starts the app of
 * an icon that is tapped. A sliding menu lies behind it, closed again by the Home key.
 */
public class Launcher extends SlidingFragmentActivity implements LauncherModel.Callbacks, View.OnClickListener,
        View.OnLongClickListener {

    /** Told when the launcher comes back to the front. */
    public interface OnResumeCallback {
        void onLauncherResume();
    }

    /** What the launcher shows. */
    public enum State { WORKSPACE, APPS, OVERVIEW, WIDGETS }

    /** How often the user has turned the launcher's prompt dialog away. */
    private static int sDismissCount;

    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public Workspace mWorkspace;
    /** The dock under the workspace. */
    public Hotseat mHotseat;
    public static State mState = State.WORKSPACE;
    public AllAppsContainerView mAppsView;
    DragLayer mDragLayer;
    /** The launcher's content view, under the sliding menu. */
    View mLauncherView;
    /** Apps loaded while the launcher was paused, bound once it resumes. */
    ArrayList<AppInfo> mTmpAppsList;
    private boolean mPaused = true;
    public DragController mDragController;
    private DropTargetBar mDropTargetBar;
    private Folder mOpenFolder;
    private final ArrayList<OnResumeCallback> mOnResumeCallbacks = new ArrayList<>();
    private View mOverviewPanel;
    private LauncherModel mModel;
    private LauncherAppWidgetHost mAppWidgetHost;
    private final Runnable mBuildLayersRunnable = new Launcher$1(0, this);
    private final Launcher$47 mReceiver = new Launcher$47(this);
    private HomeListener mHomeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = State.WORKSPACE;
        setContentView(R.layout.launcher);
        setBehindContentView(R.layout.sliding_menu_frame);
        getSlidingMenu().setOnOpenListener(findViewById(R.id.sidebar_container));
        mHomeListener = new HomeListener(this);
        mHomeListener.setOnHomePressedListener(new Launcher$48(this));
        mHomeListener.startWatch();
        mDragLayer = findViewById(R.id.drag_layer);
        mLauncherView = mDragLayer;
        mWorkspace = findViewById(R.id.workspace);
        mAppsView = findViewById(R.id.apps_view);
        mOverviewPanel = findViewById(R.id.overview_panel);
        mDragController = new DragController(this);
        mDragLayer.setup(mDragController);
        mWorkspace.setup(mDragController);
        mHotseat = findViewById(R.id.hotseat);
        mHotseat.setup(mDragController);
        mHotseat.applyDockSettings();
        mDropTargetBar = findViewById(R.id.drop_target_bar);
        mDropTargetBar.setup(mDragController);
        findViewById(R.id.wallpaper_button).setOnClickListener(new Launcher$15(this));
        findViewById(R.id.settings_button).setOnClickListener(new Launcher$17(this));
        mAppWidgetHost = new LauncherAppWidgetHost(this);
        mAppWidgetHost.startListening();
        IntentFilter filter = new IntentFilter("_editinfo_action");
        filter.addAction("launcher.launcher.note.action_register_content_observer");
        filter.addAction("launcher.launcher.note.action_register_notification_listener");
        filter.addAction("quick_setting_destroy");
        filter.addAction("action_change_desktop_darker_overlay_opacity");
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        if (LauncherPrefs.getBooleanCustomDefault(this, "pref_desktop_darker_overlay_enable", false)) {
            applyDarkerOverlay(this);
        }
        mModel = LauncherAppState.getInstance(this).getModel();
        mModel.initialize(this);
        mModel.startLoader();
        mBillingManager = new app.billing.BillingManager(this, new LauncherBillingListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        // Gesture action 1 hid the home screen while the hidden apps showed.
        if (mDragLayer.getVisibility() == View.INVISIBLE) mDragLayer.setVisibility(View.VISIBLE);
        if (mTmpAppsList != null) {
            mHandler.post(new Launcher$2(3, this));
        }
        getSlidingMenu().setSlidingEnabled(LauncherPrefs.getBooleanCustomDefault(this, "pref_desktop_enable_side_bar", true));
        Workspace.mDoubleTapGestureOn = !"0".equals(
                LauncherPrefs.getStringCustomDefault(this, "pref_gesture_desktop_double_tap", "13"));
        mWorkspace.post(mBuildLayersRunnable);
        if (!mOnResumeCallbacks.isEmpty()) {
            ArrayList<OnResumeCallback> callbacks = new ArrayList<>(mOnResumeCallbacks);
            mOnResumeCallbacks.clear();
            for (OnResumeCallback callback : callbacks) {
                callback.onLauncherResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
    }

    public void addOnResumeCallback(OnResumeCallback callback) {
        mOnResumeCallbacks.add(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LauncherAnimUtils.onDestroyActivity();
        unregisterReceiver(mReceiver);
        mHomeListener.stopWatch();
        mAppWidgetHost.stopListening();
        mBillingManager.endConnection();
    }

    static int getDismissCount() {
        return sDismissCount;
    }

    static void setDismissCount(int count) {
        sDismissCount = count;
    }

    /** Dims the home screen by the darker overlay's opacity, a percentage from the settings. */
    static void applyDarkerOverlay(Launcher launcher) {
        int opacity = Integer.parseInt(LauncherPrefs.getStringCustomDefault(launcher, "pref_desktop_darker_overlay_opacity",
                Integer.toString(launcher.getResources().getInteger(R.integer.darker_overlay_default_opacity))));
        ((LinearLayout) launcher.findViewById(R.id.darker_overlay)).setBackgroundColor(Color.argb(opacity * 255 / 100, 0, 0, 0));
    }

    /** Gives the drawer's app of component the label and icon the user chose, or its own back. */
    void resetComponentNameAppInfo(ComponentName component, Bitmap bitmap, String title) {
        for (AppInfo app : mAppsView.mApps.getApps()) {
            if (component.equals(app.componentName)) {
                app.title = title;
                app.icon = new FastBitmapDrawable(Utilities.resampleIconBitmap(this, bitmap));
            }
        }
    }

    /** Opens the editor of an app's icon and label; it answers with the _editinfo_action broadcast. */
    void startEditInfoActivity(ShortcutInfo info) {
        startActivitySafely(new Intent(this, EditInfoActivity.class)
                .putExtra("icon_id", info.id)
                .putExtra("icon_title", String.valueOf(info.title))
                .putExtra("icon_bitmap", info.iconBitmap)
                .putExtra("component_name", info.intent.getComponent()));
    }

    /** The view that takes focus back once the home screen is bound. */
    static View getFocusView(Launcher launcher) {
        return launcher.mWorkspace;
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    @Override
    public void bindScreens(ArrayList<Long> orderedScreenIds) {
        mWorkspace.clearDropTargets();
        mWorkspace.removeAllViews();
        mHotseat.removeAllViews();
        for (int i = 0; i < orderedScreenIds.size(); i++) {
            CellLayout page = new CellLayout(this);
            page.setTag(orderedScreenIds.get(i));
            mWorkspace.addView(page);
        }
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> items) {
        for (ItemInfo item : items) {
            if (item instanceof FolderInfo) {
                addInScreen(new FolderIcon(this, (FolderInfo) item), item);
                continue;
            }
            if (!(item instanceof ShortcutInfo)) continue;
            BubbleTextView icon = new BubbleTextView(this);
            icon.applyFromShortcutInfo((ShortcutInfo) item, false);
            icon.setOnClickListener(this);
            icon.setOnLongClickListener(this);
            addInScreen(icon, item);
        }
    }

    @Override
    public void finishBindingItems() {
        mHandler.post(new Launcher$1(1, this));
        mHandler.post(new Launcher$2(1, this));
    }

    /** Shows the apps in the drawer; while the launcher is paused they wait for it to resume. */
    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        if (mPaused) {
            mTmpAppsList = apps;
            return;
        }
        mAppsView.setApps(apps);
    }

    /** Hides the status bar over the home screen. */
    void hideNotificationBar() {
        WindowCompat.getInsetsController(getWindow(), mLauncherView).hide(WindowInsetsCompat.Type.statusBars());
    }

    public static Runnable exitSpringLoadedDragModeRunnable(Launcher launcher) {
        return new Launcher$2(2, launcher);
    }

    /** Back to the home screen after a drag that began in the drawer, once delay ms have passed. */
    void exitSpringLoadedDragModeDelayed(int delay, Runnable onCompleteRunnable, boolean successfulDrop) {
        mHandler.postDelayed(() -> showWorkspace(onCompleteRunnable, successfulDrop), delay);
    }

    /** Opens the app drawer. */
    public void showAppsView(boolean animated, boolean updatePredictedApps) {
        showWorkspace(null, false);
        mState = State.APPS;
        mAppsView.setVisibility(View.VISIBLE);
    }

    /** Shrinks the home screen and shows the overview panel's buttons under it. */
    public void showOverviewMode(boolean animated) {
        showWorkspace(null, false);
        mState = State.OVERVIEW;
        mOverviewPanel.setVisibility(View.VISIBLE);
        mWorkspace.animate().scaleX(0.8f).scaleY(0.8f).setDuration(animated ? 300 : 0);
    }

    /** Back to the plain home screen, then runs onCompleteRunnable. */
    public void showWorkspace(Runnable onCompleteRunnable, boolean animated) {
        mState = State.WORKSPACE;
        mAppsView.setVisibility(View.GONE);
        mOverviewPanel.setVisibility(View.GONE);
        if (mWidgetsView != null) mWidgetsView.setVisibility(View.GONE);
        mWorkspace.animate().scaleX(1f).scaleY(1f).setDuration(animated ? 300 : 0);
        if (onCompleteRunnable != null) {
            onCompleteRunnable.run();
        }
    }

    /** Opens the folder over the home screen; one folder is open at a time. */
    public void openFolder(Folder folder) {
        closeFolder();
        mOpenFolder = folder;
        folder.open();
    }

    public void closeFolder() {
        if (mOpenFolder != null) {
            mOpenFolder.close();
            mOpenFolder = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (mOpenFolder != null) {
            closeFolder();
            return;
        }
        if (mState != State.WORKSPACE) {
            showWorkspace(null, true);
        }
    }

    public void onClickWallpaperPicker(View v) {
        startActivitySafely(new Intent(Intent.ACTION_SET_WALLPAPER).setClass(this, com.android.wallpaperpicker.WallpaperPickerActivity.class));
    }

    public void onClickSettingsButton(View v) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    /** Adds an item's view on the page of its screen id, at its cell. */
    void addInScreen(View child, ItemInfo info) {
        if (info.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
            mHotseat.addViewToCellLayout(child, -1, (int) info.id, new CellLayout.LayoutParams(info.cellX, 0, 1, 1));
            return;
        }
        for (int i = 0; i < mWorkspace.getChildCount(); i++) {
            CellLayout page = (CellLayout) mWorkspace.getChildAt(i);
            if (Long.valueOf(info.screenId).equals(page.getTag())) {
                page.addViewToCellLayout(child, -1, (int) info.id,
                        new CellLayout.LayoutParams(info.cellX, info.cellY, info.spanX, info.spanY));
                return;
            }
        }
    }

    /** Takes an item's view off the home screen, and its row out of the database when asked. */
    public void removeItem(View v, ItemInfo info, boolean deleteFromDb) {
        ((ViewGroup) v.getParent()).removeView(v);
        if (deleteFromDb) {
            getContentResolver().delete(LauncherSettings.Favorites.CONTENT_URI,
                    LauncherSettings.Favorites._ID + "=?", new String[] {Long.toString(info.id)});
        }
    }

    /** Shows a widget on its cell, or its pending view while its provider is not installed. */
    public void bindAppWidget(LauncherAppWidgetInfo info) {
        if (info.isCustomWidget()) { bindCustomWidget(info); return; }
        View view;
        if (info.installProgress < 100 || getSystemService(android.appwidget.AppWidgetManager.class).getAppWidgetInfo(info.appWidgetId) == null) {
            view = new PendingAppWidgetHostView(this, info);
        } else {
            view = mAppWidgetHost.createView(this, info.appWidgetId,
                    getSystemService(android.appwidget.AppWidgetManager.class).getAppWidgetInfo(info.appWidgetId));
            view.setTag(info);
        }
        addInScreen(view, info);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof FolderInfo) {
            ((FolderInfo) tag).listeners.stream().filter(new FolderPredicate()).findFirst()
                    .ifPresent(folder -> openFolder((Folder) folder));
        } else if (tag instanceof ShortcutInfo || tag instanceof AppInfo) {
            Intent intent = tag instanceof ShortcutInfo ? ((ShortcutInfo) tag).intent : ((AppInfo) tag).intent;
            // Each app started from the launcher counts toward the drawer's most used apps.
            if (startActivitySafely(intent) && intent.getComponent() != null) {
                result.ResultBase.submit(new app.dispatch.DispatchRunnable(15,
                        app.favorite.FavoriteDbHelper.getInstance(this), intent.getComponent()), null);
            }
        }
    }

    /** A long-pressed item on the plain home screen, or an app in the drawer, starts a drag. */
    @Override
    public boolean onLongClick(View v) {
        if (mState == State.APPS && v.getTag() instanceof AppInfo && !mDragController.isDragging()) {
            mAppsView.startDrag(v);
            return true;
        }
        if (mState != State.WORKSPACE || mDragController.isDragging() || !(v.getTag() instanceof ItemInfo)) {
            return false;
        }
        if (v.getParent() == mHotseat && mHotseat.isLocked()) {
            return false;
        }
        mWorkspace.startDrag(v);
        return true;
    }

    boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public void startVoice() {
        startActivitySafely(new Intent(RecognizerIntent.ACTION_WEB_SEARCH).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // Widgets on the home screen: the launcher's own widgets, their tray and their host views.

    /** The launcher's own widgets, by descriptor class; the tray lists each that this build holds. */
    static final String[] CUSTOM_WIDGETS = {
        "com.gn8.launcher.widget.custom.DigitalClockWidget",
        "com.gn8.launcher.widget.custom.ComposeClockWeatherWidget",
        "com.gn8.launcher.widget.custom.ParallaxWeatherWidget",
        "com.gn8.launcher.widget.custom.ParallaxWallpaperDisplayWidget",
        "com.gn8.launcher.widget.custom.SearchWidget",
        "com.gn8.launcher.widget.custom.FlipWidget",
        "com.gn8.launcher.widget.custom.SamsungClockWidget",
        "com.gn8.launcher.widget.custom.ComposeWidget",
        "com.gn8.launcher.widget.custom.freestyle.FreeStyleWidget",
        "com.gn8.launcher.widget.custom.freestyle.FreeStyle4x1Widget",
    };

    /** The widgets tray. */
    public View mWidgetsView;
    public ArrayList<CustomAppWidget> mAllWidgets = new ArrayList<>();
    /** The widget being placed, until its drop finishes. */
    LauncherAppWidgetInfo mPendingAddInfo;

    /** The descriptor a custom widget's provider names, or null when this build does not hold it. */
    static CustomAppWidget getCustomWidget(android.content.ComponentName provider) {
        try {
            return (CustomAppWidget) Class.forName(provider.getClassName()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    /** Inflates a custom widget's layout into its host view, as the host view's child 0. */
    void bindCustomWidget(LauncherAppWidgetInfo info) {
        CustomAppWidget widget = getCustomWidget(info.providerName);
        if (widget == null) return;
        LauncherAppWidgetHostView hostView = new LauncherAppWidgetHostView(this);
        android.view.LayoutInflater.from(this).inflate(widget.getWidgetLayout(), hostView);
        com.gn8.launcher.setting.SearchStyleActivity.applyStyle(hostView);
        hostView.setTag(info);
        hostView.setOnLongClickListener(this);
        addInScreen(hostView, info);
    }

    /** The overview panel's widgets button. */
    public void onClickAddWidgetButton(View v) {
        showWidgetsView();
    }

    /** Opens the widgets tray over the home screen. */
    public void showWidgetsView() {
        showWorkspace(null, false);
        if (mWidgetsView == null) {
            mWidgetsView = getLayoutInflater().inflate(R.layout.widgets_view, mDragLayer, false);
            mDragLayer.addView(mWidgetsView);
            mAllWidgets.clear();
            for (String name : CUSTOM_WIDGETS) {
                CustomAppWidget widget = getCustomWidget(new android.content.ComponentName(this, name));
                if (widget != null) mAllWidgets.add(widget);
                // The flip clock's other sizes, 4x1 and 4x2, after its 2x2.
                if (widget instanceof com.gn8.launcher.widget.custom.FlipWidget) {
                    mAllWidgets.add(new com.gn8.launcher.widget.custom.FlipWidget(this, com.gn8.launcher.widget.custom.FlipWidget.SIZE_MEDIUM));
                    mAllWidgets.add(new com.gn8.launcher.widget.custom.FlipWidget(this, com.gn8.launcher.widget.custom.FlipWidget.SIZE_LARGE));
                }
            }
            bindAllWidgets(mAllWidgets);
        }
        mState = State.WIDGETS;
        mWidgetsView.setVisibility(View.VISIBLE);
    }

    /** Lists each widget in the tray: its preview, label and size; a tap places it. */
    public void bindAllWidgets(ArrayList<CustomAppWidget> widgets) {
        ViewGroup list = mWidgetsView.findViewById(R.id.widgets_list);
        list.removeAllViews();
        for (CustomAppWidget widget : widgets) {
            View cell = getLayoutInflater().inflate(R.layout.widget_cell, list, false);
            ((android.widget.ImageView) cell.findViewById(R.id.widget_preview)).setImageResource(widget.getPreviewImage());
            ((android.widget.TextView) cell.findViewById(R.id.widget_name)).setText(widget.getLabel());
            ((android.widget.TextView) cell.findViewById(R.id.widget_dims)).setText(
                    getString(R.string.widget_dims_format, widget.getSpanX(), widget.getSpanY()));
            cell.setTag(widget);
            cell.setOnClickListener(v -> addCustomWidget((CustomAppWidget) v.getTag()));
            list.addView(cell);
        }
    }

    /** Places a widget from the tray on the first free span of its size, stores it and shows it. */
    void addCustomWidget(CustomAppWidget widget) {
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(new android.content.ComponentName(this, widget.getClass()),
                LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET);
        info.spanX = widget.getSpanX();
        info.spanY = widget.getSpanY();
        info.minSpanX = widget.getMinSpanX();
        info.minSpanY = widget.getMinSpanY();
        info.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
        mPendingAddInfo = info;
        boolean placed = findFreeSpan(info);
        if (placed) {
            android.content.ContentValues values = new android.content.ContentValues();
            info.onAddToDatabase(values);
            android.net.Uri uri = getContentResolver().insert(LauncherSettings.Favorites.CONTENT_URI, values);
            info.id = Long.parseLong(uri.getLastPathSegment());
            bindAppWidget(info);
        } else {
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
        }
        mHandler.post(new Launcher$29(this, placed, null));
    }

    /** The app chooser of a free-style widget's empty slot (request 4001): the picked apps fill the widget. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4001 && resultCode == RESULT_OK && data != null && com.midelor.freestyle.FreeStyleWidgetView.pendingView != null) {
            com.midelor.freestyle.FreeStyleWidgetView.pendingView.onAppsPicked(data);
        }
    }

    /** Sets info's screen and cell to the first place, page by page and row by row, where its span is free. */
    boolean findFreeSpan(LauncherAppWidgetInfo info) {
        for (int i = 0; i < mWorkspace.getChildCount(); i++) {
            CellLayout page = (CellLayout) mWorkspace.getChildAt(i);
            boolean[][] occupied = new boolean[page.mCountX][page.mCountY];
            for (int j = 0; j < page.getChildCount(); j++) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) page.getChildAt(j).getLayoutParams();
                for (int x = lp.cellX; x < lp.cellX + lp.cellHSpan && x < page.mCountX; x++) {
                    for (int y = lp.cellY; y < lp.cellY + lp.cellVSpan && y < page.mCountY; y++) {
                        occupied[x][y] = true;
                    }
                }
            }
            for (int y = 0; y + info.spanY <= page.mCountY; y++) {
                for (int x = 0; x + info.spanX <= page.mCountX; x++) {
                    if (isFree(occupied, x, y, info.spanX, info.spanY)) {
                        info.screenId = (Long) page.getTag();
                        info.cellX = x;
                        info.cellY = y;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean isFree(boolean[][] occupied, int cellX, int cellY, int spanX, int spanY) {
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (occupied[x][y]) return false;
            }
        }
        return true;
    }

    /** A widget that found no place: back to the tray. */
    public void exitSpringLoadedDragMode() {
        showWidgetsView();
    }

    static void finishWidgetDrop(Launcher launcher) {
        launcher.mPendingAddInfo = null;
    }
    /** Set when the icons' look changes (theme, icon shape, icon pack): the home screen reloads when it shows again. */
    public static boolean mNeedRestart;

    @Override
    protected void onRestart() {
        super.onRestart();
        mHotseat.applyDockSettings();
        if (mNeedRestart) {
            mNeedRestart = false;
            LauncherAppState.getInstance(this).getIconCache().clear();
            mModel.startLoader();
        }
    }

    // Part 3 widgets.

    /** The search bar widget's tap: the search screen. */
    public void onClickSearchWidget(View v) {
        startActivitySafely(new Intent().setClassName(this, "com.example.search.SearchActivity"));
    }

    // Prime: the purchase screen and what the billing listener found.

    /** Whether the user bought Prime, as the launcher's billing listener last found it. */
    public boolean mIsPrimeUser;

    /** The overview panel's Prime button: opens the purchase screen. */
    public void onClickPrimeButton(View v) {
        new WorkspacePrimeClickListener(mWorkspace).onClick(v);
    }

    // Widgets that resize themselves find the launcher through their context.

    /** The launcher that context is, or wraps; null when it is some other context. */
    public static Launcher getLauncher(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Launcher) {
                return (Launcher) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The overview panel's home page button: back to the default screen. */
    public void onClickHomePageButton(View v) {
        mWorkspace.moveToDefaultScreen(true);
    }

    /** A package dialog's confirm button: the package's page in the app store. */
    static void onPackageDialogConfirmed(Launcher launcher, View v, String packageName) {
        launcher.startActivitySafely(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + packageName)));
    }

    public com.gn8.launcher.widget.custom.ComposeClockWeatherWidgetView customClockWeatherWidgetView;
    public final androidx.activity.result.ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest> imageSinglePick =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), new PhotoPickCallback(this));

    // Start-up: once the home screen is created, the Prime flag, then the ads' set-up.

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHandler.post(new LauncherInitTask(0, this));
    }

    /** The start's deferred part (LauncherInitTask 0): the Prime flag, then the ad SDK's set-up on a background thread. */
    public static void runDeferred(Launcher launcher) {
        new LauncherPrimeTask(1, launcher).run();
        new LauncherPrimeTask(0, launcher).run();
    }

    // The overview panel's theme button and the home screen's long-pressed widgets.

    /** The overview panel's theme button: the theme store, on its THEME tab. */
    public void onClickThemeButton(View v) {
        new Launcher$14(0, this).onClick(v);
    }

    /** The blurred home screen under a long-pressed widget's quick actions; null while none shows. */
    com.midelor.blur.util.LauncherRootBlurView mBlurView;

    /** Lays a blurred picture of the home screen over it (drawn small, then stretched back). */
    void blurWorkspace() {
        if (mBlurView != null || mDragLayer.getWidth() == 0) return;
        Bitmap shot = Bitmap.createBitmap(mDragLayer.getWidth(), mDragLayer.getHeight(), Bitmap.Config.ARGB_8888);
        mDragLayer.draw(new android.graphics.Canvas(shot));
        mBlurView = new com.midelor.blur.util.LauncherRootBlurView(this);
        mBlurView.blurBitmap = Bitmap.createScaledBitmap(shot, Math.max(1, shot.getWidth() / 16), Math.max(1, shot.getHeight() / 16), true);
        mBlurView.setBackground(new android.graphics.drawable.BitmapDrawable(getResources(), mBlurView.blurBitmap));
        mDragLayer.addView(mBlurView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Fades the blurred home screen out; BlurViewRemoveListener takes it off at the end. */
    public void removeBlurWorkspace() {
        if (mBlurView == null) return;
        mBlurView.animate().alpha(0f).setDuration(200).setListener(new BlurViewRemoveListener(this, mBlurView));
        mBlurView = null;
    }

    // Badges: the notification listener reports the apps whose counts changed.

    /** Redraws the badges of the apps in updatedBadges, on the home screen and in the drawer. */
    public void updateIconBadges(java.util.Set<com.gn8.launcher.util.PackageUserKey> updatedBadges) {
        mHandler.post(new Launcher$19(this, updatedBadges));
    }

    /** Writes the launcher's items back to the database. */
    public com.gn8.launcher.model.ModelWriter getModelWriter() {
        return new com.gn8.launcher.model.ModelWriter(this);
    }

    // An applied theme: the store's apply broadcast (themedata.ThemeApplyReceiver) posts it here and
    // ThemeChangeObserver takes it in, also while the home screen is hidden, so it reloads when shown.
    public final androidx.lifecycle.MutableLiveData<themedata.ThemeInfo> appliedTheme = new androidx.lifecycle.MutableLiveData<>();

    {
        appliedTheme.observeForever(new ThemeChangeObserver(this));
    }

    // Prime: the launcher's own billing client; the purchases it finds set mIsPrimeUser.

    /** Created on start with a LauncherBillingListener; once connected, it queries the user's purchases. */
    public app.billing.BillingManager mBillingManager;
}
