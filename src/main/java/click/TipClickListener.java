package click;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Hides a one-time tip when it is tapped. Kind 1: the set screen's wallpaper tip, which is then
 * not shown again.
 */
public final class TipClickListener implements View.OnClickListener {
    public final int kind;
    public final SharedPreferences preferences;
    public final View tip;

    public TipClickListener(int kind, SharedPreferences preferences, View tip) {
        this.kind = kind;
        this.preferences = preferences;
        this.tip = tip;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            tip.setVisibility(View.GONE);
            preferences.edit().putBoolean("is_first_wallpaper_tips", false).apply();
        }
    }
}
