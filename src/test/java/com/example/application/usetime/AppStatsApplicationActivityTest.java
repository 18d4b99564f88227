/*
 * Runs the usage page against the shadow UsageStatsManager and AppOpsManager. With usage access
 * allowed, daily stats are summed per package, most used first, and labelled from the package
 * manager. A package that is not installed keeps its package name as its label. With access set to
 * ignored, the page opens a dialog whose positive button starts PermissionHelperActivity.
 */
package com.example.application.usetime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

/** The usage page rings the most used apps of the last day under their labels; without usage access it asks for it. */
@RunWith(RobolectricTestRunner.class)
public class AppStatsApplicationActivityTest {
    @Test
    public void ringsTheMostUsedAppsByLabel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Only the mail package is installed, with the label Mail; com.example.gone has usage
        // stats but no package.
        PackageInfo mail = new PackageInfo();
        mail.packageName = "com.example.mail";
        mail.applicationInfo = new android.content.pm.ApplicationInfo();
        mail.applicationInfo.packageName = mail.packageName;
        mail.applicationInfo.nonLocalizedLabel = "Mail";
        shadowOf(context.getPackageManager()).installPackage(mail);
        long now = System.currentTimeMillis();
        // Three daily records inside the last two hours: mail 60000 and 90000 ms, gone 120000 ms.
        for (String[] used : new String[][] {{"com.example.mail", "60000"}, {"com.example.gone", "120000"}, {"com.example.mail", "90000"}}) {
            shadowOf(context.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder()
                    .setPackageName(used[0]).setFirstTimeStamp(now - 7200000).setLastTimeStamp(now).setTotalTimeInForeground(Long.parseLong(used[1])).build());
        }
        AppStatsApplicationActivity page = Robolectric.buildActivity(AppStatsApplicationActivity.class).setup().get();
        // The ring is polled for up to 50 rounds of 20 ms, about a second, while it still has an
        // animation pending.
        for (int i = 0; i < 50 && page.annularView.pendingAnimation; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("com.example.mail", "com.example.gone"), page.annularView.packageNames);
        // Mail's two records add up to 60000 + 90000 = 150000 ms, which puts it ahead of gone's
        // single 120000 ms.
        assertEquals(Arrays.asList(150000L, 120000L), page.annularView.usageTimes);
        // A package with no installed entry keeps its package name as its label.
        assertEquals("Mail com.example.gone", page.annularView.appLabels.get("com.example.mail") + " " + page.annularView.appLabels.get("com.example.gone"));
    }

    @Test
    public void withoutUsageAccessItsButtonOpensThePermissionHelper() {
        Context context = RuntimeEnvironment.getApplication();
        // Usage access is set to MODE_IGNORED for this app's uid and package, so the page is
        // expected to show its request dialog on start.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName(), AppOpsManager.MODE_IGNORED);
        // The latest dialog is the request; pressing its positive button and draining the looper
        // starts PermissionHelperActivity.
        AppStatsApplicationActivity page = Robolectric.buildActivity(AppStatsApplicationActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PermissionHelperActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
