/*
 * Checks that the clock style sheet, shown over a SamsungClockView, lists only the styles whose
 * resource version it accepts. It also checks that tapping a style whose image file already exists
 * applies that style. The test seeds a cached style list and a PNG at the style's file path, and
 * shows the sheet bound to the clock. It then clicks an item and checks three results: the clock's
 * field, the type stored for its widget id, and its background.
 */
package com.gn8.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.lib.request.PrefUtils;
import java.io.File;
import launcher.launcher.note.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Samsung clock's sheet lists the styles this version can show; a downloaded style tapped is the clock's style, drawn behind the time. */
@RunWith(RobolectricTestRunner.class)
public class SamsungClockSheetTest {

    @Test
    public void sheetSkipsNewerStylesAndAppliesADownloadedOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        // Inflated with attachToRoot false and added by hand, so the cast applies to the clock
        // view itself rather than to the host.
        SamsungClockView clock = (SamsungClockView) LayoutInflater.from(activity).inflate(R.layout.app_custom_samsung_clock_widget, host, false);
        host.addView(clock);
        // There are three nodes: an unnamed one and 'beach' at version 1, and 'future' at version
        // 2. The sheet is expected to list two, so the version 2 node is the one left out.
        PrefUtils.Companion.saveCache(activity, "parallax_clock", "{\"version\":\"1\",\"nodes\":["
                + "{\"name\":\"\",\"resources\":{\"version\":1}},{\"name\":\"beach\",\"resources\":{\"version\":1,\"download_url\":\"https://res-files.example/clock/beach.zip\"}},"
                + "{\"name\":\"future\",\"resources\":{\"version\":2}}]}");
        // Writing a PNG at the path the style reads from lets the tap apply 'beach' at once
        // instead of downloading it.
        File beach = PrefUtils.Companion.getFileDir(activity, "parallax_clock", "beach");
        beach.getParentFile().mkdirs();
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(beach)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }

        assertNull(clock.getBackground());
        SamsungClockWidgetBottomDialogFragment sheet = new SamsungClockWidgetBottomDialogFragment();
        // Assigned before show so the sheet has its clock when the tap is handled.
        sheet.samsungClockView = clock;
        sheet.show(activity.getSupportFragmentManager(), "widget_dialog");
        // Idling runs the pending fragment transaction and the list's layout. Without it,
        // requireView and findViewHolderForAdapterPosition would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = sheet.requireView().findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());

        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("beach", clock.widgetType);
        assertEquals("beach", ColorWidgetBean.Companion.getWidgetType(activity, clock.widgetId));
        assertTrue(clock.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
