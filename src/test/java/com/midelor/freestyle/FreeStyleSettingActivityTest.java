/*
 * Drives the free-style widget's settings screen end to end with Robolectric's activity-for-result
 * shadows. The first test builds a FreeStyleWidgetView with id 7 inside a plain activity and opens
 * the settings for the same id. It feeds back the style picker's and the app chooser's results by
 * hand, presses OK, and checks the placed view's slots and the app launch on click. The second
 * test opens the 'freestyle_slot' route on the launcher and checks that picked apps reach both the
 * saved key list and the view.
 */
package com.midelor.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import com.gn8.launcher.Launcher;
import com.midelor.compat.ComponentKey;
import java.util.ArrayList;
import launcher.launcher.note.R;
import launcher.launcher.note.Routes;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A free-style widget's settings: the picked shape and apps, saved with OK, reach the placed widget, whose apps then start. */
@RunWith(RobolectricTestRunner.class)
public class FreeStyleSettingActivityTest {

    @Test
    public void savedShapeAndAppsReachThePlacedWidget() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The same id, 7, is passed to the settings below; the test expects the saved choices to
        // reach this view through it.
        FreeStyleWidgetView placed = new FreeStyleWidgetView(home, 7);
        home.setContentView(placed);
        FreeStyleSettingActivity settings = Robolectric.buildActivity(FreeStyleSettingActivity.class,
                new Intent(home, FreeStyleSettingActivity.class).putExtra("appWidgetId", 7)).setup().get();

        settings.findViewById(R.id.free_style_pick_style).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        FreeStyleSelectStyleActivity styles = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class, pick.intent).setup().get();
        ((ViewGroup) styles.findViewById(R.id.free_style_styles)).getChildAt(0).performClick(); // the metal shape: 4 slots
        // Robolectric doesn't pass results between activities on its own, so the picker's result
        // code and intent are delivered to the settings by hand.
        shadowOf(settings).receiveResult(pick.intent, shadowOf(styles).getResultCode(), shadowOf(styles).getResultIntent());

        // Child 1 of the host opens the app chooser. Its max_selection is expected to equal the
        // chosen shape's slot count, 4.
        settings.host.getChildAt(1).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(4, choose.intent.getIntExtra("max_selection", 0));
        ArrayList<ComponentName> apps = new ArrayList<>();
        apps.add(new ComponentName("com.example.mail", "com.example.mail.InboxActivity"));
        shadowOf(settings).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_key_apps", apps));
        settings.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settings.isFinishing());
        assertEquals(4, placed.getChildCount());
        assertEquals(apps.get(0), ((ComponentKey) placed.getChildAt(0).getTag()).componentName);
        // A slot left without an app keeps a null tag.
        assertNull(placed.getChildAt(1).getTag());
        placed.getChildAt(0).performClick();
        // The app is started from the home activity that holds the widget.
        assertEquals(apps.get(0), shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void appsPickedForAnEmptySlotOnTheHomeScreenFillTheWidgetAndAreSaved() throws Exception {
        StartApp.installExampleApps(org.robolectric.RuntimeEnvironment.getApplication());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        Routes.open("freestyle_slot", launcher); // 3 apps saved, then 2 picked for the empty slots
        FreeStyleWidgetView view = FreeStyleWidgetView.pendingView;
        // Keys are joined with ';', so 5 parts means 3 saved plus 2 picked. An empty string would
        // still split into 1 part.
        assertEquals(5, launcher.getSharedPreferences("free_style_widget", 0)
                .getString(FreeStyleWidgetView.prefKey(view.appWidgetId) + "_keys", "").split(";").length);
        // The fifth slot is expected to hold an app once the picked ones are added.
        assertTrue(view.getChildAt(4).getTag() instanceof ComponentKey);
    }
}
