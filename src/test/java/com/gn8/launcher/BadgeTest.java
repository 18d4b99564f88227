package com.gn8.launcher;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.gn8.launcher.appbadge.BadgeNotificationListener;
import launcher.launcher.note.Routes;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Posted notifications badge their apps' icons and the folders that hold them; ongoing ones and a reconnect with none leave no badge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BadgeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static int badge(Launcher launcher, String label) {
        return ((BubbleTextView) Routes.label(launcher, label)).mBadgeCount;
    }

    @Test
    public void notificationsBadgeIconsAndFolders() throws Exception {
        StartApp.installExampleApps(app);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        Routes.open("folder", launcher);
        launcher.closeFolder();

        Routes.open("badges", launcher);
        assertEquals(2, badge(launcher, "Mail"));
        assertEquals(0, badge(launcher, "Camera"));
        // The folder holds Music and Maps: Maps' notification counts, Music's ongoing one does not.
        assertEquals(1, badge(launcher, "Folder"));

        Robolectric.setupService(BadgeNotificationListener.class).onListenerConnected();
        Routes.idle();
        assertEquals(0, badge(launcher, "Mail"));
        assertEquals(0, badge(launcher, "Folder"));
    }
}
