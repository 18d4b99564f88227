/*
 * Runs the eye protection settings screen: one switch turns a full-screen overlay on or off, a
 * second switch turns on a schedule between stored on and off times, and two seek bars set the
 * overlay's color and its dim amount. onCreate picks one of two overlay helpers for the device,
 * attaches listeners and restores every control from preferences. Turning a switch on first passes
 * Xiaomi/MIUI permission checks, and a failed check reverts the switch. The protection switch
 * saves its state, shows or hides the overlay and broadcasts the new state. Seek bar moves save
 * the value and push it to the overlay at once.
 */
package com.welrovan.sidebar;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.switchmaterial.SwitchMaterial;

import com.gn8.launcher.BaseActivity;
import com.gn8.launcher.widget.custom.SettingsClickHandler;
import com.gn8.launcher.widget.custom.WidgetClickHandler;
import com.welrovan.auto.wallpaper.gallery.DialogPositiveListener;
import com.welrovan.sidebar.view.CompatOverlay;
import com.welrovan.sidebar.view.EyeProtectionItemFactory;

import app.flags.UiUtils;
import app.settings.AppSettingsUtils;
import app.helpers.PrefsHelper;
import theme.ResultUtils;
import device.DeviceInfo;

import java.util.Calendar;

import launcher.launcher.note.R;

/**
 * 护眼模式Activity
 * 
 * <p>
 * Eye protection mode Activity for adjusting the overlay color and brightness.
 * </p>
 */
