/*
 * Serves as one View.OnClickListener for many unrelated screens. The constructor stores a target
 * and an integer type, and each click switches on the type, casts the target to the class that
 * branch expects and runs that screen's action. The pairing of type and target class is fixed only
 * by the switch. A listener built with a mismatched target therefore fails with ClassCastException
 * on its first click, not when it is constructed.
 */
package app.click;

import app.anim.AnimatorWrapper;
import holder.ListHolder;
import app.flags.UiUtils;
import app.launcher.task.TaskRunner;
import app.helpers.PrefsHelper;
import tools.OverlayPermissionHolder;
import app.stats.ResultBase;
import app.ui.anim.ToggleAnimation;
import app.ui.spinner.RotatingCrossfadeDrawable;
import app.weather.UnitOptionView;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.CheckedTextView;

import com.da.config.activity.AppRecommendActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.gn8.ad.billing.UpgradePrimeDialogActivity;
import com.gn8.launcher.util.OsUtil;
import com.welrovan.sidebar.BubbleTextView;
import com.material.widget.FloatingActionMenu;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import launcher.utils.LauncherUtils;

import java.util.HashSet;
import java.util.Set;

public final class ClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch; any value other than 0 through 7 falls to the default unit-toggle
     * branch.
     */
    public final int type;
    public final Object target;

    public ClickListener(Object target, int index) {
        super();
        type = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            default: {
                // The check box is flipped first, so its new state decides the unit: checked
                // stores C, unchecked stores F.
                final UnitOptionView weather = (UnitOptionView) target;
                CheckedTextView unitCheck = weather.unitCheck;
                unitCheck.setChecked(!unitCheck.isChecked());
                if (weather.unitCheck.isChecked()) {
                    // The value is only put into the editor, and nothing in this method commits or
                    // applies it; the in-memory unit field is updated in step.
                    weather.settings.editor.putString("unit", "C");
                    weather.settings.unit = "C";
                } else {
                    weather.settings.editor.putString("unit", "F");
                    weather.settings.unit = "F";
                }
                break;
            }
            case 1: {
                IconShapeSettingActivity iconShape = (IconShapeSettingActivity) target;
                iconShape.finish();
                break;
            }
            case 7: {
                WidgetWeatherActivity weather = (WidgetWeatherActivity) target;
                weather.finish();
                break;
            }
            case 6: {   // tools menu click
                OverlayPermissionHolder notifyThemeChanged = (OverlayPermissionHolder) target;
                MobclickAgent.onEvent(notifyThemeChanged.context, "sidebar_click_tools");
                BubbleTextView.openCalculator(notifyThemeChanged.context);
                LauncherUtils.buildTypeMap("calc");
                break;
            }
            case 5: {
                UpgradePrimeDialogActivity popup = (UpgradePrimeDialogActivity) target;
                // Only a checked box stores the no-show flag; an unchecked box leaves any earlier
                // stored value untouched, and the event and finish happen either way.
                if (popup.noShowCheckBox.isChecked()) {
                    PrefsHelper prefs = PrefsHelper.getInstance(popup);
                    prefs.putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                }

                OsUtil.onEvent(popup.getApplicationContext(), "new_prime_after_ad_other_time_pop_click_p ", "later");
                popup.finish();
                break;
            }
            case 3: {    // open google play ...
                AppRecommendActivity recommend = (AppRecommendActivity) target;
                String appPackage = recommend.recommendApp.packageName;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + appPackage));
                intent.setPackage("com.android.vending");
                ComponentName component = intent.resolveActivity(recommend.getPackageManager());
                // A null component means no installed activity in that package handles the URI, so
                // the else branch goes straight to the web page.
                if (component != null) {
                    // can open google play
                    try {
                        intent.setComponent(component);
                        recommend.startActivity(intent);
                    } catch (Exception exception) {
                        // If starting the resolved activity throws, the explicit component and
                        // package are cleared so the https URL can open in any handler, such as a
                        // browser.
                        intent.setComponent(null);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
                        intent.setPackage(null);
                        UiUtils.startActivitySafely(recommend, intent);
                    }
                } else {
                    // only open play website
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
                    intent.setPackage(null);    // clear
                    UiUtils.startActivitySafely(recommend, intent);
                }

                String a_package_name = recommend.recommendApp.packageName;

                // remember the clicked package
                SharedPreferences shared = recommend.getSharedPreferences("mix_ad_pref", Context.MODE_PRIVATE);
                // The stored set is copied before adding because Android requires that the
                // instance returned by getStringSet not be modified. Duplicates collapse, so
                // clicking a.b with {a.b, c.d} stored leaves the set unchanged.
                Set<String> pkg_set = new HashSet<String>(shared.getStringSet("pref_last_click_pkg", new HashSet<String>()));
                pkg_set.add(a_package_name);
                // commit writes synchronously on the click thread, and its boolean result is
                // ignored.
                shared.edit().putStringSet("pref_last_click_pkg", pkg_set).commit();
                ResultBase.logEvent(recommend, "ad_ourapp_click_p", recommend.recommendApp.packageName);
                break;
            }
            case 4: {
                ListHolder later = (ListHolder) target;
                // The wrapped listener receives the same view before dismiss, and dismiss runs
                // whether or not a listener is set.
                if (later.listener != null) {
                    later.listener.onClick(view);
                }
                later.dismiss();
                break;
            }
            case 2: {
                FloatingActionMenu menu = (FloatingActionMenu) target;
                if (menu.opened) {
                    menu.close();   // close menu when open.
                } else {
                    if (!menu.opened) {
                        // The menu is marked open before any animation starts, so a click that
                        // arrives while they run takes the close branch.
                        menu.opened = true;

                        // animation expand
                        RotatingCrossfadeDrawable toggleDraw = menu.toggleDrawable;
                        ToggleAnimation animation = toggleDraw.animation;
                        ((ValueAnimator) ((AnimatorWrapper) animation.animatorWrapper).animator).cancel();
                        // The running toggle animation was cancelled just above, so restarting
                        // with these values begins from startValue rather than midway.
                        ValueAnimator animator = (ValueAnimator) ((AnimatorWrapper) animation.animatorWrapper).animator;
                        animator.setFloatValues(toggleDraw.startValue, toggleDraw.endValue);
                        animator.setDuration(menu.animationDuration);
                        animator.setInterpolator(toggleDraw.interpolator);
                        animator.start();

                        // step 1. show all child menu
                        int childCount = menu.buttonCount;
                        int lastChildIndex = childCount - 1;
                        int deltaDelayDelayMillis = 0;

                        // Walks from index buttonCount-1 down and skips the toggle; the delay
                        // counter grows only for posted children. With buttonCount 4 and the
                        // toggle at index 3, children 2, 1 and 0 are posted at 0, d and 2d ms,
                        // where d is animationDelayPerItem.
                        for (int i = lastChildIndex; i >= 0; i--) {     // reverse
                            View child = menu.getChildAt(i);
                            if (child != menu.menuToggle) {    // skip the toggle button
                                menu.uiHandler.postDelayed(new TaskRunner(child, 3), (deltaDelayDelayMillis++) * menu.animationDelayPerItem);
                            }
                        }

                        // Focus is requested once the tasks are queued, before any delayed task
                        // has run.
                        menu.requestFocus();
                    }
                }
                break;
            }
            case 0: {
                GalaxyWeatherWidget widget = (GalaxyWeatherWidget) target;
                WidgetWeatherActivity.handleWidgetClick(widget);
                LauncherUtils.trackEvent(widget.getContext(), "new_click_weather");
                WidgetWeatherActivity.updateWidget(widget.host);
                break;
            }
        }
    }
}
