/*
 * Checks that the listener reports package events only for a package holding a wallpaper service.
 * The shadow package manager gets one service in com.example.live that answers the
 * WallpaperService.SERVICE_INTERFACE action; com.example.notes has none. Codes handed to the
 * consumer are collected in call order.
 */
package app.wallpaper2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Process;
import android.service.wallpaper.WallpaperService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Package events are reported only for packages that hold a wallpaper service. */
@RunWith(RobolectricTestRunner.class)
public class PackageChangeListenerTest {
    @Test
    public void onlyWallpaperPackagesAreReported() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.example.live", "com.example.live.Wave");
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(service);
        // The intent filter lets an intent for the wallpaper service action resolve to this
        // service, which the service entry alone does not give.
        shadowOf(context.getPackageManager()).addIntentFilterForService(service, new IntentFilter(WallpaperService.SERVICE_INTERFACE));
        List<Integer> codes = new ArrayList<>();
        PackageChangeListener listener = new PackageChangeListener(context, codes::add);

        listener.onPackageAdded("com.example.live", Process.myUserHandle());
        listener.onPackageAdded("com.example.notes", Process.myUserHandle());
        listener.onPackagesAvailable(new String[] {"com.example.live"}, Process.myUserHandle(), true);
        listener.onPackagesUnavailable(new String[] {"com.example.live"}, Process.myUserHandle(), true);
        listener.onPackageRemoved("com.example.notes", Process.myUserHandle());
        // Three of the five calls concern the live package: added, available and unavailable give
        // 1, 2 and 3 in that order, and neither notes call adds a code.
        assertEquals(List.of(1, 2, 3), codes);
    }
}
