/*
 * Shows a detail screen for one theme handed over in the launching intent, with its name, like
 * count and preview pictures, and lets the user apply or uninstall that theme. onCreate reads the
 * serialized ThemeInfo and reconciles the like count against the theme's own count. It then
 * derives preview sizes from the screen height and builds the preview through addPicItem followed
 * by loadPreview. onGlobalLayout repeats the size calculation and reapplies the preview aspect
 * ratio, but only once layoutReady is set. onClick applies a downloaded theme by storing its
 * identity through ThemeConfig, sending app-local apply and accent broadcasts and submitting a
 * wallpaper task, or posts ThemeApplyTask2 after 100 ms for a theme not yet downloaded; delete
 * sends an uninstall broadcast and closes. The fields are public, and this activity is passed to
 * every task and callback it creates.
 */
package com.welrovan.theme.store;

import config.AppConfig;

import app.base.WallpaperStore;

import app.callbacks.CallbackHolder;

import themeutil.ProgressDialog2;

import themeutil.ThemeUtils;

import drawable.PlaceholderDrawable;

import app.flags.UiUtils;

import app.launcher.picker.ClickHandler;

import app.launcher.picker.DeferredActionTask;

import registry.ThemeRegistry;

import result.ResultBase;

import app.settings.AppSettingsUtils;

import app.theme.TypedDelegate;

import model.ThemeInfo;

import ui.PreviewTarget;

import app.theme.ui.ThemeApplyTask;

import app.theme.ui.ThemeApplyTask2;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.v_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.midelor.ToolbarActivity;
import com.welrovan.theme.ThemeConfig;

import color.ThemeCache;

import launcher.launcher.note.R;

