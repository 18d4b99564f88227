package app.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import app.click.ClickListener;

/**
 * The weather settings' unit row: checked is Celsius, unchecked Fahrenheit. A tap flips it and puts
 * the unit into settings.editor, which is saved when the row leaves the window.
 */
public class UnitOptionView extends FrameLayout {
    public final CheckedTextView unitCheck;
    public final Settings settings;

    public UnitOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings = new Settings(PreferenceManager.getDefaultSharedPreferences(context));
        unitCheck = new CheckedTextView(context);
        unitCheck.setText("°C");
        unitCheck.setChecked(!"F".equals(settings.unit));
        addView(unitCheck);
        setOnClickListener(new ClickListener(this, 8));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        settings.editor.apply();
    }

    /** The stored weather unit, "C" or "F", and the editor that changes it. */
    public static final class Settings {
        public final SharedPreferences.Editor editor;
        public String unit;

        public Settings(SharedPreferences prefs) {
            editor = prefs.edit();
            unit = prefs.getString("unit", "C");
        }
    }
}