public class EyeProtectionActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
		CompoundButton.OnCheckedChangeListener {

	public static final int ZERO = 0x00;
	/**
	 * Set once in onCreate. It is true only on Xiaomi with MIUI version 8 below API 25 (N_MR1),
	 * which selects windowOverlay; otherwise compatOverlay is used.
	 */
	public boolean useWindowOverlay;
	/**
	 * 护眼开关
	 */
	public SwitchMaterial eyeProtectionSwitch;
	/**
	 * 定时开关
	 */
	public SwitchMaterial eyeTimingSwitch;
	/**
	 * 开始时间
	 */
	public LinearLayout turnOnTimeLayout;
	/**
	 * 结束时间
	 */
	public LinearLayout turnOffTimeLayout;

	public TextView turnOnTimeText;
	public TextView turnOffTimeText;

	public SeekBar colorSeekBar;
	public SeekBar brightnessSeekBar;
	public CompatOverlay compatOverlay;
	public EyeProtectionItemFactory windowOverlay;
	/**
	 * Follows the eye protection switch; onCreate and every toggle of that switch assign it.
	 */
	public boolean protectionEnabled = false;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EdgeToEdge.enable(this);
		setContentView(R.layout.eye_protection_mode);
		UiUtils.setLightStatusBar(this, true);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setDisplayShowTitleEnabled(false);
			}
		}

		eyeProtectionSwitch = (SwitchMaterial) findViewById(R.id.eye_protection_switch);
		eyeProtectionSwitch.setOnCheckedChangeListener(this);

		eyeTimingSwitch = (SwitchMaterial) findViewById(R.id.eye_protection_timing_switch);
		eyeTimingSwitch.setOnCheckedChangeListener(this);
		turnOnTimeLayout = (LinearLayout) findViewById(R.id.eye_turn_on_time);
		turnOffTimeLayout = (LinearLayout) findViewById(R.id.eye_end_time);
		turnOnTimeText = (TextView) findViewById(R.id.eye_turn_on_tv);
		turnOffTimeText = (TextView) findViewById(R.id.eye_turn_off_tv);

		View.OnClickListener onClickListener = new WidgetClickHandler(this, 3);

		turnOnTimeLayout.setOnClickListener(onClickListener);
		onClickListener = new SettingsClickHandler(this, 2);
		turnOffTimeLayout.setOnClickListener(onClickListener);

		colorSeekBar = (SeekBar) findViewById(R.id.eye_protection_seekBar);
		brightnessSeekBar = (SeekBar) findViewById(R.id.eye_protection_brightness_seekBar);
		colorSeekBar.setOnSeekBarChangeListener(this);
		brightnessSeekBar.setOnSeekBarChangeListener(this);

		// Exactly one of windowOverlay and compatOverlay is non-null, chosen once here; every useWindowOverlay
		// branch below dereferences only its own one.
		if (TextUtils.equals("Xiaomi", Build.BRAND)
				&& DeviceInfo.getMiuiVersion() == 8 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
			windowOverlay = EyeProtectionItemFactory.create(this);
			compatOverlay = null;
			useWindowOverlay = true;
		} else {
			compatOverlay = CompatOverlay.create(this);
			windowOverlay = null;
			useWindowOverlay = false;
		}
		View toolbarContainer = findViewById(R.id.toolbar_container);
		ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(),
				new ToolbarInsetsListener(toolbarContainer));

		// The color preference holds a 0–255 value that is scaled to the 0–100 bar. For example,
		// the default 0x40 (64) gives 6400 / 255 = 25.1, which rounds to 25.
		int color = PreferenceManager.getDefaultSharedPreferences(this).getInt(
				"pref_eye_protection_color", 0x40);
		int p1 = Math.round(color * 100 / 255f);
		// The listeners and overlay helper already exist here, so if the progress actually
		// changes, this call runs onProgressChanged, which writes the value back and recolors the
		// overlay.
		colorSeekBar.setProgress(p1);

		float brightness = PreferenceManager.getDefaultSharedPreferences(this).getFloat(
				"pref_eye_protection_brightness", 0.f);
		// Brightness is stored inverted relative to the bar and the cast truncates: the default
		// 0.0 gives progress 100, and 0.5 gives 50.
		int p2 = (int) ((1 - brightness) * 100);
		brightnessSeekBar.setProgress(p2);

		boolean protectionOn = AppSettingsUtils.isEyeProtectionOn(this);
		// If this turns the switch on, onCheckedChanged runs immediately with its permission
		// checks, overlay show and broadcast; protectionEnabled is then assigned again on the next
		// line.
		eyeProtectionSwitch.setChecked(protectionOn);
		protectionEnabled = protectionOn;

		boolean timingEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
				"pref_protection_timing", false);
		// Turning timing on here also fires onCheckedChanged, which commits the preference again,
		// calls applyProtection and may turn the protection switch on.
		eyeTimingSwitch.setChecked(timingEnabled);
		String turnOnTime = AppSettingsUtils.getTurnOnTime(this);
		turnOnTimeText.setText(turnOnTime);
		String turnOffTime = AppSettingsUtils.getTurnOffTime(this);
		turnOffTimeText.setText(turnOffTime);

		// actionBar initialization
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			String title = getResources().getString(R.string.eye_protection_mode);
			actionBar.setTitle(title);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(false);
			// Looks up the platform's up-button id by name, where 0 means there is none. Any
			// failure to find, cast or restyle that view is caught and ignored, so the screen
			// still opens.
			int upId = Resources.getSystem().getIdentifier("up", "id", "android");
			if (upId > 0) {
				try {
					ImageView up = (ImageView) getWindow().findViewById(upId);
					up.setImageResource(R.drawable.back);
					DisplayMetrics dm = getResources().getDisplayMetrics();
					boolean isMiui = DeviceInfo.isMiui;
					// Pads the up icon by 17 dp on the left and right, converted to pixels and
					// rounded.
					up.setPadding(Math.round(
							TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP,
									17,
									dm)
							),
							0,
							Math.round(
									TypedValue.applyDimension(
											TypedValue.COMPLEX_UNIT_DIP,
											17,
											getResources().getDisplayMetrics()
									)
							), 0);
				} catch (Exception e) {
				}
			}
			actionBar.setElevation(0);
		}
	}

	/**
	 * 判断目标时间是否晚于源时间
	 * 
	 * @param sourceHour    sourceHour
	 * @param sourceMinutes sourceMinutes
	 * @param targetHour    targetHour
	 * @param targetMinutes targetMinutes
	 * @return boolean
	 */
	public static boolean isTimeAfter(int sourceHour, int sourceMinutes, int targetHour, int targetMinutes) {
		// A strict same-day comparison where equal times give false. For example, source 22:30
		// with target 22:45 is true, and 22:30 with 22:30 is false.
		if (targetHour > sourceHour) {
			return true;
		}
		return (targetHour == sourceHour) && (targetMinutes > sourceMinutes);
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == eyeProtectionSwitch) {
			protectionEnabled = eyeProtectionSwitch.isChecked();
			if (protectionEnabled
					&& TextUtils.equals("Xiaomi", Build.BRAND)
					&& (DeviceInfo.getMiuiVersion() > 8 || DeviceInfo.isMiui)
					&& !DeviceInfo.hasPopupPermission(this)) {
				// The next setChecked(false) re-enters this method with the switch off, which
				// stores protection as off, hides the overlay and broadcasts false before this
				// return.
				showXiaomiPermissionDialog();
				eyeProtectionSwitch.setChecked(false);
				return;
			}
			// A second gate for any MIUI device without draw-over-apps permission, which takes the
			// same revert path as above.
			if (protectionEnabled
					&& DeviceInfo.isMiui
					&& !UiUtils.canDrawOverlays(this)) {
				showOverlayPermissionDialog();
				eyeProtectionSwitch.setChecked(false);
				return;
			}
			// The state is saved before the overlay is shown or hidden. It is then announced by a
			// broadcast limited to this app's package, with the state under the eyeProtection
			// extra.
			AppSettingsUtils.setEyeProtection(this, protectionEnabled);
			if (protectionEnabled) {
				if (useWindowOverlay) {
					windowOverlay.show();
				} else {
					compatOverlay.show();
				}
			} else {
				if (useWindowOverlay) {
					windowOverlay.hide();
				} else {
					compatOverlay.hide();
				}
			}
			Intent intent = new Intent();
			intent.setAction("action_update_tools_view_eye_protection");
			intent.putExtra("eyeProtection", protectionEnabled);
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
		} else if (buttonView == eyeTimingSwitch) {
			boolean timingEnabled = eyeTimingSwitch.isChecked();
			if (timingEnabled
					&& TextUtils.equals("Xiaomi", Build.BRAND)
					&& (DeviceInfo.getMiuiVersion() > 8 || DeviceInfo.isMiui)
					&& !DeviceInfo.hasPopupPermission(this)) {
				showXiaomiPermissionDialog();
				// Reverting re-enters this method with timing off, which commits false for the
				// timing preference.
				eyeTimingSwitch.setChecked(false);
				return;
			}
			if (timingEnabled
					&& DeviceInfo.isMiui
					&& !UiUtils.canDrawOverlays(this)) {
				showOverlayPermissionDialog();
				eyeTimingSwitch.setChecked(false);
				return;
			}
			// commit() writes synchronously, so the flag is stored before the scheduling below
			// runs.
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putBoolean("pref_protection_timing", timingEnabled).commit();
			if (timingEnabled) {
				applyProtection();
			}
			// Inside the on/off window the protection switch is turned on. If it was off, this
			// goes through the protection branch above, including its permission checks.
			if (timingEnabled && isWithinProtectionTime()) {
				eyeProtectionSwitch.setChecked(true);
			}
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The home button closes the screen, but the item is still passed to the superclass.
		if (item.getItemId() == android.R.id.home) {
			// title clicked
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean b) {
		if (seekBar == colorSeekBar) {
			final int MAX = 255;
			// Maps 0–100 to 0–255 by truncation, then divides by 2.55 so colorFor gets a
			// percentage again. For example, progress 25 gives v = 63, and 63 / 2.55 = 24.7 gives
			// 24.
			int v = (int) (progress / 100.0f * MAX);
			PrefsHelper.getInstance(this).putInt(PrefsHelper.prefsName(this), "pref_eye_protection_color", v);
			if (useWindowOverlay) {
				EyeProtectionItemFactory o = windowOverlay;
				// The overlay view is created lazily when it does not exist yet, so
				// setBackgroundColor always has a view to act on.
				if (o.overlayView == null) {
					o.createView();
					o.updateView();
				}
				o.overlayView.setBackgroundColor(EyeProtectionItemFactory.colorFor((int) (v / 2.55)));
			} else {
				CompatOverlay o = compatOverlay;
				if (o.overlayView == null || o.windowManager == null || o.compatLayoutParams == null) {
					o.createView();
				}
				o.overlayView.setBackgroundColor(CompatOverlay.colorFor((int) (v / 2.55)));
			}
		} else if (seekBar == brightnessSeekBar) {
			// The bar is inverted and floored at 0.09. For example, progress 30 gives a dimAmount
			// of 0.7, and progress 100 gives 0, which is raised to 0.09.
			progress = 100 - progress;
			float brightness = Math.max(0.09f, progress * 1.0f / 100);
			PrefsHelper.getInstance(this).putFloat(PrefsHelper.prefsName(this), "pref_eye_protection_brightness", brightness);
			if (useWindowOverlay) {
				EyeProtectionItemFactory o = windowOverlay;
				WindowManager.LayoutParams params = o.overlayLayoutParams;
				if (params != null) {
					// params is the helper's own layout params object, so the new dimAmount is
					// kept even while the view is not attached; updateViewLayout runs only for an
					// attached view.
					params.dimAmount = brightness;
					if (o.overlayView != null) {
						if (o.attached) {
							o.windowManager.updateViewLayout(o.overlayView, params);
						}
					}
				}
			} else {
				CompatOverlay o = compatOverlay;
				WindowManager.LayoutParams params = o.compatLayoutParams;
				if (params != null) {
					params.dimAmount = brightness;
					if (o.overlayView != null) {
						// The compat path applies the change live only while its overlay is
						// visible; otherwise the stored params keep the new value.
						if (o.visible) {
							o.windowManager.updateViewLayout(o.overlayView, params);
						}
					}
				}
			}
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	public final void applyProtection() {
		// Registers the schedule through EyeProtectionScheduleReceiver, then shows the overlay at
		// once on the window path. The compat path only marks pendingShow and calls update().
		EyeProtectionScheduleReceiver.schedule(this);
		if (useWindowOverlay) {
			windowOverlay.show();
		} else {
			CompatOverlay o = compatOverlay;
			o.pendingShow = true;
			o.update();
		}
	}

	/**
	 * Parses the stored on and off times as "H:M". A value without a colon, or with non-numeric
	 * parts, throws.
	 */
	public final boolean isWithinProtectionTime() {
		String sTime = AppSettingsUtils.getTurnOnTime(this);
		String eTime = AppSettingsUtils.getTurnOffTime(this);
		Calendar calendar = Calendar.getInstance();
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentMinute = calendar.get(Calendar.MINUTE);

		String[] split = sTime.split(":");
		int sHour = Integer.valueOf(split[0]);
		int sMinute = Integer.valueOf(split[1]);
		split = eTime.split(":");
		int eHour = Integer.valueOf(split[0]);
		int eMinute = Integer.valueOf(split[1]);

		// When the end is later than the start, the window falls within one day and "inside" means
		// start <= now < end. For example, 08:00–20:00 is true at 12:30 and false at 20:00.
		if (isTimeAfter(sHour, sMinute, eHour, eMinute)) {
			if (isTimeAfter(currentHour, currentMinute, sHour, sMinute)) {
				return false;
			}
			if (!isTimeAfter(currentHour, currentMinute, eHour, eMinute)) {
				return false;
			}
		} else {
			// Otherwise the window wraps past midnight, and equal start and end count as empty.
			// For 22:00–06:00, both 23:00 and 03:00 are inside, while 12:00 satisfies end <= now <
			// start and is outside.
			if (sHour == eHour && sMinute == eMinute) {
				return false;
			}
			if (isTimeAfter(currentHour, currentMinute, sHour, sMinute)
					&& !isTimeAfter(currentHour, currentMinute, eHour, eMinute)) {
				return false;
			}
		}
		return true;
	}

	public final void showOverlayPermissionDialog() {
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, ResultUtils.getDialogTheme(this));
		builder.setTitle(R.string.notice).setMessage(R.string.request_draw_over_app);
		builder.setPositiveButton(R.string.got_it, new DialogPositiveListener(this, 1));
		Drawable background = builder.getBackground();
		if (background instanceof MaterialShapeDrawable) {
			MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) background;
			// The corner radius is 28 dp converted with the system density, for example 84 px at
			// density 3. It is applied only when the builder's background is a
			// MaterialShapeDrawable.
			float radius = 28 * Resources.getSystem().getDisplayMetrics().density;
			shapeDrawable.setCornerSize((int) radius);
		}
		builder.show();
	}

	public final void showXiaomiPermissionDialog() {
		// A one-element array lets the positive-button listener and the dismiss listener share one
		// mutable flag.
		final boolean[] hasConfirmed = {false};
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, ResultUtils.getDialogTheme(this));
		builder.setTitle(R.string.notice).setMessage(R.string.set_popup_window_perm_on_xiaomi_text);
		builder.setPositiveButton(R.string.got_it, new ResultCallback(this, hasConfirmed));
		builder.setOnDismissListener(new EyeProtectionDismissListener(this, hasConfirmed));
		builder.show();
	}
}
