/*
 * Handles clicks for many screens with one listener. The int action, fixed at construction, picks
 * a branch, and target is cast to the type that branch needs. If the action and target don't
 * match, the cast throws. The branches cover: the picker slot, the theme sort dialog, closing or
 * cancelling screens, applying or downloading a video wallpaper, the store page, music, toggling
 * theme likes, leaving the wallpaper sub page, opening the widget style selector and hiding a
 * loading view.
 */
package app.launcher.picker;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.view.NativeRootView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.BubbleTextView;
import com.welrovan.theme.ThemeConfig;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.FreeStyleSelectStyleActivity;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;

import download.VideoDownloadTask;
import app.settings.AppSettingsUtils;
import tools.OverlayPermissionHolder;
import app.device.ThemeSortChoiceListener;
import app.device.ThemeStoreFragment;
import thumbnail.ThumbnailSaveTask;
import helper.ResultUtils;
import app.flags.UiUtils;
import launcher.utils.LauncherUtils;
import com.midelor.freestyle.FreeStyleWidgetView;

import java.io.File;
import java.lang.ref.WeakReference;

import launcher.launcher.note.R;

public final class ClickHandler implements View.OnClickListener {
  public final int action;
  public final Object target;

  /**
   * view becomes target, the object acted on; i selects the switch branch.
   */
  public ClickHandler(Object view, int i) {
    this.action = i;
    this.target = view;
  }

  @Override
  public final void onClick(View v) {
    Object obj = this.target;
    switch (action) {
        case 0: {
            AppPickerBase picker = (AppPickerBase) obj;
            int i = v.getId();
            picker.selectedId = i;
            // mode values other than 0 and 1 do nothing beyond recording selectedId.
            if (picker.mode == 0) {
                picker.openAppChooser();

            } else if (picker.mode == 1) {

                ComponentKey componentKey = (ComponentKey) v.getTag();
                // An untagged slot has no app yet, so the click opens the chooser instead.
                if (componentKey == null) {
                    picker.openAppChooser();
                } else {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.setComponent(componentKey.componentName);
                    try {
                        // Launch failures are ignored, so a removed app makes the click do
                        // nothing.
                        picker.context.startActivity(intent);
                    } catch (Exception ignored) {

                    }
                }
            }
            return;
        }
        case 1: {

            ThemeStoreFragment themeStoreFragment = (ThemeStoreFragment) obj;
            if (themeStoreFragment.getActivity() != null) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(themeStoreFragment.getActivity(), R.style.LibTheme_MD_Dialog);
                builder.setTitle(R.string.theme_sort);
                String[] stringArray = themeStoreFragment.getResources().getStringArray(R.array.theme_sort_array);
                // Index checked in the dialog when no saved sort exists or when the saved value
                // can't be read.
                int defaultId = 2;
                Context activity = themeStoreFragment.getActivity();
                SharedPreferences sharedPreferences = activity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
                try {
                    // getInt throws when the key holds another type; the catch then removes it, so
                    // later reads fall back to 2.
                    defaultId = sharedPreferences.getInt("theme_latest_sort", 2);
                } catch (Exception e) {
                    // The stored value has the wrong type; drop it.
                    sharedPreferences.edit().remove("theme_latest_sort").apply();
                }
                int[] counts = new int[]{
                        0,
                        1,
                        2
                };

                builder.setSingleChoiceItems(stringArray, defaultId, new ThemeSortChoiceListener(themeStoreFragment, counts));
                Drawable dialogBackground = builder.getBackground();
                // The corner size is only set when the builder's background is a
                // MaterialShapeDrawable.
                if (dialogBackground instanceof MaterialShapeDrawable) {
                    MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) dialogBackground;
                    shapeDrawable.setCornerSize(themeStoreFragment.getResources().getDimension(R.dimen.theme_card_round_corner));
                }
                builder.show();
            }
            return;
        }
        case 2: {
            NativeRootView rootView = (NativeRootView) obj;
            rootView.setVisibility(View.GONE);
            return;
        }
        case 3: {
            ChoseAppsActivity themeIdRequestActivity = (ChoseAppsActivity) obj;
            themeIdRequestActivity.setResult(Activity.RESULT_CANCELED);
            themeIdRequestActivity.finish();
            return;
        }
        case 4: {
            SelectAppsActivity saActivity = (SelectAppsActivity) obj;
            saActivity.setResult(Activity.RESULT_CANCELED);
            saActivity.finish();
            return;
        }
        case 5: {
            VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) obj;
            // A playing preview is applied as the wallpaper. Otherwise the click starts the
            // download.
            if (videoPreviewActivity.videoPlayer.isPlaying()) {
                WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(videoPreviewActivity.getApplicationContext()).getWallpaperInfo();

                // When the live wallpaper already belongs to this package, it gets a broadcast to
                // switch video and isn't set again; otherwise wallpaperSetter sets it.
                if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(videoPreviewActivity.getPackageName())) {
                    Intent intent = new Intent("change_video");
                    intent.setPackage(videoPreviewActivity.getPackageName());
                    videoPreviewActivity.sendBroadcast(intent);
                    AppSettingsUtils.saveVideoPath(videoPreviewActivity.context, videoPreviewActivity.videoPath);
                    AppSettingsUtils.saveVideoName(videoPreviewActivity.context, videoPreviewActivity.videoName);
                    String imageUrl = videoPreviewActivity.imageUrl;
                    if (imageUrl != null) {
                        String fileName  = videoPreviewActivity.videoName;
                        // Example: with videoName "sea" this is
                        // <storage>/.ThemePlay/wallpaper/thumb/type_video_wallpapersea.png. That
                        // is the name the task below is given in previewDir.
                        String currentVideoDir = KKStoreTabHostActivity.externalStoragePath +
                                File.separator + ".ThemePlay" + "/wallpaper/thumb" +
                                File.separator + "type_video_wallpaper"
                                + fileName + ".png";
                        File file = new File(currentVideoDir);
                        if (file.exists()) {
                            // The old thumbnail is removed first so that the new one comes from
                            // imageUrl.
                            file.delete();
                        }
                        String previewDir = KKStoreTabHostActivity.externalStoragePath +
                                File.separator + ".ThemePlay" + "/wallpaper/thumb";
                        try {
                            new ThumbnailSaveTask(
                                    imageUrl,
                                    previewDir,
                                    "type_video_wallpaper" + fileName + ".png").execute(new Void[0]);
                        } catch (Exception ignored) {

                        }
                    }

                    ResultUtils.makeToast(videoPreviewActivity.context, R.string.second_set, 1).show();
                } else {
                    AppSettingsUtils.saveVideoPath(videoPreviewActivity.context, videoPreviewActivity.videoPath);
                    AppSettingsUtils.saveVideoName(videoPreviewActivity.context, videoPreviewActivity.videoName);
                    videoPreviewActivity.wallpaperSetter.setWallpaper(videoPreviewActivity.context);
                    ResultUtils.makeToast(videoPreviewActivity.context, R.string.first_set, 1).show();
                }

