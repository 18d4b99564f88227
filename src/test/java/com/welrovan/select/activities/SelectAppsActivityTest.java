/*
 * Runs the app picker under Robolectric against three fake apps, which install registers with both
 * the package manager and the LauncherApps shadow, then reads the picker's static item list and
 * its RecyclerView. install has to run before open, because the picker builds its rows from what
 * LauncherApps reports. open waits on the main looper until the list has an adapter, then lays the
 * list out so that row view holders exist to be clicked. The second test launches the picker
 * through ChoseAppsActivity.startForResult from a plain host activity and replays the captured
 * intent, so the extras are the ones that method builds.
 */
package com.welrovan.select.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;
import android.os.UserHandle;
import android.view.View;
import android.content.Intent;
import android.os.Looper;
import java.util.ArrayList;
import launcher.launcher.note.StartApp;
import model.AppItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The app picker lists the launchable apps by label and marks the ones picked before. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectAppsActivityTest {
    /**
     * Each row is a package name, an activity class name and the label install gives that
     * activity; the picker is expected to list them as Clock, Maps, notes.
     */
    private static final String[][] APPS = {
        {"com.example.maps", "com.example.maps.MapActivity", "Maps"},
        {"com.example.clock", "com.example.clock.ClockActivity", "Clock"},
        {"com.example.notes", "com.example.notes.NoteActivity", "notes"},
    };

    /** Installs APPS as the host does, with LauncherApps listing them. */
    private static void install(Context context) throws Exception {
        String[][] apps = APPS;
        StartApp.installApps(context, apps);
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        for (String[] app : apps) {
            // getActivityInfo throws NameNotFoundException for an unknown component, so this
            // relies on installApps having added every row's activity.
            ActivityInfo info = context.getPackageManager().getActivityInfo(new ComponentName(app[0], app[1]), 0);
            // loadLabel returns a set nonLocalizedLabel as is, so each listed title is the row's
            // third field.
            info.nonLocalizedLabel = app[2];
            // LauncherActivityInfo has no public constructor, so it is built by reflection from
            // hidden platform classes: an internal holder of the activity info, an incremental
            // state made from false, 1f and 0L, and the current user.
            Object internal = ReflectionHelpers.callConstructor(Class.forName("android.content.pm.LauncherActivityInfoInternal"),
                    ClassParameter.from(ActivityInfo.class, info),
                    ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo"), ReflectionHelpers.callConstructor(
                            Class.forName("android.content.pm.IncrementalStatesInfo"),
                            ClassParameter.from(boolean.class, false), ClassParameter.from(float.class, 1f), ClassParameter.from(long.class, 0L))),
                    ClassParameter.from(UserHandle.class, Process.myUserHandle()));
            // The shadow then reports these entries from LauncherApps for the current user.
            shadowOf(launcherApps).addActivity(Process.myUserHandle(), ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                    ClassParameter.from(Context.class, context),
                    ClassParameter.from(Class.forName("android.content.pm.LauncherActivityInfoInternal"), internal)));
        }
    }

    /**
     * Builds the activity through setup, then idles the main looper every 20 ms for at most 100
     * rounds (about two seconds) until the list has an adapter; if none appears, the loop just
     * ends and the caller's use of the adapter fails.
     */
    private static <T extends SelectAppsActivity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 100 && activity.listView.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView binds no rows until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null for unbound rows, so the list gets a fixed
        // 1080 by 1600 frame.
        activity.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        activity.listView.layout(0, 0, 1080, 1600);
        return activity;
    }

    @Test
    public void listsAppsSortedWithEarlierPicksMarked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        install(context);
        // Maps is passed as an earlier pick, so only its row should come back selected.
        ArrayList<ComponentName> picked = new ArrayList<>();
        picked.add(new ComponentName("com.example.maps", "com.example.maps.MapActivity"));
        Intent intent = new Intent(context, SelectAppsActivity.class)
                .putParcelableArrayListExtra("extra_selected_components", picked);
        SelectAppsActivity activity = open(SelectAppsActivity.class, intent);
        ArrayList<String> titles = new ArrayList<>();
        // allItems is static, so it holds the rows of whichever picker was opened last.
        for (AppItem item : SelectAppsActivity.allItems) titles.add(item.title);
        assertEquals("[Clock, Maps, notes]", titles.toString());
        assertFalse(SelectAppsActivity.allItems.get(0).selected);
        assertTrue(SelectAppsActivity.allItems.get(1).selected);
        assertEquals(3, activity.listView.getAdapter().getItemCount());
    }

    @Test
    public void widgetPickerKeepsToItsCount() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        install(context);
        Activity widgetHost = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> keys = new ArrayList<>();
        keys.add("com.example.maps/com.example.maps.MapActivity");
        // Maps is marked as already picked by its "package/class" key; the last argument, 1, is
        // the count the clicks below are held to.
        ChoseAppsActivity.startForResult(widgetHost, keys, null, "Choose apps", 4001, 1);
        // The started intent is only captured here; opening it in the picker below gives the
        // extras a widget host would deliver.
        Intent intent = shadowOf(widgetHost).getNextStartedActivityForResult().intent;
        ChoseAppsActivity picker = open(ChoseAppsActivity.class, intent);
        picker.listView.findViewHolderForAdapterPosition(0).itemView.performClick(); // Clock: over the count of 1
        // With Maps holding the only slot, the Clock click left the selection unchanged.
        assertEquals("[ComponentInfo{com.example.maps/com.example.maps.MapActivity}]", picker.getSelectedApps().toString());
        picker.listView.findViewHolderForAdapterPosition(1).itemView.performClick(); // Maps off
        picker.listView.findViewHolderForAdapterPosition(0).itemView.performClick(); // Clock on
        // Unticking Maps freed the slot, so the later Clock click is accepted and Clock alone is
        // returned.
        assertEquals("[ComponentInfo{com.example.clock/com.example.clock.ClockActivity}]", picker.getSelectedApps().toString());
    }
}
