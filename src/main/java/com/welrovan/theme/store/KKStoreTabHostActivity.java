/*
 * Hosts a three-page store of theme, wallpaper and mine pages in a ViewPager2 with swiping turned
 * off, so pages change only through setCurrentItem and the KKStoreTabCheckListener attached to the
 * bottom RadioGroup. onCreate resolves external storage paths into static fields shared with
 * LauncherUtils and WallpaperStore, darkens the status-bar icons through the first window
 * mechanism that succeeds, and hands the tab and child index from the intent to StorePagerAdapter
 * as page arguments. It then styles each tab icon and checks the tab named by EXTRA_TAB_STRING;
 * startTabHost builds the intent that carries these extras. At runtime, focus changes are
 * broadcast within the app, activity results are passed to every fragment, and onDestroy may end
 * the process when it is not the main package process.
 */
package com.welrovan.theme.store;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.h_2;
import com.midelor.ToolbarActivity;
import com.umeng.analytics.MobclickAgent;

import config.AppConfig;

import helper.ResultUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import launcher.launcher.note.R;

import pager.StorePagerAdapter;

import app.theme.ui.KKStoreTabCheckListener;
import app.theme.ui.ProcessKiller;

import themeutil.ThemeUtils;

import app.flags.UiUtils;

import launcher.utils.LauncherUtils;

import app.base.WallpaperStore;

public class KKStoreTabHostActivity extends ToolbarActivity {

    public ViewPager2 viewPager;
    /**
     * This field is static. It stays null or empty when no storage directory is found, and
     * onCreate reports that case with a toast.
     */
    public static String externalStoragePath;
    public StorePagerAdapter pagerAdapter;
    public ActivityResultLauncher<PickVisualMediaRequest> mediaPickerLauncher;
    public RadioGroup tabGroup;
    public boolean isWinnerBuild;
    public String tabTarget;

    public static boolean showDarkStatusBar = false;
    public ViewGroup rootView;
    public float tabIconScale;

    /**
     * Prefers the app-specific external files directory and falls back to the shared external
     * storage root. Either path sets themesDir under it and wallpaperDir under themesDir. When
     * both are null, all three static paths keep their earlier values.
     */
    public static void initStoragePaths(ContextWrapper wrapper) {
        File extDir = wrapper.getExternalFilesDir(null);
        if (extDir != null) {
            externalStoragePath = extDir.getPath();
            LauncherUtils.themesDir = externalStoragePath + "/.ThemePlay/";
            WallpaperStore.wallpaperDir = LauncherUtils.themesDir + "/wallpaper/";
        } else {
            File storage = Environment.getExternalStorageDirectory();
            if (storage != null) {
                externalStoragePath = storage.getPath();
                LauncherUtils.themesDir = externalStoragePath + "/.ThemePlay/";
                WallpaperStore.wallpaperDir = LauncherUtils.themesDir + "/wallpaper/";
            }
        }
    }

