package com.gn8.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gn8.launcher.allapps.AllAppsContainerView;
import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.setting.SettingsActivity;

import java.util.ArrayList;

import app.model.AppInfo;

import launcher.launcher.note.R;

/**
 * The home screen activity: shows the workspace that LauncherModel loads and starts the app of
 * an icon that is tapped.
 */
public class Launcher extends AppCompatActivity implements LauncherModel.Callbacks, View.OnClickListener {

    /** What the launcher shows. */
    public enum State { WORKSPACE, APPS, OVERVIEW, WIDGETS }

    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public Workspace mWorkspace;
    public static State mState = State.WORKSPACE;
    public AllAppsContainerView mAppsView;
    private DragLayer mDragLayer;
    private View mOverviewPanel;
    private LauncherModel mModel;
    private LauncherAppWidgetHost mAppWidgetHost;
    private final Runnable mBuildLayersRunnable = new Launcher$1(0, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = State.WORKSPACE;
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
        mAppsView = findViewById(R.id.apps_view);
        mOverviewPanel = findViewById(R.id.overview_panel);
        findViewById(R.id.wallpaper_button).setOnClickListener(new Launcher$15(this));
        findViewById(R.id.settings_button).setOnClickListener(new Launcher$17(this));
        mAppWidgetHost = new LauncherAppWidgetHost(this);
        mAppWidgetHost.startListening();
        mModel = LauncherAppState.getInstance(this).getModel();
        mModel.initialize(this);
        mModel.startLoader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Workspace.mDoubleTapGestureOn = !"0".equals(
                LauncherPrefs.getStringCustomDefault(this, "pref_gesture_desktop_double_tap", "13"));
        mWorkspace.post(mBuildLayersRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAppWidgetHost.stopListening();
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
        mWorkspace.removeAllViews();
        for (int i = 0; i < orderedScreenIds.size(); i++) {
            CellLayout page = new CellLayout(this);
            page.setTag(orderedScreenIds.get(i));
            mWorkspace.addView(page);
        }
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> items) {
        for (ItemInfo item : items) {
            if (!(item instanceof ShortcutInfo)) continue;
            BubbleTextView icon = new BubbleTextView(this);
            icon.applyFromShortcutInfo((ShortcutInfo) item, false);
            icon.setOnClickListener(this);
            addInScreen(icon, item);
        }
    }

    @Override
    public void finishBindingItems() {
        mHandler.post(new Launcher$1(1, this));
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        mAppsView.setApps(apps);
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

    @Override
    public void onBackPressed() {
        if (mState != State.WORKSPACE) {
            showWorkspace(null, true);
        }
    }

    public void onClickWallpaperPicker(View v) {
        startActivitySafely(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), getString(R.string.chooser_wallpaper)));
    }

    public void onClickSettingsButton(View v) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    /** Adds an item's view on the page of its screen id, at its cell. */
    void addInScreen(View child, ItemInfo info) {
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
        if (tag instanceof ShortcutInfo) {
            startActivitySafely(((ShortcutInfo) tag).intent);
        } else if (tag instanceof AppInfo) {
            startActivitySafely(((AppInfo) tag).intent);
        }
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
        "com.gn8.launcher.widget.custom.SearchWidget",
        "com.gn8.launcher.widget.custom.FlipWidget",
        "com.gn8.launcher.widget.custom.SamsungClockWidget",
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
        hostView.setTag(info);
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
        if (mNeedRestart) {
            mNeedRestart = false;
            mModel.startLoader();
        }
    }

    // Part 3 widgets.

    /** The search bar widget's tap: the search screen. */
    public void onClickSearchWidget(View v) {
        startActivitySafely(new Intent().setClassName(this, "com.example.search.SearchActivity"));
    }
}
