/*
 * On click, logs a "later" choice on the free-prime rating prompt through OsUtil.onEvent, under a
 * first-time or other-time event name picked by the firstTime flag given at construction.
 */
package app.billing;

import android.view.View;

import com.gn8.launcher.Launcher;
import com.gn8.launcher.util.OsUtil;

public final class LaterClickListener implements View.OnClickListener {

    public final boolean firstTime;

    public final Launcher launcher;

    public LaterClickListener(Launcher launcher, boolean firstTime) {
        this.firstTime = firstTime;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        if (firstTime) {
            OsUtil.onEvent(launcher, "new_rating_free_prime_first_time_p", "later");
        } else {
            OsUtil.onEvent(launcher, "new_rating_free_prime_other_time_p", "later");
        }
    }
}
