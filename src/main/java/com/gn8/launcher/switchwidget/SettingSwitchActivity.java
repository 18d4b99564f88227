/*
 * Shows a small settings chooser over a blurred or wallpaper-backed background, with one row that
 * opens the platform Settings app and one that opens the launcher's own SettingsActivity. onCreate
 * sets up the window look and wires both rows to a single shared click listener, which tells them
 * apart by object identity. onPause and onResume always pass the lifecycle to MobclickAgent, and
 * pass it to IronSource only when InterstitialAdManager.isAdFree() is false. onDestroy hands the
 * activity to AppConfig.
 */
package com.gn8.launcher.switchwidget;

import config.AppConfig;

import app.base.WallpaperStore;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.blur2.BlurManager;
import app.flags.UiUtils;

import ads.InterstitialAdManager;

import com.gn8.launcher.Launcher;
import com.gn8.launcher.Utilities;
import com.gn8.launcher.setting.SettingsActivity;
import com.gn8.launcher.util.OsUtil;
import com.google.android.gms.internal.ads.f_2;
import com.ironsource.mediationsdk.IronSource;
import com.midelor.ToolbarActivity;
import com.umeng.analytics.MobclickAgent;

import launcher.launcher.note.R;

public class SettingSwitchActivity extends ToolbarActivity {
    private View mParent;
    private LinearLayout systemSettings;
    private LinearLayout launcherSetting;

    public static void startActivity(Launcher launcher, int i, int id) {
        // Starts from a Launcher context, storing i under extra_index and id under extra_count.
        Intent intent = new Intent(launcher, SettingSwitchActivity.class);
        intent.putExtra("extra_index", i);
        intent.putExtra("extra_count", id);
        launcher.startActivity(intent);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.switchwidget_settings);
        UiUtils.enableFullscreen(getWindow());
        UiUtils.enableShortEdges(getWindow());
        // mParent is kept because both the background branch below and setupWindowInsets work on
        // the root view.
        View parent = findViewById(R.id.parent);
        mParent = parent;
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        final TextView titleView = findViewById(R.id.settings_title);
        Typeface typeface = WallpaperStore.getTypefaceFromPref(this);
        // With no stored preference typeface, the title keeps the typeface set by the layout.
        if (typeface != null) {
            titleView.setTypeface(typeface, WallpaperStore.getTypefaceStyleFromPref(this));
        }
        systemSettings = findViewById(R.id.switch_system_settings);
        launcherSetting = findViewById(R.id.switch_launcher_setting);
        // Both rows share mOnClickListener, so it must compare the clicked view against these two
        // fields, which are assigned before any click can arrive.
        systemSettings.setOnClickListener(mOnClickListener);
        launcherSetting.setOnClickListener(mOnClickListener);
        // When ATLEAST_S holds, the window itself blurs what lies behind it over a nearly clear
        // dark tint, and the root is made transparent so that effect shows through; otherwise a
        // wallpaper bitmap under a darker mask becomes the root's background.
        if (Utilities.ATLEAST_S) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            getWindow().setBackgroundDrawable(new ColorDrawable(0x10000000));
            f_2.l(getWindow());
            mParent.setBackgroundColor(Color.TRANSPARENT);

        } else {
            try {
                // Any exception while building the layered background, including one from
                // BlurManager, is swallowed, and the root keeps its layout background.
                Drawable wallpaper = new BitmapDrawable(BlurManager.getInstance(this).wallpaperBitmap);
                Drawable mask = new ColorDrawable(0x20000000);
                Drawable[] layers = {wallpaper, mask};
                LayerDrawable drawable = new LayerDrawable(layers);
                mParent.setBackground(drawable);
            } catch (Exception e) {
            }
        }
        Utilities.abx(this);
        OsUtil.showPremiumDialog(this, "setting");
    }

    public void setupWindowInsets(View view, boolean z) {
        // Both arguments are ignored: insets always go to mParent with false.
        super.setupWindowInsets(mParent, false);
    }

    public void onDestroy() {
        super.onDestroy();
        AppConfig.onDestroyActivity(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (!InterstitialAdManager.isAdFree()) {
            IronSource.onPause(this);
        }
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (!InterstitialAdManager.isAdFree()) {
            IronSource.onResume(this);
        }
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SettingSwitchActivity activity = SettingSwitchActivity.this;

            Intent intent;
            // The click is matched by identity against the stored rows; a click from any other
            // view, or a null view, does nothing.
            if (v != null && v == systemSettings) {
                intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                // The platform settings screen may have no handler on some devices, so the failure
                // is caught and shown as a short toast instead of crashing.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                }
            } else if (v != null && v == launcherSetting) {
                intent = new Intent(SettingSwitchActivity.this, SettingsActivity.class);
                // Passes fragmentID 1 to SettingsActivity; unlike the branch above, this launch is
                // not wrapped in a try.
                intent.putExtra("fragmentID", 1);
                activity.startActivity(intent);
            }
        }
    };

}
