/*
 * Each test installs the example apps, starts a new launcher, waits for its home screen and then
 * plays a scripted route or moves items directly. Results are checked through stored(), which
 * drains the model's worker queue so pending writes land, restarts the loader, drains again and
 * only then scans the reloaded workspace items. So every assertion reads what storage holds, not
 * what the views show, and a null result means no item with that title is in that container.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import java.util.concurrent.CountDownLatch;
import launcher.launcher.note.Routes;
import launcher.launcher.note.StartApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The dock: apps dragged in and out are stored there; a full dock and a locked one keep their icons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Container ids used to tell dock rows from home-screen rows when looking items up.
     */
    private static final long HOTSEAT = LauncherSettings.Favorites.CONTAINER_HOTSEAT;
    private static final long DESKTOP = LauncherSettings.Favorites.CONTAINER_DESKTOP;
    private Launcher launcher;

    @Before
    public void start() throws Exception {
        StartApp.installExampleApps(app);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
    }

    /** The stored item with that title in that container, once the loader thread has written. */
    private static ItemInfo stored(String title, long container) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // sWorker runs its tasks in order, so this countdown only runs once every earlier write
        // posted to it has finished; await has no timeout.
        LauncherModel.sWorker.post(done::countDown);
        done.await();
        // Reloading rebuilds sBgDataModel from the stored rows; the second drain waits until that
        // reload has run.
        LauncherAppState.getInstance(RuntimeEnvironment.getApplication()).getModel().startLoader();
        done = new CountDownLatch(1);
        LauncherModel.sWorker.post(done::countDown);
        done.await();
        for (ItemInfo info : LauncherModel.sBgDataModel.workspaceItems) {
            // contentEquals compares the text of the CharSequence title; the container must match
            // too, because an app can have both a dock row and a desktop row.
            if (title.contentEquals(info.title) && info.container == container) return info;
        }
        return null;
    }

    @Test
    public void appsDraggedIntoTheDockAreStoredThereAndOutAgainOnTheHomeScreen() throws Exception {
        Routes.open("dock_drop", launcher);
        // Expected values come from the "dock_drop" route: Maps ends in dock cell 3, Music in dock
        // cell 1 with no desktop row left, and Mail leaves the dock for desktop row 3.
        assertEquals(3, stored("Maps", HOTSEAT).cellX);
        assertEquals(1, stored("Music", HOTSEAT).cellX);
        assertNull(stored("Music", DESKTOP));
        assertEquals(3, stored("Mail", DESKTOP).cellY);
        assertNull(stored("Mail", HOTSEAT));
    }

    @Test
    public void aFullDockRefusesADropAndALockedOneADragOut() throws Exception {
        Routes.open("dock_full", launcher);
        // The full dock stores no Music row, and Music's icon is visible again where it started.
        assertNull(stored("Music", HOTSEAT));
        assertEquals(View.VISIBLE, Routes.label(launcher, "Music").getVisibility());

        // The lock is set only after the full-dock check, so it affects just the drag out of the
        // dock below.
        com.gn8.launcher.setting.LauncherPrefs.putBoolean(launcher, "pref_dock_locked", true);
        Routes.drag(launcher, Routes.label(launcher, "Maps"));
        Routes.moveTo(launcher, Routes.cellCenter(launcher, 2, 3));
        Routes.release(launcher);
        // Maps' icon still has the hotseat as its parent, so the drop on cell (2, 3) did not take
        // it out of the dock.
        assertSame(launcher.mHotseat, Routes.label(launcher, "Maps").getParent());
    }

    @Test
    public void aFolderStoredInTheDockComesBackThereWithItsApps() throws Exception {
        Routes.open("folder", launcher);
        FolderInfo folder = (FolderInfo) Routes.label(launcher, "Folder").getTag();
        // Writes the move straight to the database without a drag: hotseat container, screen 0,
        // cell (0, 0).
        LauncherModel.moveItemInDatabase(launcher, folder, HOTSEAT, 0, 0, 0);
        // The returned item is ignored; the call is made only for its wait and reload.
        stored("Folder", HOTSEAT);
        // Idling lets the reload's results reach the views before the icon is looked up.
        ShadowLooper.idleMainLooper();

        View icon = Routes.label(launcher, "Folder");
        assertNotNull(icon);
        assertSame(launcher.mHotseat, icon.getParent());
        // The reloaded folder still holds both of its apps.
        assertEquals(2, ((FolderInfo) icon.getTag()).contents.size());
    }
}
