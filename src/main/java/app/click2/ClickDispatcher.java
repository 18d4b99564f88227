/*
 * Routes a view click to one of several behaviours chosen by the integer kind fixed at
 * construction, each working on a target object whose expected type depends on that kind. Kinds 0
 * to 12 each cast the target to a specific activity, holder or palette and act on its fields:
 * closing screens, saving choices to preferences, toggling a theme like or building a filter
 * popup. Every other kind value treats the target as the weather widget activity. The only state
 * is the two final fields, apart from static fields some branches read.
 */
package app.click2;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.launcher.picker.AppPickerBase;
import app.launcher.picker.FreeStyleShape;
import app.launcher.picker.BitmapColorUtils;
import app.launcher.picker.ShortcutAdapter;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.example.search.SearchActivity;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.gn8.ad.billing.PrimeActivity;
import com.gn8.ad.billing.UpgradePrimeDialogActivity;
import com.gn8.launcher.util.OsUtil;
import com.google.gson.Gson;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.BubbleTextView;
import com.welrovan.theme.ThemeConfig;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.util.FlowLayout;
import com.midelor.freestyle.FreeStyleSettingActivity;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;

import launcheritem.LauncherItemListener;
import launcheritem.LauncherItemFragment;

import java.util.ArrayList;

import launcher.launcher.note.R;

import holder.ListHolder;

import app.billing.RateClickListener;

import model.ThemeInfo;

import prefs.PrefStore;

import rounded.corners.roundcorner.CornerStyleActivity;

import tools.OverlayPermissionHolder;

import launcher.utils.LauncherUtils;

import app.theme.ui.FilterApplyListener;
import app.theme.ui.FilterDismissListener;
import app.theme.ui.FilterLoader;
import app.action.ActionClickListener;

