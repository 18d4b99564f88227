package com.gn8.launcher.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.PreferenceFragmentCompat;

import launcher.launcher.note.R;

/**
 * The "About" settings page: its rate action opens this app's store page, its feedback item the
 * feedback page.
 */
public class AboutPreFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.about_preferences, rootKey);
        findPreference("pref_rate").setOnPreferenceClickListener(preference -> {
            rate(requireContext());
            return true;
        });
    }

    /**
     * Opens this app's page in the Play Store app, else in any handler of the market URI; a toast
     * tells when neither is there.
     */
    public static void rate(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        intent.setPackage("com.android.vending");
        try {
            context.startActivity(intent);
        } catch (Exception unused) {
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (Exception unused2) {
                Toast.makeText(context, R.string.no_app_store, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