import launcher.utils.LauncherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeApplyActivity extends ToolbarActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Theme being shown, deserialized from the "theme_data" extra; onClick sets its applied flag
     * before the same object is put back into the apply broadcast.
     */
    public ThemeInfo themeData;
    /**
     * Derived from the screen height, not its width: screen height minus 74 dp and 48 dp, minus
     * the navigation bar height on tablet layouts; onCreate and onGlobalLayout use the same
     * formula.
     */
    public int contentWidth;
    /**
     * 0.42 of contentWidth for tall previews and 0.52 for wide ones; loadPreview sizes every
     * downloaded picture from it.
     */
    public int picHeight;
    /**
     * Three slots filled from the preview list starting at its second entry; a slot stays null
     * when the list is short or its entry is empty.
     */
    public String[] picUrls;
    public RelativeLayout titleLayout;
    public TextView titleText;
    public LinearLayout picContainer;
    public TextView nameText;
    public ImageView loveIcon;
    public TextView likeNumText;
    public Button downloadButton;
    public View finishIcon;
    /**
     * Index received in the "position" extra (default 0) and echoed back unchanged in the apply,
     * ThemeApplyTask2 and uninstall paths.
     */
    public int position;
    public LinearLayout likeLayout;
    public boolean isApplying = false;
    /**
     * Like count after onCreate has checked the stored value against the theme's own count; this
     * is the number displayed.
     */
    public int likeCount;
    /**
     * Set only when an apply starts; dismissDialogAndToast acts only when it is non-null.
     */
    public ProgressDialog2 applyDialog;
    /**
     * Whether the theme is marked as liked, read with the same key choice (name or package) that
     * is used for the count.
     */
    public boolean liked;
    public ImageView deleteIcon;
    public FrameLayout contentFrame;
    public View picItemView;
    /**
     * onGlobalLayout resizes only while this is true and previewImage exists; the field is public
     * and starts false.
     */
    public boolean layoutReady = false;
    /**
     * Single main preview view inflated by addPicItem; loadPreview fills it from previewUrl or a
     * bundled drawable, and onGlobalLayout updates its ratio.
     */
    public ImageView previewImage;
    /**
     * Receives the window insets in place of whatever view the base class passes, and is the
     * target handed to WallpaperStore.applyBlur for bundled previews.
     */
    public RelativeLayout downloadRoot;
    /**
     * True when the theme has a non-empty tall picture list; it selects 9:19 over 9:16, 0.42 over
     * 0.52 and 2.1667 over 1.7778 in every size calculation.
     */
    public boolean tallPreview = false;

    /**
     * Builds the screen in a fixed order. Global config and WallpaperStore come first, then the
     * views, the theme from the intent, the like state, the sizes, and only then the preview,
     * because addPicItem and loadPreview read tallPreview, picHeight and picUrls set earlier.
     * Listeners and the layout observer are registered last. The "theme_data" extra is required:
     * without it themeData is null and the first name lookup throws.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A screen height of zero means AppConfig has not been initialized yet; contentWidth below
        // is computed from this value.
        if (AppConfig.screenHeight == 0) {
            AppConfig.init(getApplicationContext());
        }

        WallpaperStore.init();
        super.onCreate(savedInstanceState);
        UiUtils.enableFullscreen(getWindow());
        UiUtils.enableShortEdges(getWindow());

        setContentView(R.layout.theme_apply_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        titleLayout = (RelativeLayout) findViewById(R.id.wallpaper_each_category_title);
        titleText = (TextView) findViewById(R.id.wallpaper_each_category_title_text);
        picContainer = (LinearLayout) findViewById(R.id.theme_pic_container);
        nameText = (TextView) findViewById(R.id.theme_name);
        loveIcon = (ImageView) findViewById(R.id.ic_love);
        likeNumText = (TextView) findViewById(R.id.theme_like_num);
        downloadButton = (Button) findViewById(R.id.theme_download_button);
        finishIcon = findViewById(R.id.finish_icon);
        likeLayout = (LinearLayout) findViewById(R.id.theme_like);
        downloadRoot = (RelativeLayout) findViewById(R.id.download_root);
        deleteIcon = (ImageView) findViewById(R.id.delete);

        // Adds the title bar and the bottom container to the lists the base class returns for top
        // and bottom padding.
        getTopPaddingViews().add(titleLayout);
        View ObserverView = findViewById(R.id.bottom_container);

        getBottomPaddingViews().add(ObserverView);
        Map<String, ThemeInfo> stringThemeInfoMap = new HashMap<>();
        List<String> packageNames = new ArrayList<>();
        PackageManager packageManager = getPackageManager();

        Intent intent = getIntent();
        themeData = (ThemeInfo) intent.getSerializableExtra("theme_data");
        position = intent.getIntExtra("position", 0);
        int iconColor = intent.getIntExtra("theme_icon_bg_color", -9122305);
        titleText.setText(themeData.name);
        nameText.setText(themeData.name);
        // Always three slots, so the loop below can store at most three URLs and later loops see a
        // fixed length.
        picUrls = new String[3];
        // The delete icon appears for any theme packaged outside this app; onClick also ignores
        // delete for this app's own package. INVISIBLE rather than GONE keeps the icon's space in
        // the layout.
        if (!TextUtils.equals(getPackageName(), themeData.packageName)) {
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            deleteIcon.setVisibility(View.INVISIBLE);
        }

        List<String> theme_pic_arr;
        // The tall list wins whenever it is non-empty; either list is copied into a new ArrayList,
        // so reading it here never changes themeData.
        if (AppSettingsUtils.isNotEmpty(themeData.picUrlsTall)) {
            theme_pic_arr = new ArrayList<>(themeData.picUrlsTall);
            tallPreview = true;
        } else {
            theme_pic_arr = new ArrayList<>(themeData.picUrlsWide);
            tallPreview = false;
        }

        // Entry 0 is skipped and slot i takes entry i+1. A five-entry list fills slots 0-2 from
        // entries 1-3 and ignores entry 4; a two-entry list fills only slot 0; with one entry or
        // none the bound size()-1 is at most 0 and nothing is copied.
        for (int i = 0; i < 3 && i < theme_pic_arr.size() - 1; i++) {
            if (!TextUtils.isEmpty(theme_pic_arr.get(i + 1))) {
                picUrls[i] = theme_pic_arr.get(i + 1);
            }
        }

        int tmpLikeNum;
        // A non-null likeKey selects the name-keyed count and liked flag; otherwise both are read
        // by package name. The same choice decides which key is written back below.
        if (themeData.likeKey != null) {
            tmpLikeNum = ThemeConfig.getThemeLikeNum(this, themeData.likeCountByName, themeData.name);
            likeCount = tmpLikeNum;

            liked = ThemeConfig.getThemeIsLike(this, themeData.name);
        } else {
            tmpLikeNum = ThemeConfig.getThemeLikeNum(this, themeData.likeCountByPkg, themeData.packageName);
            likeCount = tmpLikeNum;

            liked = ThemeConfig.getThemeIsLike(this, themeData.packageName);
        }

        // Reset the stored like count when it is out of range of the theme's own count
        if (themeData.likeKey != null) {

            // The stored count is kept only when it equals the theme's count or exceeds it by
            // exactly one; anything else is replaced and saved. With a theme count of 120, a
            // stored 121 stays, while 125 (difference 5) or 118 (difference -2) becomes 120.
            if (likeCount - themeData.likeCountByName > 1 || (likeCount - themeData.likeCountByName) < 0) {

                tmpLikeNum = themeData.likeCountByName;
                likeCount = tmpLikeNum;

                ThemeConfig.setThemeLikeNum(this, tmpLikeNum, themeData.name);
            }

        } else {
            // Same range check for package-keyed themes, comparing against likeCountByPkg and
            // saving under the package name.
            if (likeCount - themeData.likeCountByPkg > 1 || (likeCount - themeData.likeCountByPkg) < 0) {

                tmpLikeNum = themeData.likeCountByPkg;
                likeCount = tmpLikeNum;

                ThemeConfig.setThemeLikeNum(this, tmpLikeNum, themeData.packageName);
            }

        }

        likeNumText.setText("" + likeCount);
        // Package-keyed themes with a negative count hide the number entirely; name-keyed themes
        // always show it.
        if (themeData.likeKey == null) {
            if (themeData.likeCountByPkg >= 0) {
                likeNumText.setVisibility(View.VISIBLE);
            } else {
                likeNumText.setVisibility(View.GONE);
            }
        } else {
            likeNumText.setVisibility(View.VISIBLE);
        }

        // Copying the flag onto themeData makes it part of the object later put into the apply
        // broadcast's "theme_data" extra.
        themeData.liked = liked;
        if (liked) {
            loveIcon.setImageResource(R.drawable.ic_love_selected);
        } else {
            loveIcon.setImageResource(R.drawable.ic_love);
        }

        // Taps on the like area go to ClickHandler, built with this activity, not to onClick.
        likeLayout.setOnClickListener(new ClickHandler(this, 8));

        // With a 2340 px screen height at density 3, 74 dp is 222 px and 48 dp is 144 px, giving
        // 1974; a tablet layout with a 126 px navigation bar gives 1848 instead.
        if (ThemeUtils.isTabletLayout(getWindowManager())) {
            contentWidth = AppConfig.screenHeight - ThemeUtils.dpToPx(this, 74.0F) - ThemeUtils.dpToPx(this, 48.0F) - WallpaperStore.getNavigationBarHeight();
        } else {
            contentWidth = AppConfig.screenHeight - ThemeUtils.dpToPx(this, 74.0F) - ThemeUtils.dpToPx(this, 48.0F);
        }

        // Continuing the 1974 example: a tall preview gets (int)(1974*0.42) = 829, and a wide one
        // gets (int)(1974*0.52) = 1026.
        if (tallPreview) {
            picHeight = (int) (contentWidth * 0.42);
        } else {
            picHeight = (int) (contentWidth * 0.52);
        }

        // A failure while building the preview is printed and swallowed, so the click listeners
        // and the layout observer below are still registered.
        try {
            addPicItem();
            loadPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }

        finishIcon.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        // android.R.id.content is the activity's content root; the posted DeferredActionTask runs
        // from the message queue after onCreate returns. The layout listener added here is removed
        // in onDestroy.
        contentFrame = (FrameLayout) findViewById(android.R.id.content);
        contentFrame.post(new DeferredActionTask(this, 16));
        contentFrame.getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    /**
     * Dispatches by view id: the finish icon closes, the download button applies, and delete
     * broadcasts an uninstall. Any other id has no effect.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.finish_icon) {
            finish();
            return;
        }

        if (view.getId() == R.id.theme_download_button) {

            // Captured before any asynchronous work so the posted or broadcast index is the value
            // held now.
            int fileNameIndex = position;
            // An already applied theme only shows the success toast; no dialog is created and no
            // stored state changes.
            if (themeData.applied) {
                String message = getString(R.string.theme_apply_suc_tips);

                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

            } else {

                // Shown before any work starts. On this path only dismissDialogAndToast closes it,
                // and only when no wallpaper source is found.
                ProgressDialog2 progressDialog = new ProgressDialog2(this, R.style.ThemeApplyDialog, R.layout.theme_applying_dialog);
                applyDialog = progressDialog;
                String string = getString(R.string.applying_theme);
                progressDialog.setMessage(string);

                progressDialog.show();

                int themeResId;
                // A downloaded theme is persisted by package and name, and applied is set before
                // the broadcast so the ThemeInfo sent in the intent already carries it.
                if (themeData.downloaded) {
                    ThemeConfig.setThemePackageName(this, themeData.packageName);
                    ThemeConfig.setThemeFileName(this, themeData.name);

                    ThemeConfig.setPrefHadChangeTheme(this);
                    themeData.applied = true;

                    String actionName = themeData.name;
                    // The action is this app's package name plus a suffix, and setPackage limits
                    // delivery to receivers inside this app. The accent broadcast below follows
                    // the same pattern.
                    String actionPkg = getPackageName() + ".ACTION_APPLY_THEME";
                    Intent intent = new Intent(actionPkg);

                    intent.putExtra("EXTRA_THEME_FILE_NAME", actionName);
                    intent.putExtra("EXTRA_THEME_PKG", themeData.packageName);
                    intent.putExtra("EXTRA_THEME_NAME", themeData.name);

                    intent.putExtra("theme_data", themeData);
                    intent.putExtra("position", fileNameIndex);

                    intent.setPackage(getPackageName());

                    sendBroadcast(intent);

                    ThemeRegistry.register(themeData);
                    ThemeCache.put(this, LauncherUtils.themesDir, themeData.name);

                    Intent accentIntent = new Intent(getPackageName() + ".ACTION_UPDATE_ACCENT");
                    accentIntent.putExtra("EXTRA_THEME_PKG", themeData.packageName);
                    accentIntent.setPackage(getPackageName());
                    sendBroadcast(accentIntent);

                    // The trimmed name is used only for file paths, while preferences and extras
                    // use the untrimmed name: " Ocean " gives themesDir + "Ocean/wallpaper.png".
                    // themesDir is joined with no separator added, so it must already end with
                    // one.
                    String name = themeData.name.trim();
                    StringBuilder builderPng = new StringBuilder();
                    builderPng.append(LauncherUtils.themesDir);
                    builderPng.append(name);
                    builderPng.append("/wallpaper.png");
                    String pngFilePath = builderPng.toString();

                    StringBuilder builderJpg = new StringBuilder();
                    builderJpg.append(LauncherUtils.themesDir);
                    builderJpg.append(name);
                    builderJpg.append("/wallpaper.jpg");
                    String jpgFilePath = builderJpg.toString();

                    // Wallpaper sources are tried in order: a positive themeResId goes to
                    // ThemeApplyTask with the constant 1, then wallpaper.jpg, then wallpaper.png,
                    // each submitted through ResultBase. Each submit returns at once and leaves
                    // the dialog showing.
                    int themeResId2 = themeData.themeResId;
                    themeResId = 1;
                    if (themeResId2 > 0) {

                        ResultBase.submit(new ThemeApplyTask(this, themeResId2, themeResId), new TypedDelegate(this, 25));
                        return;
                    }

                    // The jpg check runs first, so when both files exist the png is never used.
                    if (LauncherUtils.fileExists(jpgFilePath)) {

                        ResultBase.submit(new v_2(this, 5, jpgFilePath, false), new CallbackHolder(this, 21));
                        return;
                    }

                    if (LauncherUtils.fileExists(pngFilePath)) {
                        ResultBase.submit(new v_2(this, 5, pngFilePath, false), new CallbackHolder(this, 21));
                        return;
                    }

                    // Reached only with no resource id and neither file present; the dialog is
                    // closed and the success toast still appears.
                    dismissDialogAndToast();

                } else {
                    // A theme that is not downloaded is handed to ThemeApplyTask2 with the
                    // position, posted 100 ms later on the decor view's handler; the dialog stays
                    // open.
                    Window window = getWindow();
                    View decorView = window.getDecorView();
                    Handler handler = decorView.getHandler();
                    handler.postDelayed(new ThemeApplyTask2(this, fileNameIndex), 100L);
                }
            }
            return;
        }
        // Deleting this app's own package is ignored, matching the icon visibility rule in
        // onCreate. Otherwise an app-local "uninstall_theme" broadcast carries position, package
        // and name, and the screen closes at once.
        if (view.getId() == R.id.delete) {
            String packageName = themeData.packageName;
            String name = themeData.name;
            String packageName2 = getPackageName();
            if (TextUtils.equals(packageName2, packageName)) {
                return;
            }

            Intent intent2 = new Intent("uninstall_theme");
            intent2.putExtra("uninstall_position", position);
            intent2.putExtra("uninstall_pkg", packageName);
            intent2.putExtra("uninstall_name", name);

            intent2.setPackage(getPackageName());
            sendBroadcast(intent2);
            finish();
        }
    }

    /**
     * Removes the global layout listener registered at the end of onCreate, so no further layout
     * passes call back into this activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        contentFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Called on every layout pass. When gated open, it recomputes contentWidth and picHeight with
     * the onCreate formula and reapplies the ratio to previewImage only. Downloaded pictures
     * already added keep the sizes they were given when created.
     */
    @Override
    public final void onGlobalLayout() {
        if (layoutReady && previewImage != null) {
            if (ThemeUtils.isTabletLayout(getWindowManager())) {
                contentWidth = AppConfig.screenHeight - ThemeUtils.dpToPx(this, 74.0F) -
                        ThemeUtils.dpToPx(this, 48.0F) - WallpaperStore.getNavigationBarHeight();
            } else {
                contentWidth = AppConfig.screenHeight - ThemeUtils.dpToPx(this, 74.0F)
                        - ThemeUtils.dpToPx(this, 48.0F);
            }
            if (tallPreview) {
                picHeight = (int) (contentWidth * 0.42);
            } else {
                picHeight = (int) (contentWidth * 0.52);
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) previewImage.getLayoutParams();
            layoutParams.dimensionRatio = tallPreview ? "9:19" : "9:16";
            previewImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Ignores the view passed in and applies the base class inset handling to downloadRoot,
     * forwarding ageGateBlock unchanged.
     */
    @Override
    public final void setupWindowInsets(View view, boolean ageGateBlock) {
        super.setupWindowInsets(downloadRoot, ageGateBlock);
    }

    /**
     * The toast depends on a dialog having been created. A failing dismiss is ignored, so the
     * toast still shows.
     */
    public final void dismissDialogAndToast() {
        if (applyDialog != null) {
            try {
                applyDialog.dismiss();
            } catch (Exception e) {
            }
            Toast.makeText(this, R.string.theme_apply_suc_tips, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inflates the main preview item and adds it to the container with -1 (MATCH_PARENT) for both
     * dimensions. dimensionRatio is width:height, so a 900 px wide view becomes 1900 px tall for
     * "9:19" or 1600 px for "9:16".
     */
    public final void addPicItem() {
        picItemView = View.inflate(this, R.layout.theme_download_theme_pic_item, null);
        previewImage = (ImageView) picItemView.findViewById(R.id.theme_pic);

        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) previewImage.getLayoutParams();

        p.dimensionRatio = tallPreview ? "9:19" : "9:16";
        previewImage.setLayoutParams(p);

        picContainer.addView(picItemView, new LinearLayout.LayoutParams(-1, -1));

    }

    /**
     * Chooses one of three ways to fill the preview. A non-empty previewUrl is loaded first.
     * Otherwise a package not in the long list below goes to the downloaded pictures when it is
     * null or contains "launcher". Any package in the list, or any non-null package without
     * "launcher" such as "a.b.c", goes to the bundled drawable branch. There, an unmatched name
     * leaves resId at -1 and previewImage gets no image from this method.
     */
    public final void loadPreview() {
        // The URL is loaded by Glide into previewImage through PreviewTarget at HIGH priority,
        // with a PlaceholderDrawable shown until it arrives.
        if (!TextUtils.isEmpty(themeData.previewUrl)) {
            RequestBuilder mRequest = Glide.with(this).load(themeData.previewUrl).placeholder(new PlaceholderDrawable(this));
            ((RequestBuilder) mRequest.priority(Priority.HIGH)).into(new PreviewTarget(this, previewImage));
        } else if (!(TextUtils.equals("com.oro.launcher.Native", themeData.packageName) ||
                TextUtils.equals("com.oro.launcher.o", themeData.packageName) ||
                TextUtils.equals("com.oro.launcher.o.round", themeData.packageName) ||
                TextUtils.equals("com.oro.launcher.o.teardrop", themeData.packageName) ||
                TextUtils.equals("com.oro.launcher.o.s8", themeData.packageName) ||
                TextUtils.equals("com.oro.launcher.o.s8_no_unity", themeData.packageName) ||
                TextUtils.equals("com.oro.launcher.o.ios", themeData.packageName) ||
                TextUtils.equals("com.oro.launcher.o.square", themeData.packageName) ||
                TextUtils.equals("com.oro.launcher.color_theme", themeData.packageName) ||
                TextUtils.equals("launcher.pie.launcher.AndroidP", themeData.packageName) ||
                TextUtils.equals("launcher.pie.launcher.Native", themeData.packageName) ||
                TextUtils.equals("launcher.pie.launcher.Android_ROUND", themeData.packageName) ||
                TextUtils.equals("launcher.mi.launcher.v2.AndroidP", themeData.packageName) ||
                TextUtils.equals("launcher.mi.launcher.v2.Native", themeData.packageName) ||
                TextUtils.equals("launcher.mi.launcher.v2.Android_ROUND", themeData.packageName) ||
                TextUtils.equals("launcher.mi.launcher.v2.Mi10", themeData.packageName) ||
                TextUtils.equals("launcher.mi.launcher.v2.Mi10_UNBOUNDED", themeData.packageName) ||
                TextUtils.equals(getPackageName() + ".love_biz", themeData.packageName) ||
                TextUtils.equals(getPackageName() + ".love_simple", themeData.packageName) ||
                TextUtils.equals(getPackageName() + ".love_color", themeData.packageName) ||
                TextUtils.equals(getPackageName() + ".love_lux", themeData.packageName) ||
                TextUtils.equals(getPackageName() + ".galaxy_star", themeData.packageName) ||
                TextUtils.equals(getPackageName() + ".xz_aries", themeData.packageName) ||
                TextUtils.equals(themeData.packageName, getPackageName() + ".galaxy") ||
                TextUtils.equals(themeData.packageName, "launcher.mi.launcher.v2.Mi10_UNBOUNDED") ||
                TextUtils.equals(themeData.packageName, "launcher.note10.launcher.Android_ROUND") ||
                TextUtils.equals(themeData.packageName, "launcher.note10.launcher.Native") ||
                TextUtils.equals(themeData.packageName, "launcher.note10.launcher.galaxy") ||
                TextUtils.equals(themeData.packageName, "launcher.d3d.launcher.3dLive") ||
                TextUtils.equals(themeData.packageName, "launcher.d3d.launcher.Native") ||
                TextUtils.equals(themeData.packageName, "launcher.d3d.effect.launcher.3dLive") ||
                TextUtils.equals(themeData.packageName, "launcher.d3d.effect.launcher.Native") ||
                TextUtils.equals(themeData.packageName, getPackageName() + ".sy") ||
                TextUtils.equals(themeData.packageName, getPackageName() + ".n4d") ||
                TextUtils.equals(themeData.packageName, getPackageName() + ".gn8") ||
                TextUtils.equals(themeData.packageName, getPackageName() + ".animal_bold_line") ||
                TextUtils.equals(themeData.packageName, getPackageName() + ".Native") ||
                TextUtils.equals(themeData.packageName, getPackageName() + ".cube_3d_theme") ||
                TextUtils.equals(themeData.packageName, getPackageName() + ".3dLive") ||
                TextUtils.equals(themeData.packageName, "theme_winner") ||
                TextUtils.equals(themeData.packageName, "com.oro.launcher.o.emui") ||
                TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_native") ||
                TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_circle") ||
                TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_ios") ||
                TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_samsung") ||
                TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_gradient_samsung_1") ||
                TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_gradient_samsung_2") ||
                TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_gradient_samsung_3") ||
                TextUtils.equals(themeData.packageName, "com.welrovan.theme.internal_13") ||
                TextUtils.equals(themeData.packageName, "com.welrovan.theme.wallpaper_adapter") ||
                TextUtils.equals(themeData.packageName, "com.welrovan.theme.wallpaper_adapter_custom") ||
                (themeData.packageName != null && !themeData.packageName.contains("launcher")))) {
            // Themes without a bundled preview show their downloaded preview pictures
            for (int i = 0; i < picUrls.length; i++) {
                // An item is inflated for each of the three slots, whether or not onCreate found a
                // URL for it.
                String url = picUrls[i];
                // Each picture has its own try, so one failing item does not stop the remaining
                // ones from being added.
                try {
                    View picItemView = View.inflate(this, R.layout.theme_download_theme_pic_item, null);
                    ImageView picView = (ImageView) picItemView.findViewById(R.id.theme_pic);

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) picView.getLayoutParams();
                    // Width is picHeight plus 14 dp. Tall example at density 3 with picHeight 829:
                    // width 871, height (int)(829*2.1667) = 1796 plus 120 = 1916. Wide example
                    // with picHeight 1026: width 1068, height 1824 plus 120 = 1944.
                    layoutParams.width = picHeight + ThemeUtils.dpToPx(this, 14.0F);
                    if (tallPreview) {
                        layoutParams.height = (int) (picHeight * 2.1667) + ThemeUtils.dpToPx(this, 40.0F);
                    } else {
                        layoutParams.height = (int) (picHeight * 1.7778) + ThemeUtils.dpToPx(this, 40.0F);
                    }
                    picView.setLayoutParams(layoutParams);

                    // Glide is bound to this activity's lifecycle, while the placeholder is built
                    // with the application context.
                    Glide.with(this).load(url).placeholder(new PlaceholderDrawable(getApplicationContext())).into(picView);
                    // These items are added after the main preview item from addPicItem, so they
                    // follow it in the container.
                    picContainer.addView(picItemView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // FIT_XY stretches the bundled drawable to the view's bounds without keeping its
                // aspect ratio.
                previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
                // -1 means no package matched. A matched name that is absent from resources makes
                // getIdentifier return 0; getDrawable then throws, and the catch below leaves the
                // preview empty.
                int resId = -1;
                // packageName cannot be null here: null fails every test in the branch condition
                // and takes the downloaded-pictures path, so this string switch never receives it.
                // Several packages share one drawable, for example every Native variant uses
                // theme_preview_native.
                switch (themeData.packageName) {
                    case "com.oro.launcher.Native":
                        resId = getResources().getIdentifier("theme_preview_native", "drawable", getPackageName());
                        break;
                    case "com.oro.launcher.o":
                        resId = getResources().getIdentifier("theme_preview_android_o", "drawable", getPackageName());
                        break;
                    case "com.oro.launcher.o.round":
                        resId = getResources().getIdentifier("theme_preview_android_o_round", "drawable", getPackageName());
                        break;
                    case "com.oro.launcher.o.teardrop":
                        resId = getResources().getIdentifier("theme_preview_android_o_teardrop", "drawable", getPackageName());
                        break;
                    case "com.oro.launcher.o.square":
                        resId = getResources().getIdentifier("theme_preview_android_square", "drawable", getPackageName());
                        break;
                    case "com.oro.launcher.o.s8":
                        resId = getResources().getIdentifier("theme_preview_android_s8", "drawable", getPackageName());
                        break;
                    case "com.oro.launcher.o.s8_no_unity":
                        resId = getResources().getIdentifier("theme_preview_android_s8_no_unity", "drawable", getPackageName());
                        break;
                    case "com.oro.launcher.o.ios":
                        resId = getResources().getIdentifier("theme_preview_android_ios", "drawable", getPackageName());
                        break;
                    case "launcher.pie.launcher.Native":
                        resId = getResources().getIdentifier("theme_preview_native", "drawable", getPackageName());
                        break;
                    case "launcher.pie.launcher.AndroidP":
                        resId = getResources().getIdentifier("theme_preview_android_p", "drawable", getPackageName());
                        break;
                    case "launcher.pie.launcher.Android_ROUND":
                        resId = getResources().getIdentifier("theme_preview_android_o_round", "drawable", getPackageName());
                        break;
                    case "launcher.mi.launcher.v2.Native":
                        resId = getResources().getIdentifier("theme_preview_native", "drawable", getPackageName());
                        break;
                    case "launcher.mi.launcher.v2.AndroidP":
                        resId = getResources().getIdentifier("theme_preview_android_p", "drawable", getPackageName());
                        break;
                    case "launcher.mi.launcher.v2.Android_ROUND":
                        resId = getResources().getIdentifier("theme_preview_android_o_round", "drawable", getPackageName());
                        break;
                    case "launcher.mi.launcher.v2.Mi10":
                        resId = getResources().getIdentifier("theme_preview_mi10", "drawable", getPackageName());
                        break;
                    case "launcher.mi.launcher.v2.Mi10_UNBOUNDED":
                        resId = getResources().getIdentifier("theme_preview_mi10_unbounded", "drawable", getPackageName());
                        break;
                    case "launcher.note10.launcher.Native":
                        resId = getResources().getIdentifier("theme_preview_native", "drawable", getPackageName());
                        break;
                    case "launcher.note10.launcher.Android_ROUND":
                        resId = getResources().getIdentifier("theme_preview_android_o_round", "drawable", getPackageName());
                        break;
                    case "launcher.note10.launcher.galaxy":
                        resId = getResources().getIdentifier("theme_preview_galaxy", "drawable", getPackageName());
                        break;
                    case "launcher.d3d.launcher.3dLive":
                    case "launcher.d3d.effect.launcher.3dLive":
                        resId = getResources().getIdentifier("theme_preview_3d", "drawable", getPackageName());
                        break;
                    case "launcher.d3d.launcher.Native":
                    case "launcher.d3d.effect.launcher.Native":
                        resId = getResources().getIdentifier("theme_preview_native", "drawable", getPackageName());
                        break;
                    case "theme_winner":
                        resId = getResources().getIdentifier("theme_preview_winner", "drawable", getPackageName());
                        break;
                    case "com.oro.launcher.wallpaper_adapter_native":
                        resId = getResources().getIdentifier("theme_preview_android_wp_native_large", "drawable", getPackageName());
                        break;
                    case "com.oro.launcher.wallpaper_adapter_circle":
                        resId = getResources().getIdentifier("theme_preview_android_wp_circle_large", "drawable", getPackageName());
                        break;
                    case "com.oro.launcher.wallpaper_adapter_ios":
                        resId = getResources().getIdentifier("theme_preview_android_wp_ios_large", "drawable", getPackageName());
                        break;
                    case "com.oro.launcher.wallpaper_adapter_samsung":
                        resId = getResources().getIdentifier("theme_preview_android_wp_samsung_large", "drawable", getPackageName());
                        break;
                    case "com.oro.launcher.wallpaper_adapter_gradient_samsung_1":
                        resId = getResources().getIdentifier("theme_preview_android_wp_samsung_1_large", "drawable", getPackageName());
                        break;
                    case "com.oro.launcher.wallpaper_adapter_gradient_samsung_2":
                        resId = getResources().getIdentifier("theme_preview_android_wp_samsung_2_large", "drawable", getPackageName());
                        break;
                    case "com.oro.launcher.wallpaper_adapter_gradient_samsung_3":
                        resId = getResources().getIdentifier("theme_preview_android_wp_samsung_3_large", "drawable", getPackageName());
                        break;
                    case "com.welrovan.theme.parallax_theme":
                        resId = getResources().getIdentifier("theme_preview_android_parallax_large", "drawable", getPackageName());
                        break;
                    case "com.welrovan.theme.internal_13":
                        resId = getResources().getIdentifier("theme_preview_internal_13_large", "drawable", getPackageName());
                        break;
                    case "com.welrovan.theme.wallpaper_adapter_custom":
                        resId = getResources().getIdentifier("theme_preview_wallpaper_adapter_custom", "drawable", getPackageName());
                        break;
                    case "com.welrovan.theme.wallpaper_adapter":
                        resId = getResources().getIdentifier("theme_preview_wallpaper_adapter", "drawable", getPackageName());
                        // A guideName of theme_guide2, theme_guide3 or theme_guide4 replaces the
                        // base drawable with theme_preview_2, 3 or 4. Any other guide name, or
                        // none, keeps theme_preview_wallpaper_adapter.
                        if (themeData != null && themeData.guideName != null) {
                            int internalIdx;
                            String guideName = themeData.guideName;
                            switch (guideName) {
                                case "theme_guide2":
                                    internalIdx = 0;
                                    break;
                                case "theme_guide3":
                                    internalIdx = 1;
                                    break;
                                case "theme_guide4":
                                    internalIdx = 2;
                                    break;
                                default:
                                    internalIdx = -1;
                                    break;
                            }

                            switch (internalIdx) {
                                case 0:
                                    resId = getResources().getIdentifier("theme_preview_2", "drawable", getPackageName());
                                    break;
                                case 1:
                                    resId = getResources().getIdentifier("theme_preview_3", "drawable", getPackageName());
                                    break;
                                case 2:
                                    resId = getResources().getIdentifier("theme_preview_4", "drawable", getPackageName());
                                    break;
                            }
                        }
                        break;
                }

                // Names built from getPackageName() cannot be switch case labels, which must be
                // constants, so they are matched in this chain after the switch. For an app
                // package "p.q", the theme "p.q.sy" resolves to theme_preview_sy.
                if (TextUtils.equals("com.oro.launcher.o.emui", themeData.packageName)) {
                    resId = getResources().getIdentifier("theme_preview_android_emui", "drawable", getPackageName());
                } else if (TextUtils.equals(getPackageName() + ".Native", themeData.packageName)) {
                    resId = getResources().getIdentifier("theme_preview_native", "drawable", getPackageName());
                } else if (TextUtils.equals(getPackageName() + ".sy", themeData.packageName)) {
                    resId = getResources().getIdentifier("theme_preview_sy", "drawable", getPackageName());
                } else if (TextUtils.equals(getPackageName() + ".n4d", themeData.packageName)) {
                    resId = getResources().getIdentifier("theme_preview_4d", "drawable", getPackageName());
                } else if (TextUtils.equals(getPackageName() + ".gn8", themeData.packageName)) {
                    resId = getResources().getIdentifier("theme_preview_gn8", "drawable", getPackageName());
                } else if (TextUtils.equals(getPackageName() + ".animal_bold_line", themeData.packageName)) {
                    resId = getResources().getIdentifier("theme_preview_animal", "drawable", getPackageName());
                } else if (TextUtils.equals(getPackageName() + ".love_biz", themeData.packageName)) {
                    resId = getResources().getIdentifier("theme_preview_love_biz", "drawable", getPackageName());
                } else if (TextUtils.equals(getPackageName() + ".love_simple", themeData.packageName)) {
                    resId = getResources().getIdentifier("theme_preview_love_simple", "drawable", getPackageName());
                } else if (TextUtils.equals(getPackageName() + ".love_color", themeData.packageName)) {
                    resId = getResources().getIdentifier("theme_preview_love_color", "drawable", getPackageName());
                } else if (TextUtils.equals(getPackageName() + ".love_lux", themeData.packageName)) {
                    resId = getResources().getIdentifier("theme_preview_love_lux", "drawable", getPackageName());
                } else if (TextUtils.equals(getPackageName() + ".galaxy_star", themeData.packageName)) {
                    resId = getResources().getIdentifier("theme_preview_galaxy_star", "drawable", getPackageName());
                } else if (TextUtils.equals(getPackageName() + ".xz_aries", themeData.packageName)) {
                    resId = getResources().getIdentifier("theme_preview_xz_baiyang", "drawable", getPackageName());
                } else if (TextUtils.equals(themeData.packageName, getPackageName() + ".galaxy")) {
                    resId = getResources().getIdentifier("theme_preview_galaxy", "drawable", getPackageName());
                } else if (TextUtils.equals(getPackageName() + ".3dLive", themeData.packageName)) {
                    resId = getResources().getIdentifier("theme_preview_3d", "drawable", getPackageName());
                } else if (TextUtils.equals(getPackageName() + ".cube_3d_theme", themeData.packageName)) {
                    resId = getResources().getIdentifier("theme_preview_android_cube_3d", "drawable", getPackageName());
                }

                // The drawable is assumed to be a BitmapDrawable. Any other type throws
                // ClassCastException after the image has already been set, so the blur of
                // downloadRoot is skipped and the catch prints the error.
                if (resId != -1) {
                    Drawable drawable = getResources().getDrawable(resId);
                    previewImage.setImageDrawable(drawable);
                    WallpaperStore.applyBlur(((BitmapDrawable) drawable).getBitmap(), downloadRoot);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
