/*
 * A Robolectric test of TimeChangeNotifier's static listener list and registered flag. It
 * registers one listener twice, delivers real broadcasts through the main looper and then
 * unregisters.
 */
package residue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.flags.TimeChangeNotifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import timechange.TimeChangeListener;

/** Registering twice keeps one entry; broadcasts reach the listener; the last unregister clears the flag. */
@RunWith(RobolectricTestRunner.class)
public class TimeChangeNotifierTest {
    @Test
    public void listenerRegistersOnceAndHearsDateChanges() {
        List<String> heard = new ArrayList<>();
        TimeChangeListener listener = new TimeChangeListener() {
            public void onTimeTick() {}
            public void onTimeChange() { heard.add("time"); }
            public void onDateChange() { heard.add("date"); }
            public void removeSecondUpdate() {}
        };
        TimeChangeNotifier.register(RuntimeEnvironment.getApplication(), listener);
        // Registering the same listener again leaves one entry in the list.
        TimeChangeNotifier.register(RuntimeEnvironment.getApplication(), listener);
        assertEquals(1, TimeChangeNotifier.listeners.size());
        assertTrue(TimeChangeNotifier.registered);

        // A date change is expected to reach onDateChange and a time-zone change to reach
        // onTimeChange.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        // Broadcasts are delivered on the main looper, so heard fills only once it is idled, in
        // the order the broadcasts were sent.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("date", "time"), heard);

        // Removing the only listener clears registered.
        TimeChangeNotifier.unregister(listener);
        assertFalse(TimeChangeNotifier.registered);
    }
}
