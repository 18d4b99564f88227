package com.gn8.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.lib.request.PrefUtils;
import java.io.File;
import java.nio.file.Files;
import launcher.launcher.note.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Samsung clock's sheet lists the styles this version can show; a downloaded style tapped is the clock's style. */
@RunWith(RobolectricTestRunner.class)
public class SamsungClockSheetTest {

    @Test
    public void sheetSkipsNewerStylesAndAppliesADownloadedOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        SamsungClockView clock = (SamsungClockView) LayoutInflater.from(activity).inflate(R.layout.app_custom_samsung_clock_widget, host, false);
        host.addView(clock);
        PrefUtils.Companion.saveCache(activity, "parallax_clock", "{\"version\":\"1\",\"nodes\":["
                + "{\"name\":\"\",\"resources\":{\"version\":1}},{\"name\":\"beach\",\"resources\":{\"version\":1,\"download_url\":\"https://res-files.example/clock/beach.zip\"}},"
                + "{\"name\":\"future\",\"resources\":{\"version\":2}}]}");
        File beach = PrefUtils.Companion.getFileDir(activity, "parallax_clock", "beach");
        beach.getParentFile().mkdirs();
        Files.write(beach.toPath(), new byte[] {1});

        SamsungClockWidgetBottomDialogFragment sheet = new SamsungClockWidgetBottomDialogFragment();
        sheet.samsungClockView = clock;
        sheet.show(activity.getSupportFragmentManager(), "widget_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = sheet.requireView().findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());

        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("beach", clock.widgetType);
        assertEquals("beach", ColorWidgetBean.Companion.getWidgetType(activity, clock.widgetId));
    }
}
