package com.gn8.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gn8.launcher.HideAppsShowActivity;
import com.gn8.launcher.setting.LauncherPrefs;

import launcher.launcher.note.R;

/**
 * Asks for the unlock pattern that guards the hidden apps. The pattern is the order in which the
 * nine dots (numbered 1 to 9) are touched, stored as digits in "pref_common_change_unlock_pattern".
 * Once it matches, nextIntent is started (the hidden apps when none is given) and the result is
 * RESULT_OK.
 */
public class UnlockPatternActivity extends Activity {
    private static final String EXTRA_NEXT_INTENT = "next_intent";
    private static final String EXTRA_MESSAGE = "message";

    private final StringBuilder entered = new StringBuilder();
    private TextView prompt;

    /** Starts the check for activity's result requestCode; message replaces the default prompt. */
    public static void startUnlockActivity(Activity activity, Intent nextIntent, String message, int requestCode) {
        Intent intent = new Intent(activity, UnlockPatternActivity.class);
        intent.putExtra(EXTRA_NEXT_INTENT, nextIntent);
        intent.putExtra(EXTRA_MESSAGE, message);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        prompt = new TextView(this);
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        if (message != null) {
            prompt.setText(message);
        } else {
            prompt.setText(R.string.unlock_pattern_prompt);
        }
        root.addView(prompt);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        for (int i = 1; i <= 9; i++) {
            Button dot = new Button(this);
            dot.setText(String.valueOf(i));
            dot.setOnClickListener(this::onDotTouched);
            grid.addView(dot);
        }
        root.addView(grid);
        setContentView(root);
    }

    private void onDotTouched(View dot) {
        String digit = ((Button) dot).getText().toString();
        // A dot counts once per attempt.
        if (entered.indexOf(digit) >= 0) return;
        entered.append(digit);
        String pattern = LauncherPrefs.getStringCustomDefault(this, "pref_common_change_unlock_pattern", "");
        if (entered.length() < pattern.length()) return;
        if (entered.toString().equals(pattern)) {
            Intent next = getIntent().getParcelableExtra(EXTRA_NEXT_INTENT);
            if (next != null) {
                startActivity(next);
            } else {
                HideAppsShowActivity.startActivity(this);
            }
            setResult(RESULT_OK);
            finish();
        } else {
            entered.setLength(0);
            prompt.setText(R.string.unlock_pattern_wrong);
        }
    }
}
