package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import com.welrovan.editlib.EditInfoActivity;
import java.util.concurrent.CountDownLatch;
import launcher.launcher.note.R;
import launcher.launcher.note.Routes;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Edit an app's label from its long-press action: the home screen, the drawer and the stored row follow. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoTest {

    @Test
    public void aNewLabelReachesTheHomeScreenTheDrawerAndTheStoreAndResetBringsTheOwnBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.installExampleApps(app);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);

        Activity editor = Routes.open("editinfo", launcher);
        EditText title = editor.findViewById(R.id.edit_info_title);
        title.setText("  ");
        editor.findViewById(R.id.edit_info_ok).performClick();
        assertEquals(app.getString(R.string.edit_info_empty_title), ShadowToast.getTextOfLatestToast());

        title.setText("Post");
        editor.findViewById(R.id.edit_info_apply_in_drawer).performClick();
        editor.findViewById(R.id.edit_info_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Post", ((BubbleTextView) Routes.label(launcher, "Post")).getText().toString());
        assertEquals("Post", launcher.mAppsView.mApps.getApps().get(4).title); // by label: after Music
        waitForWorker();
        LauncherAppState.getInstance(app).getModel().new LoaderTask(app).loadWorkspace();
        assertEquals("Post", LauncherModel.sBgDataModel.workspaceItems.get(2).title.toString());
        assertEquals(0, ((ShortcutInfo) LauncherModel.sBgDataModel.workspaceItems.get(2)).mDefaultItemType);

        Routes.drag(launcher, Routes.label(launcher, "Post"));
        Routes.release(launcher);
        launcher.mWorkspace.mQuickAction.getContentView().performClick();
        EditInfoActivity again = (EditInfoActivity) Routes.next(launcher);
        again.findViewById(R.id.edit_info_reset).performClick();
        again.findViewById(R.id.edit_info_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Routes.label(launcher, "Post"));
        waitForWorker();
        LauncherAppState.getInstance(app).getModel().new LoaderTask(app).loadWorkspace();
        assertEquals("Mail", LauncherModel.sBgDataModel.workspaceItems.get(2).title.toString());
    }

    private static void waitForWorker() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        LauncherModel.sWorker.post(done::countDown);
        done.await();
    }
}
