package com.gn8.launcher.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gn8.launcher.Launcher;

import launcher.launcher.note.R;

/**
 * The search bar widget's styles, each shown as the bar itself; the one tapped is stored and the
 * placed bars take it when the home screen binds again.
 */
public class SearchStyleActivity extends AppCompatActivity {
    /** The bar's background of each style. */
    static final int[] STYLES = {R.drawable.search_preview_icon, R.drawable.search_bar_style_square, R.drawable.search_bar_style_yellow};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(getResources().getColor(R.color.quick_action_background));
        for (int i = 0; i < STYLES.length; i++) {
            View bar = getLayoutInflater().inflate(R.layout.app_custom_search_widget, list, false);
            bar.setBackgroundResource(STYLES[i]);
            String style = Integer.toString(i);
            bar.setOnClickListener(v -> {
                LauncherPrefs.putString(this, "pref_search_bar_style", style);
                Launcher.mNeedRestart = true;
                finish();
            });
            list.addView(bar);
        }
        setContentView(list);
    }

    /** Gives the search bar in a widget's host view the stored style; other widgets have none. */
    public static void applyStyle(View hostView) {
        View bar = hostView.findViewById(R.id.search_widget_bar);
        if (bar != null) {
            bar.setBackgroundResource(STYLES[Integer.parseInt(LauncherPrefs.getStringCustomDefault(hostView.getContext(), "pref_search_bar_style", "0"))]);
        }
    }
}
