/*
 * Creates two icon-pack folders, lists them in MineIconPackView, and works each through the dialog
 * that a row click shows: choice 0 applies a pack and choice 1 deletes it. Applying stores the
 * pack name under IconPackManager.PREF_APPLIED_PACK and checks its row. Deleting removes both the
 * folder and the name from packs.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import iconpack.IconPackManager;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import storage.ResultBase;

/** The Mine page's icon packs: a tapped pack is applied through the launcher's receiver, or deleted with its folder. */
@RunWith(RobolectricTestRunner.class)
public class MineIconPackViewTest {
    @Test
    public void packIsAppliedThenAnotherDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        // Each folder at a title path shows up as a pack named after it.
        new File(ResultBase.getTitlePath(context, "Neon")).mkdirs();
        new File(ResultBase.getTitlePath(context, "Pastel")).mkdirs();
        MineIconPackView view = new MineIconPackView(context, null);
        view.onCreate();
        int neon = view.packs.indexOf("Neon");

        tap(view, neon, 0);
        assertEquals("Neon", PreferenceManager.getDefaultSharedPreferences(context).getString(IconPackManager.PREF_APPLIED_PACK, ""));
        assertEquals(neon, view.listView.getCheckedItemPosition());

        tap(view, view.packs.indexOf("Pastel"), 1);
        assertFalse(new File(ResultBase.getTitlePath(context, "Pastel")).exists());
        // "Default" stays first, ahead of the packs found on disk.
        assertEquals(List.of("Default", "Neon"), view.packs);
    }

    /**
     * Clicks a row, picks an entry of the dialog that the click opened, and idles the main looper
     * so posted work runs before the checks.
     */
    private static void tap(MineIconPackView view, int row, int choice) {
        view.listView.performItemClick(null, row, row);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(choice);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