                // The preview closes after either path has saved the path and name and shown its
                // toast.
                videoPreviewActivity.finish();
            } else {
                // Clicks are disabled so another download can't start while this task runs.
                videoPreviewActivity.downloadButton.setClickable(false);
                VideoDownloadTask videoDownloadTask = new VideoDownloadTask();
                videoDownloadTask.activity = videoPreviewActivity;
                videoDownloadTask.videoUrl = videoPreviewActivity.videoUrl;
                videoDownloadTask.imageUrl = videoPreviewActivity.imageUrl;
                videoDownloadTask.videoName = videoPreviewActivity.videoName;
                videoDownloadTask.progressButton = videoPreviewActivity.downloadButton;
                videoDownloadTask.activityRef = new WeakReference<>(videoPreviewActivity);
                // A reference to the task is kept on the activity.
                videoPreviewActivity.downloadTask = videoDownloadTask;
                videoDownloadTask.execute(new String[0]);
                LauncherUtils.trackEvent(videoPreviewActivity.getApplicationContext(), "video_wp_click_download");
            }
            return;
        }
        case 6: {
            Context context = v.getContext();
            // The store page is for this app's own package, taken from the target activity.
            String packageName = ((Activity) obj).getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            intent.setPackage("com.android.vending");
            try {
                context.startActivity(intent);
            } catch (Exception unused) {
                // If the Play Store app can't handle it, any app for the market URI may; if none
                // can, a toast is shown.
                intent.setPackage(null);
                try {
                    context.startActivity(intent);
                } catch (Exception unused2) {
                    Toast.makeText(context, R.string.no_app_store, Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
        case 7: {
            OverlayPermissionHolder overlayPermissionHolder = (OverlayPermissionHolder) obj;
            // The event is logged before the try, so it counts even when opening music fails.
            MobclickAgent.onEvent(overlayPermissionHolder.context, "sidebar_click_tools");
            try {
                BubbleTextView.openMusic(overlayPermissionHolder.context);
                LauncherUtils.logClick("music");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        case 8: {
            ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity) obj;
            // Themes with a like key are keyed by name, and all others by packageName. Every branch
            // below must use the same key.
            if (themeApplyActivity.themeData.likeKey != null) {
                final String name = themeApplyActivity.themeData.name;
                themeApplyActivity.likeCount = ThemeConfig.getThemeLikeNum(themeApplyActivity, themeApplyActivity.themeData.likeCountByName, name);
                themeApplyActivity.liked = ThemeConfig.getThemeIsLike(themeApplyActivity, themeApplyActivity.themeData.name);
            } else {
                final String packageName = themeApplyActivity.themeData.packageName;
                themeApplyActivity.likeCount = ThemeConfig.getThemeLikeNum(themeApplyActivity, themeApplyActivity.themeData.likeCountByPkg, packageName);
                themeApplyActivity.liked = ThemeConfig.getThemeIsLike(themeApplyActivity, themeApplyActivity.themeData.packageName);
            }
            // Example: count 5, not liked, shows and stores 6 and sets liked; the next click reads
            // 6 and liked, so it shows and stores 5 and clears liked.
            if (!themeApplyActivity.liked) {
                ThemeConfig.setLikeNumAdd(themeApplyActivity.themeData);
                themeApplyActivity.likeNumText.setText(String.valueOf(themeApplyActivity.likeCount + 1));
                if (themeApplyActivity.themeData.likeKey != null) {
                    final String name = themeApplyActivity.themeData.name;
                    ThemeConfig.setThemeLikeNum(themeApplyActivity, themeApplyActivity.likeCount + 1, name);
                } else {
                    final String packageName = themeApplyActivity.themeData.packageName;
                    ThemeConfig.setThemeLikeNum(themeApplyActivity, themeApplyActivity.likeCount + 1, packageName);
                }
                if (themeApplyActivity.themeData.likeKey != null) {
                    themeApplyActivity.themeData.likeCountByName = themeApplyActivity.likeCount + 1;
                } else {
                    themeApplyActivity.themeData.likeCountByPkg = themeApplyActivity.likeCount + 1;
                }
                themeApplyActivity.loveIcon.setImageResource(R.drawable.ic_love_selected);
                if (themeApplyActivity.themeData.likeKey != null) {
                    ThemeConfig.setThemeIsLike(themeApplyActivity, themeApplyActivity.themeData.name, true);
                } else {
                    ThemeConfig.setThemeIsLike(themeApplyActivity, themeApplyActivity.themeData.packageName, true);
                }
                themeApplyActivity.themeData.liked = true;
            } else {
                ThemeConfig.setLikeNumMin(themeApplyActivity.themeData);
                themeApplyActivity.likeNumText.setText(String.valueOf(themeApplyActivity.likeCount - 1));
                if (themeApplyActivity.themeData.likeKey != null) {
                    final String name = themeApplyActivity.themeData.name;
                    ThemeConfig.setThemeLikeNum(themeApplyActivity, themeApplyActivity.likeCount - 1, name);
                } else {
                    final String packageName = themeApplyActivity.themeData.packageName;
                    ThemeConfig.setThemeLikeNum(themeApplyActivity, themeApplyActivity.likeCount - 1, packageName);
                }
                if (themeApplyActivity.themeData.likeKey != null) {
                    themeApplyActivity.themeData.likeCountByName = themeApplyActivity.likeCount - 1;
                } else {
                    themeApplyActivity.themeData.likeCountByPkg = themeApplyActivity.likeCount - 1;
                }
                themeApplyActivity.loveIcon.setImageResource(R.drawable.ic_love);
                if (themeApplyActivity.themeData.likeKey != null) {
                    ThemeConfig.setThemeIsLike(themeApplyActivity, themeApplyActivity.themeData.name, false);
                } else {
                    ThemeConfig.setThemeIsLike(themeApplyActivity, themeApplyActivity.themeData.packageName, false);
                }
                themeApplyActivity.themeData.liked = false;
            }
            return;
        }
        case 9: {
            WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity) obj;
            // This acts only while the sub page is shown and clears the flag at the end, so repeated clicks do
            // nothing.
            if (wallpaperPickerActivity.subPageShown) {
                wallpaperPickerActivity.subPageTitle.setVisibility(View.GONE);
                wallpaperPickerActivity.subPageList.setVisibility(View.GONE);
                // Scrolling to the top happens before the sub page's first child is removed from
                // container.
                wallpaperPickerActivity.scrollView.scrollTo(0, 0);
                wallpaperPickerActivity.container.removeViewAt(0);
                wallpaperPickerActivity.mainTitle.setVisibility(View.VISIBLE);
                wallpaperPickerActivity.mainList.setVisibility(View.VISIBLE);
                wallpaperPickerActivity.subPageFooter.setVisibility(View.GONE);
                wallpaperPickerActivity.subPageAction.setVisibility(View.GONE);
                wallpaperPickerActivity.subPageShown = false;
            }
            return;
        }
        case 10: {
            FreeStyleWidgetView widgetView = (FreeStyleWidgetView) obj;
            // Converts 48dp to pixels, e.g. 96 at density 2.0. It is passed so the style selector
            // knows the desktop icon size.
            int iconSize = UiUtils.dpToPx(48.0f, widgetView.getResources().getDisplayMetrics());
            Context context = widgetView.getContext();
            int mAppWidgetId = widgetView.appWidgetId;
            Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class);
            intent.putExtra("appWidgetId", mAppWidgetId);
            intent.putExtra("extra_is_drop_widget", true);
            intent.putExtra("extra_desktop_icon_size", iconSize);
            context.startActivity(intent);
            return;
        }
        // Any action not matched above, including negative values, lands here.
        default: {
            WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity) obj;
            widgetWeatherActivity.loadingView.setVisibility(View.INVISIBLE);
            return;
        }
    }
  }
}
