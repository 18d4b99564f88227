/*
 * Drives drag and drop through scripted routes or explicit drag, move and release calls, then
 * proves each result by restarting the loader and reading sBgDataModel, not the views.
 * waitForWorker is called before startLoader so queued database writes are done before the reload
 * reads them, and again after it so the reload itself has finished. stored() returns the first
 * workspace item with a given title in any container, or null. The activity controller is kept so
 * the uninstall test can pause and resume the launcher.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import launcher.launcher.note.R;
import launcher.launcher.note.Routes;
import launcher.launcher.note.StartApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Drag and drop on the home screen: to another cell or page, and onto the bar's Uninstall button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DragDropTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause and resume the same activity.
     */
    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void start() throws Exception {
        StartApp.installExampleApps(app);
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        StartApp.waitForHomeScreen(launcher);
    }

    /**
     * Blocks until every task posted to sWorker before this call has run, since the worker runs
     * them in order; await has no timeout.
     */
    private static void waitForWorker() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        LauncherModel.sWorker.post(done::countDown);
        done.await();
    }

    /**
     * Linear scan of the loaded items; the first match by title wins, and items inside a folder
     * are not found by this scan.
     */
    private static ItemInfo stored(String title) {
        for (ItemInfo info : LauncherModel.sBgDataModel.workspaceItems) {
            if (title.contentEquals(info.title)) return info;
        }
        return null;
    }

    @Test
    public void droppedIconsKeepTheirNewCellAndPageAfterARestart() throws Exception {
        Routes.open("drop", launcher);
        // A cell that is taken does not take the drop: Camera goes back to where it was.
        Routes.drag(launcher, Routes.label(launcher, "Camera"));
        Routes.moveTo(launcher, Routes.cellCenter(launcher, 1, 1));
        Routes.release(launcher);
        // A visible icon means the drag ended by putting Camera back in place rather than hiding
        // it at the refused cell.
        assertEquals(View.VISIBLE, Routes.label(launcher, "Camera").getVisibility());
        waitForWorker();

        // A fresh load reads positions back from storage, so the checks below test what was saved.
        LauncherAppState.getInstance(app).getModel().startLoader();
        waitForWorker();
        ItemInfo mail = stored("Mail");
        // Expected values come from the "drop" route: Mail stays on page 0 at (1, 3), and Music
        // moved to page 1 at (1, 1).
        assertEquals(0, mail.screenId);
        assertEquals(1, mail.cellX);
        assertEquals(3, mail.cellY);
        ItemInfo music = stored("Music");
        assertEquals(1, music.screenId);
        assertEquals(1, music.cellX);
        assertEquals(1, music.cellY);
        assertEquals(0, stored("Camera").cellX);
        // Page 1 is stored as a screen of its own because Music now sits on it.
        assertEquals(2, LauncherModel.sBgDataModel.workspaceScreens.size());
    }

    @Test
    public void anAppDraggedFromTheDrawerBecomesANewHomeScreenItem() throws Exception {
        Routes.open("drawerdrop", launcher);
        // After the drop from the drawer the launcher is back in its workspace state.
        assertEquals(Launcher.State.WORKSPACE, Launcher.mState);
        waitForWorker();
        LauncherAppState.getInstance(app).getModel().startLoader();
        waitForWorker();
        // Index 5 is the sixth loaded item; the test relies on load order placing the drawer's new
        // Maps entry there.
        ItemInfo added = LauncherModel.sBgDataModel.workspaceItems.get(5);
        assertEquals("Maps", added.title.toString());
        assertEquals(2, added.cellX);
        assertEquals(2, added.cellY);
    }

    @Test
    public void appsDroppedOnAnAppMakeAFolderThatOpensAndIsLoadedAgain() throws Exception {
        Routes.open("folder", launcher);
        // Back closes the folder the route opened, so the drag starts on the home screen.
        launcher.onBackPressed();
        Routes.drag(launcher, Routes.label(launcher, "Mail"));
        // Cell (0, 1) is where the folder sits, as the later cellX and cellY checks show, so Mail
        // is dropped onto the folder.
        Routes.moveTo(launcher, Routes.cellCenter(launcher, 0, 1));
        Routes.release(launcher);
        // Dragging adds a spare page for drops; after the release only the one page is left.
        assertEquals(1, launcher.mWorkspace.getChildCount()); // the drag's extra page goes again
        waitForWorker();

        LauncherAppState.getInstance(app).getModel().startLoader();
        waitForWorker();
        FolderInfo folder = (FolderInfo) stored("Folder");
        assertEquals(0, folder.cellX);
        assertEquals(1, folder.cellY);
        // The folder now has three apps: Music first, and Mail appended last.
        assertEquals(3, folder.contents.size());
        assertEquals("Music", folder.contents.get(0).title.toString());
        assertEquals("Mail", folder.contents.get(2).title.toString());
        // Mail has no top-level row of its own any more; it lives only in the folder's contents.
        assertNull(stored("Mail"));
    }

    @Test
    public void iconDroppedOnUninstallAsksToRemoveItsAppAndGoesWhenItWent() throws Exception {
        Routes.open("uninstall", launcher);
        // The route dropped Clock on Uninstall; the request is the platform's delete action, whose
        // package: URI carries the package name as its scheme-specific part.
        Intent delete = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("com.example.clock", delete.getData().getSchemeSpecificPart());

        // Removing the package stands for the uninstall having completed.
        shadowOf(app.getPackageManager()).removePackage("com.example.clock");
        // A pause and resume, then a second of main-looper time, lets the launcher react to the
        // removal before the icon is looked up.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(Routes.label(launcher, "Clock"));

        // A system app can't be uninstalled: the bar does not offer the button for it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.maps").applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        // The drag starts and moves over a cell, so the drop target bar is shown for Maps, which
        // is now flagged as a system app.
        Routes.drag(launcher, Routes.label(launcher, "Maps"));
        Routes.moveTo(launcher, Routes.cellCenter(launcher, 1, 2));
        assertTrue(launcher.findViewById(R.id.drop_target_bar).isShown());
        assertEquals(View.GONE, launcher.findViewById(R.id.uninstall_target_text).getVisibility());
        // Releasing ends the drag, so no drag is left open when the test finishes.
        Routes.release(launcher);
    }
}
