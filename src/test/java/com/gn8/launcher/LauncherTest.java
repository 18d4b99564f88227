/*
 * Checks the home screen under Robolectric, from loading the installed apps to launching one. One
 * test lets the launcher load the example apps, collects the icon views and clicks one. Another
 * runs the loader's workspace pass directly, twice, over 21 apps, and edits the favorites table
 * between the two passes. The last sends close-system-dialogs broadcasts and watches the sliding
 * menu.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen: the loader places the installed apps, and a tapped icon opens its app. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Collects the icon views in the order the workspace walk visits them. The callback returns
     * false so the walk is not cut short.
     */
    private static List<BubbleTextView> icons(Workspace workspace) {
        List<BubbleTextView> icons = new ArrayList<>();
        workspace.mapOverItems(false, (view, info) -> {
            if (view instanceof BubbleTextView) icons.add((BubbleTextView) view);
            return false;
        });
        return icons;
    }

    @Test
    public void homeScreenShowsTheInstalledAppsAndOpensOneWhenTapped() throws Exception {
        StartApp.installExampleApps(RuntimeEnvironment.getApplication());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);

        List<BubbleTextView> icons = icons(launcher.mWorkspace);
        // There is one icon per example app, so the loader placed all of them on the home screen.
        assertEquals(StartApp.EXAMPLE_APPS.length, icons.size());
        // The third icon is Mail, at column 2 of row 0, the cell that row-by-row filling gives to
        // index 2.
        BubbleTextView mail = icons.get(2);
        assertEquals("Mail", mail.getText().toString());
        assertEquals(0, ((CellLayout.LayoutParams) mail.getLayoutParams()).cellY);
        assertEquals(2, ((CellLayout.LayoutParams) mail.getLayoutParams()).cellX);

        // The shadow records the intent a click starts instead of launching it, so the target
        // class can be read back.
        mail.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.example.mail.InboxActivity", started.getComponent().getClassName());
    }

    @Test
    public void loaderFillsScreensRowByRowOnceThenKeepsTheStoredPlaces() {
        // The names run from App 00 to App 20, zero-padded so that their order matches the index.
        String[][] many = new String[21][];
        for (int i = 0; i < many.length; i++) {
            String pkg = String.format("com.example.app%02d", i);
            many[i] = new String[] {pkg, pkg + ".Main", String.format("App %02d", i)};
        }
        StartApp.installApps(RuntimeEnvironment.getApplication(), many);
        LauncherModel model = LauncherAppState.getInstance(RuntimeEnvironment.getApplication()).getModel();
        // The workspace pass runs on the test thread, so the shared static model is filled before
        // the asserts read it.
        model.new LoaderTask(RuntimeEnvironment.getApplication()).loadWorkspace();

        // 4 x 5 cells a screen: the 21st app starts a second screen at its first cell.
        assertEquals(List.of(0L, 1L), LauncherModel.sBgDataModel.workspaceScreens);
        ItemInfo last = LauncherModel.sBgDataModel.workspaceItems.get(20);
        assertEquals("App 20", last.title.toString());
        assertEquals(1, last.screenId);
        assertEquals(0, last.cellX);
        assertEquals(0, last.cellY);
        // Index 5 works out as 5 = 1 × 4 + 1, which puts it in row 1, column 1.
        ItemInfo sixth = LauncherModel.sBgDataModel.workspaceItems.get(5);
        assertEquals(1, sixth.cellX);
        assertEquals(1, sixth.cellY);

        // A moved item stays where it was put; the apps are not placed again.
        ContentValues moved = new ContentValues();
        // Only the last app's column changes, in the row matched by its id, to stand for a user's
        // move.
        moved.put(LauncherSettings.Favorites.CELLX, 3);
        RuntimeEnvironment.getApplication().getContentResolver().update(LauncherSettings.Favorites.CONTENT_URI, moved,
                "_id=?", new String[] {Long.toString(last.id)});
        model.new LoaderTask(RuntimeEnvironment.getApplication()).loadWorkspace();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                LauncherSettings.Favorites.CONTENT_URI, null, null, null, null)) {
            // There are still 21 rows, so the second pass did not insert the apps again.
            assertEquals(21, c.getCount());
        }
        // The reloaded model keeps the stored column 3 instead of placing the app afresh at 0.
        assertEquals(3, LauncherModel.sBgDataModel.workspaceItems.get(20).cellX);
    }

    @Test
    public void homeKeyClosesTheSlidingMenu() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.getSlidingMenu().showMenu(false);
        // A broadcast with the reason recentapps must leave the open menu showing.
        launcher.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        // Idling the main looper delivers the broadcast before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.getSlidingMenu().isMenuShowing());

        launcher.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(launcher.getSlidingMenu().isMenuShowing());
    }
}
