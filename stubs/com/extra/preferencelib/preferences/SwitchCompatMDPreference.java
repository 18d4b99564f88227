/*
 * Stand-in for the switch preference of the preference library (com.extra.preferencelib), which no
 * public registry serves: androidx's switch preference, which holds and saves the checked state.
 */
package com.extra.preferencelib.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreferenceCompat;

public class SwitchCompatMDPreference extends SwitchPreferenceCompat {
    public SwitchCompatMDPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
