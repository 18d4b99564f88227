/*
 * Drives the edit screen opened by the "editinfo" route for Mail's icon. The first test checks
 * that a blank label is refused with a toast, that a new label applied to the drawer too reaches
 * the home icon, the drawer list and the stored row, and that reset restores the app's own label
 * everywhere. The second feeds the picker's and crop step's results straight back to the editor
 * and checks that the cropped image becomes the icon. Each storage check drains the worker,
 * restarts the loader and drains again.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Edit an app's label and icon from its long-press action: the home screen, the drawer and the stored row follow. */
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
        // Whitespace alone is refused just like an empty label.
        title.setText("  ");
        editor.findViewById(R.id.edit_info_ok).performClick();
        assertEquals(app.getString(R.string.edit_info_empty_title), ShadowToast.getTextOfLatestToast());

        title.setText("Post");
        // Asks for the new label in the app drawer as well as on the home screen.
        editor.findViewById(R.id.edit_info_apply_in_drawer).performClick();
        editor.findViewById(R.id.edit_info_ok).performClick();
        // Idling lets the update posted by OK reach the home-screen icon and the drawer before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Post", ((BubbleTextView) Routes.label(launcher, "Post")).getText().toString());
        assertEquals("Post", launcher.mAppsView.mApps.getApps().get(4).title); // by label: after Music
        waitForWorker();
        LauncherAppState.getInstance(app).getModel().startLoader();
        waitForWorker();
        // Index 2 is the row that held Mail, as the check after the reset shows.
        assertEquals("Post", LauncherModel.sBgDataModel.workspaceItems.get(2).title.toString());
        assertEquals(0, ((ShortcutInfo) LauncherModel.sBgDataModel.workspaceItems.get(2)).mDefaultItemType);

        // Dragging and releasing in place opens the icon's quick action; clicking its content
        // starts the editor again.
        Routes.drag(launcher, Routes.label(launcher, "Post"));
        Routes.release(launcher);
        launcher.mWorkspace.mQuickAction.getContentView().performClick();
        EditInfoActivity again = (EditInfoActivity) Routes.next(launcher);
        // Reset restores the app's own label; OK then saves it.
        again.findViewById(R.id.edit_info_reset).performClick();
        again.findViewById(R.id.edit_info_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No icon carries the edited label any more.
        assertNull(Routes.label(launcher, "Post"));
        waitForWorker();
        LauncherAppState.getInstance(app).getModel().startLoader();
        waitForWorker();
        assertEquals("Mail", LauncherModel.sBgDataModel.workspaceItems.get(2).title.toString());
        assertEquals("[Camera, Clock, Mail, Maps, Music]", Routes.drawerTitles(launcher).toString()); // the drawer too, though not asked to
    }

    @Test
    public void aPickedImageIsCroppedIntoTheIcon() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.installExampleApps(app);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        Activity editor = Routes.open("editinfo", launcher);
        // Discards the launcher's start of the editor, so the next read returns the editor's own
        // image-pick request.
        shadowOf(editor).getNextStartedActivityForResult(); // the launcher's start of the editor
        editor.findViewById(R.id.edit_info_icon).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A cancelled pick with no data leads to no crop request.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(editor).getNextStartedActivityForResult()); // no image: no crop
        editor.findViewById(R.id.edit_info_icon).performClick();
        pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A picked image's content Uri makes the editor ask for a crop next.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://host/face.png")));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop result is a 96 by 96 bitmap filled with red, returned in the "data" extra.
        Bitmap red = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", red));
        editor.findViewById(R.id.edit_info_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShortcutInfo mail = (ShortcutInfo) Routes.label(launcher, "Mail").getTag();
        // A red centre pixel shows the cropped bitmap replaced Mail's icon.
        assertEquals(Color.RED, mail.iconBitmap.getPixel(mail.iconBitmap.getWidth() / 2, mail.iconBitmap.getHeight() / 2));
    }

    /**
     * Blocks until every task already queued on sWorker has run; the worker runs them in order,
     * and await has no timeout.
     */
    private static void waitForWorker() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        LauncherModel.sWorker.post(done::countDown);
        done.await();
    }
}
