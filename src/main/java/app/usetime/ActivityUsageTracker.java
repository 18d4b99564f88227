/*
 * Measures how long each activity stays in the foreground, keeping the last event in fields of
 * UseTimeApplication. A resume records event type 1 with duration 0. A pause records type 2 with
 * the time since the matching resume. Both events go to AppConfig.recordActivityEvent and then
 * ResultBase.logActivityEvent, after which the last time, class name and type are overwritten. The
 * other callbacks do nothing.
 */
package app.usetime;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.example.application.usetime.UseTimeApplication;

import app.config.AppConfig;
import app.util.ResultBase;

public final class ActivityUsageTracker implements Application.ActivityLifecycleCallbacks {
    public final UseTimeApplication app;

    public ActivityUsageTracker(UseTimeApplication application) {
        this.app = application;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        String className = activity.getComponentName().getClassName();
        UseTimeApplication application = this.app;
        // Time spent is only known when the same activity was resumed last
        long longValue = (application.lastEventTime <= 0 || application.lastActivityName == null || application.lastEventType <= 0 || application.lastEventType != 1 || !application.lastActivityName.equals(className)) ? 0L : currentTimeMillis - application.lastEventTime.longValue();
        AppConfig.recordActivityEvent(2, className, currentTimeMillis, longValue);
        ResultBase.logActivityEvent(2, className, currentTimeMillis, longValue);
        // The shared state is updated only after both recordings, so the duration above is
        // measured against the previous event.
        application.lastEventTime = Long.valueOf(currentTimeMillis);
        application.lastActivityName = className;
        application.lastEventType = 2;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        String className = activity.getComponentName().getClassName();
        AppConfig.recordActivityEvent(1, className, currentTimeMillis, 0);
        ResultBase.logActivityEvent(1, className, currentTimeMillis, 0);
        UseTimeApplication application = this.app;
        application.lastEventTime = Long.valueOf(currentTimeMillis);
        application.lastActivityName = className;
        application.lastEventType = 1;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
