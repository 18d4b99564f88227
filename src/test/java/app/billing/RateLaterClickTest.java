package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.config.AppConfig;
import com.gn8.launcher.Launcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The free-prime rating prompt: "rate" opens the store page and keeps the click time, "later" keeps none. */
@RunWith(RobolectricTestRunner.class)
public class RateLaterClickTest {

    @Test
    public void rateOpensThePlayStorePageAndLaterStoresNoClickTime() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(launcher).clearNextStartedActivities();
        AppConfig.rateClickTime = 0;

        new LaterClickListener(launcher, true).onClick(null);
        assertEquals(0, AppConfig.rateClickTime);
        assertNull(shadowOf(launcher).getNextStartedActivity());

        long before = System.currentTimeMillis();
        new RateClickListener(launcher, false).onClick(null);
        assertTrue(AppConfig.rateClickTime >= before);
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + launcher.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }
}