    /**
     * Places the drawable as a square top compound icon of iconSize pixels. When newApiAvailable
     * is false, an empty StateListDrawable replaces the radio indicator.
     */
    public static void styleTabButton(RadioButton tabButton, Drawable drawable, int iconSize) {
        drawable.setBounds(0, 0, iconSize, iconSize);
        tabButton.setCompoundDrawablePadding(0);
        tabButton.setCompoundDrawables(null, drawable, null, null);
        if (!UiUtils.newApiAvailable) {
            tabButton.setButtonDrawable(new StateListDrawable());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Paired with AppConfig.onDestroyActivity in onDestroy.
        AppConfig.onCreateActivity(this);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        this.setContentView(R.layout.kkstore_main_activity_new);
        rootView = findViewById(R.id.root_view);
        // Paths must be resolved here, before the emptiness check that follows.
        initStoragePaths(this);
        if (TextUtils.isEmpty(externalStoragePath)) {
            ResultUtils.makeToast(this, Toast.LENGTH_LONG, "SD card no ready, please check").show();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        if (window != null)
            window.setBackgroundDrawable(null);
        // success records whether a vendor mechanism applied, so that later fallbacks are skipped.
        boolean success = false;
        // MIUI: dark status bar icons
        Window window1 = getWindow();
        if (window1 != null) {
            Class clazz = window1.getClass();
            try {
                int tranceFlag = 0;
                // The flag class, field and setter are looked up by reflection. A missing one, or
                // any failure, lands in the empty catch and leaves success false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                tranceFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(window1, tranceFlag, tranceFlag);
                // After the vendor flag is set, the window draws its own bar background and drops
                // translucency so the light-status-bar flag takes effect.
                window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window1.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window1.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                success = true;
            } catch (Exception e) {
            }
        }

        // Meizu: dark status bar icons
        if (!success) {
            Window window2 = getWindow();
            if (window2 != null) {
                try {
                    WindowManager.LayoutParams layoutParams = window2.getAttributes();
                    // Both fields are private, so they are opened with setAccessible. The
                    // dark-icon bit is ORed into the existing flags, and setAttributes applies the
                    // changed parameters to the window.
                    Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(layoutParams);
                    meizuFlags.setInt(layoutParams, value | bit);
                    window2.setAttributes(layoutParams);
                    success = true;
                } catch (Exception ignored) {
                }
            }
        }

        //modify android 6.0 dark icon
        if (!success && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Standard fallback on API 23 and up: a light status bar with the layout extending
            // under it.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (getIntent() != null) {
            boolean showDialog = getIntent().getBooleanExtra("show_dialog_key", false);
        }
        // For this package name, all three tabs use the alternate selector drawables and the
        // text-color lists parsed from XML instead of tinting.
        this.isWinnerBuild = "com.winner.launcher".equals(getPackageName());
        this.tabTarget = getIntent().getStringExtra("EXTRA_TAB_STRING");
        // The child index defaults to 0 and is passed as EXTRA_CURRENT_THEME for the THEME and
        // WALLPAPER targets. The MINE target always gets 1.
        int checkCurrentItemIndex = getIntent().getIntExtra("EXTRA_TAB_CHILD_STRING", 0);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setUserInputEnabled(false);
        pagerAdapter = new StorePagerAdapter(this);
        // Only the argument field for the requested tab is set; the other pages receive none.
        if (TextUtils.equals("THEME", tabTarget)) {
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_CURRENT_THEME", checkCurrentItemIndex);
            pagerAdapter.themeArgs  = bundle;
        }
        if (TextUtils.equals("WALLPAPER", tabTarget)) {
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_CURRENT_THEME", checkCurrentItemIndex);
            pagerAdapter.wallpaperArgs  = bundle;
        }
        if (TextUtils.equals("MINE", tabTarget)) {
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_CURRENT_THEME", 1);
            pagerAdapter.mineArgs  = bundle;
        }
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps every page of the three-page adapter in memory around the current
        // one.
        viewPager.setOffscreenPageLimit(2);

        tabGroup = (RadioGroup) findViewById(R.id.radio_group);
        tabGroup.setOnCheckedChangeListener(new KKStoreTabCheckListener(this));
        getBottomMarginViews().add(tabGroup);

        Resources res = getResources();
        float iconSizePx = res.getDimension(R.dimen.app_icon_size_new);
        float largeIconSizePx = res.getDimension(R.dimen.app_icon_size_large_new);
        ThemeUtils.dpToPx(this, 2.0F);
        // The scale shrinks each icon from the large size to the normal one. For example, 48 px
        // over 64 px gives 0.75, so a 64 px selector is drawn at 48 px.
        this.tabIconScale = iconSizePx / largeIconSizePx;

        RadioButton radioButton = (RadioButton) findViewById(R.id.theme_tab);
        Drawable themeTabSelector = res.getDrawable(R.drawable.theme_theme_tab_selector);
        // The parser is closed in finally. A parse failure leaves the button's existing text
        // color.
        if (this.isWinnerBuild) {
            themeTabSelector = res.getDrawable(R.drawable.theme_theme_tab_selector_winner);
            XmlResourceParser xml = getResources().getXml(R.drawable.theme_theme_tab_textcolor_selector_winner);
            try {
                ColorStateList colorStateList = ColorStateList.createFromXml(getResources(), xml);
                radioButton.setTextColor(colorStateList);
            } catch (Exception e) {
            } finally {
                xml.close();
            }
        } else {
            tintTabDrawable((StateListDrawable) themeTabSelector);
        }
        // The icon side is the selector's minimum width times the scale, truncated to int.
        styleTabButton(radioButton, themeTabSelector, (int) (themeTabSelector.getMinimumWidth() * tabIconScale));

        radioButton = (RadioButton) findViewById(R.id.wallpaper_tab);
        Drawable wallpaperTabSelector = res.getDrawable(R.drawable.theme_wallpaper_tab_selector);
        if (this.isWinnerBuild) {
            wallpaperTabSelector = res.getDrawable(R.drawable.theme_wallpaper_tab_selector_winner);
            XmlResourceParser xml = getResources().getXml(R.drawable.theme_theme_tab_textcolor_selector_winner);
            try {
                ColorStateList colorStateList = ColorStateList.createFromXml(getResources(), xml);
                radioButton.setTextColor(colorStateList);
            } catch (Exception e) {
            } finally {
                xml.close();
            }
        } else {
            tintTabDrawable((StateListDrawable) wallpaperTabSelector);
        }
        styleTabButton(radioButton, wallpaperTabSelector, (int) (wallpaperTabSelector.getMinimumWidth() * tabIconScale));

        radioButton = (RadioButton) findViewById(R.id.mine_tab);
        Drawable minePhoneTabSelector = res.getDrawable(R.drawable.theme_mine_tab_selector);
        if (this.isWinnerBuild) {
            minePhoneTabSelector = res.getDrawable(R.drawable.theme_mine_tab_selector_winner);
            XmlResourceParser xml = getResources().getXml(R.drawable.theme_theme_tab_textcolor_selector_winner);
            try {
                ColorStateList colorStateList = ColorStateList.createFromXml(getResources(), xml);
                radioButton.setTextColor(colorStateList);
            } catch (Exception e) {
            } finally {
                xml.close();
            }
        } else {
            tintTabDrawable((StateListDrawable) minePhoneTabSelector);
        }
        styleTabButton(radioButton, minePhoneTabSelector, (int) (minePhoneTabSelector.getMinimumWidth() * tabIconScale));


        // WALLPAPER maps to page 1, THEME to page 0, and any other non-null value to the mine page
        // 2. A null target opens page 0. Passing false jumps without animation.
        if (tabTarget != null) {
            if (TextUtils.equals(tabTarget, "WALLPAPER")) {
                tabGroup.check(R.id.wallpaper_tab);
                viewPager.setCurrentItem(1, false);
            } else if (TextUtils.equals(tabTarget, "THEME")) {
                tabGroup.check(R.id.theme_tab);
                viewPager.setCurrentItem(0, false);
            } else {
                tabGroup.check(R.id.mine_tab);
                viewPager.setCurrentItem(2, false);
            }
        } else {
            tabGroup.check(R.id.theme_tab);
            viewPager.setCurrentItem(0, false);
        }

        // Registered in onCreate, because activity-result launchers must be registered before the
        // activity reaches STARTED.
        mediaPickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                new androidx.constraintlayout.core.state.a_2(this, 9));
    }

    @Override
    public final void setupWindowInsets(View contentView, boolean isFullScreen) {
        // Insets are always applied to rootView instead of the view passed in, so the layout root
        // receives the padding.
        super.setupWindowInsets(rootView, isFullScreen);
    }

    /**
     * With useDrawableHelpers, the drawables returned by h_2.g and h_2.s are tinted the primary
     * color and the one from h_2.v the unselected color. Otherwise, getStateDrawable is reached by
     * reflection and state entries 0 and 1 are both tinted primary. SRC_IN keeps each icon's alpha
     * and replaces its color; a reflection failure leaves the icons untinted.
     */
    public final void tintTabDrawable(StateListDrawable tabDrawable) {
        int colorPrimary = getResources().getColor(R.color.theme_color_primary);
        if (ThemeUtils.useDrawableHelpers) {
            Drawable drawableEnabled = h_2.g(tabDrawable);
            if (drawableEnabled != null) {
                drawableEnabled.setColorFilter(new PorterDuffColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN));
            }
            Drawable drawableDisabled = h_2.s(tabDrawable);
            if (drawableDisabled != null) {
                drawableDisabled.setColorFilter(new PorterDuffColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN));
            }
            try {
                Drawable drawableFocused = h_2.v(tabDrawable);
                if (drawableFocused != null) {
                    int colorUnselected = getResources().getColor(R.color.theme_text_unselected_color);
                    drawableFocused.setColorFilter(new PorterDuffColorFilter(colorUnselected, PorterDuff.Mode.SRC_IN));
                }
            } catch (Exception e) {
            }
            return;
        }
        try {
            Method getStateDrawable = StateListDrawable.class.getMethod("getStateDrawable", int.class);
            getStateDrawable.setAccessible(true);
            Object drawableEnabled = getStateDrawable.invoke(tabDrawable, 0);
            if (drawableEnabled instanceof Drawable) {
                ((Drawable) drawableEnabled).setColorFilter(new PorterDuffColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN));
            }
            Object drawableDisabled = getStateDrawable.invoke(tabDrawable, 1);
            if (drawableDisabled instanceof Drawable) {
                ((Drawable) drawableDisabled).setColorFilter(new PorterDuffColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN));
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
        }
    }

    /**
     * Starting from a non-activity context without NEW_TASK throws, so the retry adds
     * FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags already set. A null tabId sends no tab
     * extra, which opens the theme tab.
     */
    public static void startTabHost(Context context, String tabId, boolean showDialog) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        // show_dialog_key is read back by onCreate from the intent.
        intent.putExtra("show_dialog_key", showDialog);
        if (tabId != null) {
            intent.putExtra("EXTRA_TAB_STRING", tabId);
        }
        try {
            context.startActivity(intent);

        } catch (Exception e) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The action is the package name plus a fixed suffix, so a package a.b gives
        // a.b_ACTION_FOCUS_STATE. setPackage limits delivery to receivers in this app.
        Intent intent = new Intent(getPackageName() + "_ACTION_FOCUS_STATE");
        intent.putExtra("has_focus", hasFocus);
        intent.setPackage(getApplication().getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppConfig.onDestroyActivity(this);
        // Finds this process's name by matching its pid among the running processes. It stays null
        // when the list is null or has no match.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> process = manager.getRunningAppProcesses();
        String processName = null;
        if (process != null) {
            for (ActivityManager.RunningAppProcessInfo info : process) {
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        }
        // A name that differs from the package name, including null, means a secondary process. A
        // ProcessKiller is then posted to run after 200 ms, or killProcess runs at once when there
        // is no decor view. The main package process is left running.
        if (!TextUtils.equals(processName, this.getPackageName())) {
            View decor = this.getWindow() == null ? null : this.getWindow().getDecorView();
            if (decor != null) {
                decor.postDelayed(new ProcessKiller(), 200);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The analytics session is paused and resumed together with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /** The pages start their pickers from this activity; each result goes on to the pages. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each attached fragment receives every result, so each fragment has to ignore request
        // codes it did not issue.
        for (androidx.fragment.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
