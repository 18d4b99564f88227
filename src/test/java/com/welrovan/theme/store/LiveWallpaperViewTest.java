/*
 * Builds LiveWallpaperView in a host activity, calls onCreate to fill its service list and list
 * view, and taps rows through performItemClick or onTap. A plain tap should start the
 * live-wallpaper change request for that service, or show an error toast when no screen can take
 * the request. On MIUI a notice comes first; once its box is ticked, taps go straight to the
 * request. A tap on the wave wallpaper while its service exists changes its colour scheme and
 * starts no activity.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.CheckBox;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.os.Looper;
import com.welrovan.auto.wallpaper.MuzeiWallpaperService;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

/** The store's Live page lists the app's own live wallpapers; a tap asks for that one; a host with no screen for it gets a toast. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperViewTest {
    @Test
    public void tappedWallpaperIsAskedForOrAToastSaysNoScreenCanSetIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveWallpaperView view = new LiveWallpaperView(activity, null);
        view.onCreate();
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : view.services) names.add(info.serviceInfo.name);
        // Exactly six services are expected.
        assertEquals(6, names.size());
        // The row is found by class name, so the test does not depend on list order.
        int row = names.indexOf(MuzeiWallpaperService.class.getName());

        view.listView.performItemClick(null, row, row);
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", change.getAction());
        // The extra names the tapped service as a component of this app.
        assertEquals(new ComponentName(activity, MuzeiWallpaperService.class),
                change.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        // checkActivities(true) makes startActivity throw for an intent that nothing resolves, so
        // the view has to fall back to the error toast.
        shadowOf(activity.getApplication()).checkActivities(true); // a host with neither screen
        view.listView.performItemClick(null, row, row);
        assertEquals(activity.getString(launcher.launcher.note.R.string.error_wallpaper_chooser), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onMiuiTheNoticeOpensTheAppSettingsAndOnceTickedTheWallpaperIsAskedFor() {
        // The MIUI version property makes the view take its notice path.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        // The host is an AppCompatActivity because the notice is read as an appcompat AlertDialog.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveWallpaperView view = new LiveWallpaperView(activity, null);
        view.onCreate();
        view.onTap(view.services.get(0));
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) ((android.view.ViewGroup) notice.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setChecked(true);
        // The box is the first child of the dialog's custom frame; once it is ticked, the positive
        // button opens this app's details settings.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // The ticked box is remembered, so the second tap skips the notice.
        view.onTap(view.services.get(0));
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void tappedWavesRunningAsTheWallpaperChangeColoursInstead() {
        // The service is created before the tap so that a waves instance exists when the row is
        // clicked.
        org.robolectric.android.controller.ServiceController<WaveLiveWallpaperService> controller = Robolectric.buildService(WaveLiveWallpaperService.class).create();
        WaveLiveWallpaperService waves = controller.get();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveWallpaperView view = new LiveWallpaperView(activity, null);
        view.onCreate();
        int row = 0;
        while (!view.services.get(row).serviceInfo.name.equals(WaveLiveWallpaperService.class.getName())) row++;

        view.listView.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // One tap moves the scheme to 1.
        assertEquals(1, waves.engine.scheme);
        // Destroying the service ends it before the next test.
        controller.destroy();
    }
}
