package app.flags;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import timechange.TimeChangeListener;

/**
 * Receives the time, date and time-zone broadcasts for TimeChangeNotifier and tells every live
 * listener on the main thread: a date change as onDateChange, the others as onTimeChange.
 */
public final class TimeChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final boolean dateChanged = Intent.ACTION_DATE_CHANGED.equals(intent.getAction());
        TimeChangeNotifier.handler.post(() -> {
            ArrayList copy;
            synchronized (TimeChangeNotifier.listeners) {
                copy = new ArrayList(TimeChangeNotifier.listeners);
            }
            for (Object item : copy) {
                TimeChangeListener listener = (TimeChangeListener) ((WeakReference) item).get();
                if (listener == null) continue;
                if (dateChanged) {
                    listener.onDateChange();
                } else {
                    listener.onTimeChange();
                }
            }
        });
    }
}
