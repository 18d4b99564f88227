/*
 * Handles a sidebar or eye-protection click, with the branch chosen by kind and target and payload
 * cast to a different type in each branch. Kinds 0 and 2 save a picked end or start time as
 * "hh:mm" in the default shared preferences and show it in the activity's text. They then reapply
 * protection and switch it on when the current time falls in the window and timing is enabled.
 * Kind 1 toggles eye protection from the tools item: it first picks an overlay type and may show a
 * permission notice instead of toggling. Any other kind opens or applies a theme.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.welrovan.sidebar.view.CompatOverlay;
import com.welrovan.sidebar.view.EyeProtectionItemFactory;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.umeng.analytics.MobclickAgent;

import device.DeviceInfo;
import app.jalrovik.MultiActionClickListener;
import holders.ToolItemHolder;
import model.ThemeInfo;
import app.flags.UiUtils;
import app.settings.AppSettingsUtils;
import store.ThemeDownloadHost;
import themes.ThemeUtils;
import tools.NoticeDismissListener;
import tools.OverlayPermissionHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import launcher.launcher.note.R;

public final class SidebarItemClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 goes to the theme branch.
     */
    public final int kind;
    /**
     * The runtime types depend on kind. Kinds 0 and 2 take an EyeProtectionActivity and a
     * MaterialTimePicker. Kind 1 takes an OverlayPermissionHolder and a ToolItemHolder. Other
     * kinds take a ThemeDownloadHost and a ThemeInfo. A mismatch throws ClassCastException in
     * onClick.
     */
    public final Object target;
    public final Object payload;

    public SidebarItemClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;
        Object payload = this.payload;

        switch (kind) {
            default: {
                ThemeInfo themeInfo = (ThemeInfo) payload;
                // An online theme is passed whole as the theme_data extra to the download screen,
                // so ThemeInfo must be storable in an Intent. A local theme is applied at once by
                // its package name.
                if (themeInfo.online) {
                    ThemeDownloadHost holder = (ThemeDownloadHost) target;
                    Intent intent = new Intent(holder.context, ThemeDownloadActivity.class);
                    intent.putExtra("theme_data", themeInfo);
                    holder.context.startActivity(intent);
                } else {
                    ThemeDownloadHost holder = (ThemeDownloadHost) target;
                    ThemeUtils.applyTheme(holder.context, themeInfo.packageName);
                }
                break;
            }

            case 0: {
                // The "00" pattern pads each part to two digits, so hour 7 and minute 5 become
                // "07:05".
                NumberFormat format = new DecimalFormat("00");
                MaterialTimePicker picker = (MaterialTimePicker) payload;
                int hour = picker.getHour();
                int minute = picker.getMinute();
                String lTurnOffTime = format.format(hour) + ":" + format.format(minute);

                EyeProtectionActivity activity = (EyeProtectionActivity) target;
                activity.applyProtection();
                activity.turnOffTimeText.setText(lTurnOffTime);
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
                // commit() finishes writing before it returns, so the new end time is stored
                // before the second applyProtection call.
                sharedPref.edit().putString("pref_protection_end_time", lTurnOffTime).commit();
                activity.applyProtection();

                // 如果当前时间在保护时间内且开启了保护功能则开启护眼模式
                if(activity.isWithinProtectionTime() && activity.eyeTimingSwitch.isChecked()){
                    // This only ever turns protection on. If the new window excludes the current
                    // time, the switch is left as it was.
                    activity.eyeProtectionSwitch.setChecked(true);
                }
                break;
            }

            case 1:{
                OverlayPermissionHolder holder = (OverlayPermissionHolder) target;
                Context context = holder.context;
                //点击[工具]
                MobclickAgent.onEvent(context, "sidebar_click_tools");
                //eye_protection
                if (TextUtils.equals(Build.BRAND, "Xiaomi")&& DeviceInfo.getMiuiVersion() == 8
                        && Build.VERSION.SDK_INT <Build.VERSION_CODES.N_MR1) {
                    holder.windowOverlay = EyeProtectionItemFactory.overlayLayoutParams(context);
                    holder.compatOverlay = null;
                    holder.useWindowOverlay = true;
                } else {
                    holder.compatOverlay = CompatOverlay.create(context);
                    holder.windowOverlay = null;
                    holder.useWindowOverlay = false;
                }
                // This is the fallback dialog style, used when the theme gives no value for the
                // dialog attributes.
                int dialogThemeId = R.style.Theme_MaterialComponents_DayNight_Dialog_Alert;
                if (TextUtils.equals(Build.BRAND, "Xiaomi")
                        && (DeviceInfo.getMiuiVersion() > 8 || DeviceInfo.isMiui) && !DeviceInfo.hasPopupPermission(context)) {
                    holder.shouldToggle = false;
                    final boolean[] handled = {false};
                    int[] dialogThemeAttrs = SidebarStyleAttrs.dialogThemeAttrs;
                    TypedArray ta = context.getTheme().obtainStyledAttributes(dialogThemeAttrs);
                    // getIndex(0) gives the first requested attribute the theme actually sets. -1
                    // marks that no style id was found.
                    int dialogStyleId = ta.getResourceId(ta.getIndex(0), -1);
                    if (dialogStyleId == -1) { dialogStyleId = dialogThemeId; }
                    // The TypedArray is recycled once the one id has been read.
                    ta.recycle();

                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, dialogStyleId);
                    builder.setTitle(R.string.notice).setMessage(R.string.set_popup_window_perm_on_xiaomi_text);
                    builder.setPositiveButton(R.string.got_it, new ResultCallback(context, handled));
                    // Corners are rounded only when the dialog background is a
                    // MaterialShapeDrawable.
                    Drawable bg = builder.getBackground();
                    if (bg instanceof MaterialShapeDrawable) {
                        MaterialShapeDrawable shape = (MaterialShapeDrawable) bg;
                        float radius = context.getResources().getDimension(R.dimen.card_radius_bg);
                        shape.setCornerSize(radius);
                    }
                    builder.setOnDismissListener(new NoticeDismissListener(holder, handled));

                    builder.show();
                } else if (DeviceInfo.isMiui && !UiUtils.canDrawOverlays(context)) {
                    holder.shouldToggle = false;
                    int[] dialogThemeAttrs = SidebarStyleAttrs.dialogThemeAttrs;
                    TypedArray ta = context.getTheme().obtainStyledAttributes(dialogThemeAttrs);
                    int dialogStyleId = ta.getResourceId(ta.getIndex(0), -1);
                    if (dialogStyleId == -1) { dialogStyleId = dialogThemeId; }
                    ta.recycle();

                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, dialogStyleId);
                    builder.setTitle(R.string.notice).setMessage(R.string.request_draw_over_app);
                    builder.setPositiveButton(R.string.got_it, new MultiActionClickListener(holder, 2));
                    Drawable bg = builder.getBackground();
                    if (bg instanceof MaterialShapeDrawable) {
                        MaterialShapeDrawable shape = (MaterialShapeDrawable) bg;
                        float radius = context.getResources().getDimension(R.dimen.card_radius_bg);
                        shape.setCornerSize(radius);
                    }
                    builder.show();
                }

                // The toggle runs only if neither notice branch cleared shouldToggle. The stored
                // setting decides the direction: on becomes off with a white icon and a hidden
                // overlay, and off becomes on with a green icon and a shown overlay.
                if (holder.shouldToggle) {
                    boolean eyeProtectionOn = AppSettingsUtils.isEyeProtectionOn(context);
                    ToolItemHolder toolItemHolder = (ToolItemHolder) payload;

                    if (eyeProtectionOn) {
                        toolItemHolder.icon.setColorFilter(Color.WHITE);
                        AppSettingsUtils.setEyeProtection(context, false);
                        if (holder.useWindowOverlay) {
                            holder.windowOverlay.hide();
                        } else {
                            holder.compatOverlay.hide();
                        }
                    } else {
                        toolItemHolder.icon.setColorFilter(Color.parseColor("#69DF4D"));
                        AppSettingsUtils.setEyeProtection(context, true);
                        if (holder.useWindowOverlay) {
                            holder.windowOverlay.show();
                        } else {
                            holder.compatOverlay.show();
                        }
                    }
                }
                break;
            }

            case 2: {
                // The start-time twin of kind 0: the picked time is stored as "hh:mm" under
                // pref_protection_start_time and shown beside the switch.
                NumberFormat format = new DecimalFormat("00");
                MaterialTimePicker picker = (MaterialTimePicker) payload;
                String lTurnOnTime = format.format(picker.getHour()) + ":" + format.format(picker.getMinute());

                EyeProtectionActivity activity = (EyeProtectionActivity) target;
                activity.turnOnTimeText.setText(lTurnOnTime);
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("pref_protection_start_time", lTurnOnTime).commit();
                // Unlike kind 0, applyProtection runs only once here, after the start time is
                // saved.
                activity.applyProtection();
                if (activity.isWithinProtectionTime() && activity.eyeTimingSwitch.isChecked()) {
                    activity.eyeProtectionSwitch.setChecked(true);
                }
                break;
            }
        }
    }
}
