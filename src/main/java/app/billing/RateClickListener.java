/*
 * On click, opens the rating flow through AboutPreFragment.rate, records the click time in
 * AppConfig.rateClickTime, and logs a go_rating event under a first-time or other-time name picked
 * by firstTime.
 */
package app.billing;

import android.view.View;

import com.gn8.launcher.Launcher;
import com.gn8.launcher.setting.fragment.AboutPreFragment;
import com.gn8.launcher.util.OsUtil;

import app.config.AppConfig;

public final class RateClickListener implements View.OnClickListener {

    public final Launcher launcher;

    public final boolean firstTime;

    public RateClickListener(Launcher launcher, boolean firstTime) {
        this.launcher = launcher;
        this.firstTime = firstTime;
    }

    @Override
    public final void onClick(View view) {
        AboutPreFragment.rate(launcher);
        // The value is in wall-clock milliseconds, so it follows changes to the device clock.
        AppConfig.rateClickTime = System.currentTimeMillis();
        if (firstTime) {
            OsUtil.onEvent(launcher, "new_rating_free_prime_first_time_p", "go_rating");
        } else {
            OsUtil.onEvent(launcher, "new_rating_free_prime_other_time_p", "go_rating");
        }
    }
}