/**
 * The kind and target must be paired correctly, since each branch casts target without checking
 * and a mismatch throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values outside 0 to 12 fall through to the weather refresh
     * branch.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // found records whether the current selected tag matched a filter group in the theme
        // filter branch; index walks the app list in the app selection branch.
        int found = 0;
        int index = 0;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((AppRecommendActivity) target).finish();
                return;
            case 1:
                LauncherItemFragment launcherItemFragment = ((ColorPickerPalette) target).fragment;
                // Reopens the launcher item editor for the item held by the palette's fragment,
                // passing its data and position plus a new listener bound to that same fragment.
                LauncherItemFragment.open(launcherItemFragment.getActivity(), launcherItemFragment.itemData, launcherItemFragment.itemIndex, new LauncherItemListener(launcherItemFragment));
                return;
            case 2:
                RateClickListener rateClickListener = ((ListHolder) target).rateListener;
                // A holder without a rate listener ignores the click.
                if (rateClickListener != null) {
                    rateClickListener.onClick(view);
                    return;
                }
                return;
            case 3:
                ((PrimeActivity) target).finish();
                return;
            case 4:
                UpgradePrimeDialogActivity upgradePrimeDialogActivity = (UpgradePrimeDialogActivity) target;
                // Ticking the checkbox stores the flag as true before the prime screen opens; this
                // branch never writes false.
                if (upgradePrimeDialogActivity.noShowCheckBox.isChecked()) {
                    PrefStore.get(upgradePrimeDialogActivity).put("launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                PrimeActivity.startPrimeActivity(upgradePrimeDialogActivity);
                int popupCount = UpgradePrimeDialogActivity.popupCount;
                OsUtil.onEvent(upgradePrimeDialogActivity.getApplicationContext(), "new_prime_after_ad_other_time_pop_click_p ", "upgrate");
                return;
            case 5:
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity) target;
                // Only multi-select mode returns a result from this button; in single-select mode
                // the click does nothing.
                if (selectAppsActivity.multiSelect) {
                    Intent intent2 = new Intent();
                    ArrayList arrayList = new ArrayList();
                    // Collects the package name of each selected item from the static shared item
                    // list, in list order.
                    while (index < SelectAppsActivity.allItems.size()) {
                        if (SelectAppsActivity.allItems.get(index).selected) {
                            arrayList.add(SelectAppsActivity.allItems.get(index).packageName);
                        }
                        index++;
                    }
                    // Too few picks keep the screen open with a toast: with minSelection 3 and two
                    // apps ticked the message reads Please select at least 3 apps and no result is
                    // set.
                    if (arrayList.size() < selectAppsActivity.minSelection) {
                        Toast.makeText(selectAppsActivity, "Please select at least " + selectAppsActivity.minSelection + " apps", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent2.putExtra("extra_selected", arrayList);
                    // -1 is Activity.RESULT_OK; the caller reads the package names from the
                    // extra_selected list.
                    selectAppsActivity.setResult(-1, intent2);
                    selectAppsActivity.finish();
                    return;
                }
                return;
            case 6:
                CornerStyleActivity cornerStyleActivity = (CornerStyleActivity) target;
                int selectedStyle = cornerStyleActivity.styleAdapter.selectedStyle;
                // commit writes synchronously, so the stored style index is saved before the
                // activity finishes; the same index is then applied to the shape helper.
                PreferenceManager.getDefaultSharedPreferences(cornerStyleActivity).edit().putInt("pref_style_selected", selectedStyle).commit();
                cornerStyleActivity.shapeHelper.setStyle(cornerStyleActivity.styleAdapter.selectedStyle);
                cornerStyleActivity.finish();
                return;
            case 7:
                OverlayPermissionHolder overlayPermissionHolder = (OverlayPermissionHolder) target;
                // The analytics event is sent before the launch attempt, so it is logged even when
                // the camera fails to start.
                MobclickAgent.onEvent(overlayPermissionHolder.context, "sidebar_click_tools");
                try {
                    BubbleTextView.launchCamera(overlayPermissionHolder.context);
                    // Reached only if the camera launch did not throw; any exception is printed
                    // and swallowed so the click never propagates an error.
                    LauncherUtils.buildTypeMap("camera");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                SearchActivity searchActivity = (SearchActivity) target;
                // Only records an analytics event with the activity's context.
                LauncherUtils.trackEvent(searchActivity.appContext, "search_SE_toolbar");
                return;
            case 9:
                int filterState = NewThemeTabActivity.sFilterState;
                NewThemeTabActivity newThemeTabActivity = (NewThemeTabActivity) target;
                // The popup is 90% of the display width and 1.4 times that tall: on a 1080 px wide
                // display that is 972 by 1360, since 972 × 1.4 = 1360.8 is truncated.
                int width = (int) (((float) newThemeTabActivity.getWindowManager().getDefaultDisplay().getWidth()) * 0.9f);
                int height = (int) (((float) width) * 1.4f);
                View inflate = LayoutInflater.from(newThemeTabActivity).inflate(R.layout.new_theme_filter_popup, newThemeTabActivity.filterAnchor, false);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.pop_filter_bottom);
                TextView textView = (TextView) inflate.findViewById(R.id.pop_filter_bottom_cancel);
                TextView textView2 = (TextView) inflate.findViewById(R.id.pop_filter_bottom_confirm);
                FlowLayout flowLayout = (FlowLayout) inflate.findViewById(R.id.pop_filter_style_fl);
                FlowLayout flowLayout2 = (FlowLayout) inflate.findViewById(R.id.pop_filter_shape_fl);
                FlowLayout flowLayout3 = (FlowLayout) inflate.findViewById(R.id.pop_filter_color_fl);
                FlowLayout flowLayout4 = (FlowLayout) inflate.findViewById(R.id.pop_filter_life_fl);
                // Clearing all four selections first means any group without a matching selected
                // tag is shown with nothing preselected.
                newThemeTabActivity.selectedStyle = null;
                newThemeTabActivity.selectedShape = null;
                newThemeTabActivity.selectedColor = null;
                newThemeTabActivity.selectedLife = null;
                // Find the filter group each selected tag belongs to and remember its position there
                for (int tagIndex = 0; tagIndex < newThemeTabActivity.selectedTags.size(); tagIndex++) {
                    // Groups are tried in the order style, shape, colour, life, and the first
                    // group containing the tag wins, so a tag present in two groups is recorded
                    // only in the earlier one. The position is kept as a decimal string, and a
                    // later selected tag in the same group overwrites an earlier one: if Dark is
                    // styleTags[2], selectedStyle becomes 2.
                    String str = (String) newThemeTabActivity.selectedTags.get(tagIndex);
                    int styleIndex = 0;
                    while (true) {
                        if (styleIndex >= newThemeTabActivity.styleTags.size()) {
                            // found is reset for every tag here, because the style search always
                            // runs first.
                            found = 0;
                            break;
                        } else if (str.equals((String) newThemeTabActivity.styleTags.get(styleIndex))) {
                            newThemeTabActivity.selectedStyle = String.valueOf(styleIndex);
                            found = 1;
                            break;
                        } else {
                            styleIndex++;
                        }
                    }
                    if (found == 0) {
                        int shapeIndex = 0;
                        while (true) {
                            if (shapeIndex >= newThemeTabActivity.shapeTags.size()) {
                                break;
                            } else if (str.equals((String) newThemeTabActivity.shapeTags.get(shapeIndex))) {
                                newThemeTabActivity.selectedShape = String.valueOf(shapeIndex);
                                found = 1;
                                break;
                            } else {
                                shapeIndex++;
                            }
                        }
                    }
                    if (found == 0) {
                        int colorIndex = 0;
                        while (true) {
                            if (colorIndex >= newThemeTabActivity.colorTags.size()) {
                                break;
                            } else if (str.equals((String) newThemeTabActivity.colorTags.get(colorIndex))) {
                                newThemeTabActivity.selectedColor = String.valueOf(colorIndex);
                                found = 1;
                                break;
                            } else {
                                colorIndex++;
                            }
                        }
                    }
                    if (found == 0) {
                        int lifeIndex = 0;
                        while (true) {
                            if (lifeIndex < newThemeTabActivity.lifeTags.size()) {
                                if (str.equals((String) newThemeTabActivity.lifeTags.get(lifeIndex))) {
                                    // Life is the last group tried, so no found flag is needed
                                    // after a match.
                                    newThemeTabActivity.selectedLife = String.valueOf(lifeIndex);
                                    break;
                                }
                                lifeIndex++;
                            } else {
                                break;
                            }
                        }
                    }
                }
                // Each group's flow layout is built from its tag list with the remembered index
                // string, or null when no selected tag belongs to that group.
                newThemeTabActivity.initFilterLayout(newThemeTabActivity.styleTags, flowLayout, newThemeTabActivity.selectedStyle);
                newThemeTabActivity.initFilterLayout(newThemeTabActivity.shapeTags, flowLayout2, newThemeTabActivity.selectedShape);
                newThemeTabActivity.initFilterLayout(newThemeTabActivity.colorTags, flowLayout3, newThemeTabActivity.selectedColor);
                newThemeTabActivity.initFilterLayout(newThemeTabActivity.lifeTags, flowLayout4, newThemeTabActivity.selectedLife);
                // The bottom button bar takes height / 9.66, truncated: a popup height of 1360
                // gives 140.
                linearLayout.getLayoutParams().height = (int) (((float) height) / 9.66f);
                // The final true makes the popup focusable, so it receives input while shown.
                PopupWindow popupWindow = new PopupWindow(inflate, width, height, true);
                // A transparent background drawable together with outside touchable lets a tap
                // outside the popup dismiss it.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setAnimationStyle(R.style.animTranslate);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                // 17 is Gravity.CENTER, so the popup is centred in the window holding the anchor
                // view.
                popupWindow.showAtLocation(newThemeTabActivity.filterAnchor, 17, 0, 0);
                // FilterLoader runs on a new background thread once the popup is showing.
                new Thread(new FilterLoader(newThemeTabActivity, true)).start();
                // Confirm receives all four flow layouts and the popup; cancel gets an
                // ActionClickListener of kind 8 holding the same popup.
                textView2.setOnClickListener(new FilterApplyListener(newThemeTabActivity, flowLayout, flowLayout2, flowLayout3, flowLayout4, popupWindow));
                textView.setOnClickListener(new ActionClickListener(popupWindow, 8));
                popupWindow.setOnDismissListener(new FilterDismissListener(newThemeTabActivity));
                return;
            case 10:
                ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) target;
                ThemeInfo themeInfo = themeDownloadActivity.themeInfo;
                // The like count and liked flag are re-read from ThemeConfig on every tap, passing
                // the theme's own count and id, so toggling starts from the stored state.
                themeDownloadActivity.likeCount = ThemeConfig.getThemeLikeNum(themeDownloadActivity, themeInfo.likeCount, themeInfo.themeId);
                themeDownloadActivity.isLiked = ThemeConfig.getThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeInfo.themeId);
                // Example: a stored count of 41 that is not liked shows 42, stores 42 and marks
                // the theme liked; tapping again reads 42 and liked, then shows and stores 41.
                if (!themeDownloadActivity.isLiked) {
                    ThemeConfig.setLikeNumAdd(themeDownloadActivity.themeInfo);
                    themeDownloadActivity.likeCountView.setText("" + (themeDownloadActivity.likeCount + 1));
                    ThemeConfig.setThemeLikeNum(themeDownloadActivity, themeDownloadActivity.likeCount + 1, themeDownloadActivity.themeInfo.themeId);
                    themeDownloadActivity.themeInfo.likeCount = themeDownloadActivity.likeCount + 1;
                    themeDownloadActivity.likeIcon.setImageResource(R.drawable.ic_love_selected);
                    ThemeConfig.setThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeInfo.themeId, true);
                    themeDownloadActivity.themeInfo.liked = true;
                } else {
                    ThemeConfig.setLikeNumMin(themeDownloadActivity.themeInfo);
                    themeDownloadActivity.likeCountView.setText("" + (themeDownloadActivity.likeCount - 1));
                    ThemeConfig.setThemeLikeNum(themeDownloadActivity, themeDownloadActivity.likeCount - 1, themeDownloadActivity.themeInfo.themeId);
                    themeDownloadActivity.themeInfo.likeCount = themeDownloadActivity.likeCount - 1;
                    themeDownloadActivity.likeIcon.setImageResource(R.drawable.ic_love);
                    ThemeConfig.setThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeInfo.themeId, false);
                    themeDownloadActivity.themeInfo.liked = false;
                }
                // The animation plays on both like and unlike.
                themeDownloadActivity.likeIcon.startAnimation(AnimationUtils.loadAnimation(themeDownloadActivity, R.anim.like_icon_anim));
                return;
            case 11:
                WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity) target;
                // Leaving the sub page hides its title, list, footer and action, scrolls to the
                // top, removes the container's first child and shows the main title and list; with
                // no sub page shown the click does nothing.
                if (wallpaperPickerActivity.subPageShown) {
                    wallpaperPickerActivity.subPageTitle.setVisibility(View.GONE);
                    wallpaperPickerActivity.subPageList.setVisibility(View.GONE);
                    wallpaperPickerActivity.subPageFooter.setVisibility(View.GONE);
                    wallpaperPickerActivity.scrollView.scrollTo(0, 0);
                    wallpaperPickerActivity.container.removeViewAt(0);
                    wallpaperPickerActivity.mainTitle.setVisibility(View.VISIBLE);
                    wallpaperPickerActivity.mainList.setVisibility(View.VISIBLE);
                    wallpaperPickerActivity.subPageAction.setVisibility(View.GONE);
                    wallpaperPickerActivity.subPageShown = false;
                    return;
                }
                return;
            case 12:
                FreeStyleSettingActivity freeStyleSettingActivity = (FreeStyleSettingActivity) target;
                // Only the OK button saves settings and sets RESULT_OK; any other view using this
                // listener just finishes the activity without a result.
                if (view.getId() == R.id.ok) {
                    AppPickerBase appPickerBase2 = freeStyleSettingActivity.appPicker;
                    // Shape data is stored as Gson JSON; without a FreeStyleShape picker or
                    // without shape data an empty string is saved instead, so the key is written
                    // either way.
                    if (appPickerBase2 instanceof FreeStyleShape && ((FreeStyleShape) appPickerBase2).shapeData != null) {
                        BitmapColorUtils.saveJson(freeStyleSettingActivity, freeStyleSettingActivity.prefKey, new Gson().toJson(((FreeStyleShape) appPickerBase2).shapeData));
                    } else {
                        BitmapColorUtils.saveJson(freeStyleSettingActivity, freeStyleSettingActivity.prefKey, "");
                    }
                    BitmapColorUtils.saveItemKeys(freeStyleSettingActivity, freeStyleSettingActivity.prefKey, ((ShortcutAdapter) freeStyleSettingActivity.appPicker).getKeys());
                    BitmapColorUtils.saveSelectedId(freeStyleSettingActivity, freeStyleSettingActivity.prefKey, freeStyleSettingActivity.selectedId);
                    BitmapColorUtils.saveItemCount(freeStyleSettingActivity, freeStyleSettingActivity.prefKey, ((ShortcutAdapter) freeStyleSettingActivity.appPicker).getItemCount());
                    // The keys, selected id and item count are saved under prefKey first, then
                    // committed, then change notification runs, and the configured flag is set
                    // last.
                    BitmapColorUtils.commitSettings(freeStyleSettingActivity, freeStyleSettingActivity.prefKey);
                    BitmapColorUtils.notifySettingsChanged(freeStyleSettingActivity, freeStyleSettingActivity.prefKey);
                    BitmapColorUtils.setConfigured(freeStyleSettingActivity, freeStyleSettingActivity.prefKey, true);
                    freeStyleSettingActivity.setResult(-1);
                }
                freeStyleSettingActivity.finish();
                return;
            default:
                // Any kind outside 0 to 12 lands here.
                WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity) target;
                // With cached weather data this marks load state 1 and redraws from the cache,
                // otherwise fetchWeather is called; in both cases the refresh icon spins when it
                // exists.
                if (widgetWeatherActivity.weatherData != null) {
                    widgetWeatherActivity.loadState = 1;
                    widgetWeatherActivity.loading = true;
                    widgetWeatherActivity.showWeather(widgetWeatherActivity.weatherData, widgetWeatherActivity);
                } else {
                    widgetWeatherActivity.fetchWeather();
                }
                if (widgetWeatherActivity.refreshIcon != null) {
                    widgetWeatherActivity.refreshIcon.startAnimation(widgetWeatherActivity.spinAnimation);
                    return;
                }
                return;
        }
    }
}
