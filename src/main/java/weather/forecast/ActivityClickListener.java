/*
 * Click handler tied to a WidgetWeatherActivity that calls notifyChanged on the activity's adapter
 * on every click; the mode given at construction selects a switch branch, but both branches do the
 * same work.
 */
package weather.forecast;

import android.view.View;

import com.weather.widget.WidgetWeatherActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final WidgetWeatherActivity activity;

    public ActivityClickListener(WidgetWeatherActivity activity, int type) {
        this.mode = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WidgetWeatherActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.getClass();
                activity.adapter.notifyChanged();
                break;
            default:
                activity.getClass();
                activity.adapter.notifyChanged();
                break;
        }
    }

}
