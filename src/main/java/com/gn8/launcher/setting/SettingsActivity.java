/*
 * Hosts one preference page that serves as both the general settings and the gesture settings, and
 * writes every choice to the fragment's shared preferences. The activity only picks the title and
 * adds GestureFragment, which builds its screen from four XML resources. When a gesture is set to
 * action 7 or 8, the fragment first stores that gesture's key in mGestureKey, starts a picker, and
 * in onActivityResult saves the picked app or shortcut under that key plus a suffix. The
 * hidden-apps and badges items are handled on click, and changes to the darker overlay are
 * rebroadcast while the page is resumed.
 */
package com.gn8.launcher.setting;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import java.util.ArrayList;

import app.jalrovik.MultiActionClickListener;
import app.settings.AppSettingsUtils;
import appcore.TaggedHolder;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.appbadge.BadgeAppListAdapter;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import launcher.launcher.note.R;
import permission.PermissionPrompt;

/**
 * Launcher settings: the desktop gestures (pref_gesture_*), each set to the action
 * LauncherUtils.performGesture runs for it (an app or a shortcut picked for actions 7 and 8), the
 * home screen (hidden apps and their pattern lock, the darker overlay, badges), the icon pages, and
 * the quick settings panel, dock, app usage and about pages. The extra "fragment_title" = "gueture"
 * opens it as the gesture settings page.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either way the same fragment fills the screen; the extra only changes the title.
        setTitle("gueture".equals(getIntent().getStringExtra("fragment_title"))
                ? R.string.gesture_settings_title : R.string.settings_title);
        // After a recreation the fragment manager has already restored the fragment with its
        // state, so it is added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new GestureFragment())
                    .commit();
        }
    }

    /** The gesture preferences page. */
    public static class GestureFragment extends PreferenceFragmentCompat
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * The three request codes tell onActivityResult which picker answered.
         */
        static final int REQUEST_HIDE_APPS = 1;
        static final int REQUEST_GESTURE_APP = 2;
        static final int REQUEST_GESTURE_SHORTCUT = 3;
        /** The gesture whose app or shortcut is being picked. */
        String mGestureKey;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The key comes back from onSaveInstanceState, so a pick that returns after the page
            // was recreated is still stored under the right gesture.
            if (savedInstanceState != null) mGestureKey = savedInstanceState.getString("gesture_key");
            // The first call sets the root and the later ones append to it, so the gestures group
            // stays at index 0, which the cast below depends on.
            setPreferencesFromResource(R.xml.gesture_preferences, rootKey);
            addPreferencesFromResource(R.xml.home_preferences);
            addPreferencesFromResource(R.xml.studio_preferences);
            addPreferencesFromResource(R.xml.more_preferences);
            PreferenceGroup gestures = (PreferenceGroup) getPreferenceScreen().getPreference(0);
            for (int i = 0; i < gestures.getPreferenceCount(); i++) {
                // Every child of that group is a gesture preference and gets the same change
                // handler.
                gestures.getPreference(i).setOnPreferenceChangeListener(this::onGestureChange);
            }
        }

        /** Action 7 launches an app and 8 a shortcut: the one the gesture runs is picked now. */
        private boolean onGestureChange(Preference preference, Object value) {
            // The key is kept for every new value, but only 7 and 8 start a picker.
            mGestureKey = preference.getKey();
            if ("7".equals(value)) {
                startActivityForResult(new Intent(requireContext(), ChoseAppsActivity.class)
                        .putExtra("title", getString(R.string.gesture_pick_app)).putExtra("max_selection", 1), REQUEST_GESTURE_APP);
            } else if ("8".equals(value)) {
                startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_CREATE_SHORTCUT),
                        getString(R.string.gesture_pick_shortcut)), REQUEST_GESTURE_SHORTCUT);
            }
            // Returning true saves the action number at once, so it stays stored even if the
            // picker is cancelled and no target is saved.
            return true;
        }

        @Override
        public boolean onPreferenceTreeClick(Preference preference) {
            // Hidden apps are stored as package names joined by ";", for example "a.b;c.d" gives
            // two packages.
            if ("pref_hide_apps".equals(preference.getKey())) {
                // The picker opens with the apps hidden so far checked.
                ArrayList<ComponentName> hidden = new ArrayList<>();
                PackageManager pm = requireContext().getPackageManager();
                // Splitting an empty setting gives one empty string, which is skipped; a package
                // with no launch intent is left unchecked.
                for (String pkg : AppSettingsUtils.getHideAppsPkg(requireContext()).split(";")) {
                    Intent launch = pkg.isEmpty() ? null : pm.getLaunchIntentForPackage(pkg);
                    if (launch != null) hidden.add(launch.getComponent());
                }
                startActivityForResult(new Intent(requireContext(), SelectAppsActivity.class)
                        .putParcelableArrayListExtra("extra_selected_components", hidden)
                        .putExtra("title", getString(R.string.hidden_apps_title)), REQUEST_HIDE_APPS);
                // Returning true marks the click as handled, so the default handling does not run.
                return true;
            }
            if ("pref_badges".equals(preference.getKey())) {
                // Badges count notifications: without notification access the dialog asks for it.
                PermissionPrompt prompt = new PermissionPrompt(getListView());
                prompt.listener = granted -> {
                    // On grant, the app's own notification listener is asked to register through a
                    // broadcast limited to this package.
                    if (granted) {
                        requireContext().sendBroadcast(new Intent("launcher.launcher.note.action_register_notification_listener")
                                .setPackage(requireContext().getPackageName()));
                        Toast.makeText(requireContext(), R.string.badges_on, Toast.LENGTH_SHORT).show();
                    } else {
                        // On refusal, a dialog explains that badges need notification access.
                        new AlertDialog.Builder(requireContext())
                                .setTitle(R.string.badges_title)
                                .setMessage(R.string.badges_access_message)
                                .setPositiveButton(android.R.string.ok,
                                        new MultiActionClickListener(new BadgeAppListAdapter(requireContext()), 1))
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                    }
                };
                new TaggedHolder(prompt, 0).onSuccess();
                return true;
            }
            // Other items get the default handling their XML declares.
            return super.onPreferenceTreeClick(preference);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled or empty result changes nothing.
            if (resultCode != Activity.RESULT_OK || data == null) return;
            SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
            if (requestCode == REQUEST_HIDE_APPS) {
                // Joined with ";", the same format that onPreferenceTreeClick splits.
                prefs.edit().putString("pref_hide_apps", TextUtils.join(";", data.getStringArrayListExtra("extra_selected"))).apply();
                // The home screen and the drawer load again without the hidden apps.
                Launcher.mNeedRestart = true;
            } else if (requestCode == REQUEST_GESTURE_APP) {
                ArrayList<ComponentName> apps = data.getParcelableArrayListExtra("intent_key_apps");
                if (apps != null && !apps.isEmpty()) {
                    // Only the first app is used. For a gesture key K, K_string holds
                    // "package;class".
                    prefs.edit().putString(mGestureKey + "_string",
                            apps.get(0).getPackageName() + ";" + apps.get(0).getClassName()).apply();
                }
            } else if (requestCode == REQUEST_GESTURE_SHORTCUT) {
                // The shortcut's launch intent is stored as an intent URI under K_shortcut_intent,
                // from which Intent.parseUri can rebuild it.
                Intent shortcut = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                if (shortcut != null) {
                    prefs.edit().putString(mGestureKey + "_shortcut_intent", shortcut.toUri(0)).apply();
                }
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString("gesture_key", mGestureKey);
        }

        @Override
        public void onResume() {
            super.onResume();
            // The listener is registered only while the page is resumed, so overlay changes made
            // elsewhere while it is paused send no broadcast.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        /** The launcher dims its home screen again when the darker overlay changes. */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // A null key is reported when the preferences are cleared, so it is checked before the
            // prefix test. The prefix matches every overlay key.
            if (key != null && key.startsWith("pref_desktop_darker_overlay")) {
                requireContext().sendBroadcast(new Intent("action_change_desktop_darker_overlay_opacity")
                        .setPackage(requireContext().getPackageName()));
            }
        }
    }
}
