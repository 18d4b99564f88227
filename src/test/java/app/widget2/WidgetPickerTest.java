package app.widget2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherAppWidgetHostView;
import com.gn8.launcher.widget.custom.ComposeWidgetWrapView;
import com.lib.request.PrefUtils;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import java.io.File;
import java.nio.file.Files;
import launcher.launcher.note.R;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The widget SDK's widget placed from the tray takes its default style; its picker lists the styles and a tap applies one. */
@RunWith(RobolectricTestRunner.class)
public class WidgetPickerTest {

    @Test
    public void placedWidgetTakesAPickedStyle() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        launcher.findViewById(R.id.widget_button).performClick();
        ViewGroup list = launcher.findViewById(R.id.widgets_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            if ("Music clock".contentEquals(((TextView) cell.findViewById(R.id.widget_name)).getText())) cell.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        ComposeWidgetView[] found = new ComposeWidgetView[1];
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            if (view instanceof LauncherAppWidgetHostView && ((ViewGroup) view).getChildAt(0) instanceof ComposeWidgetWrapView) {
                found[0] = ((ComposeWidgetWrapView) ((ViewGroup) view).getChildAt(0)).getComposeView();
            }
            return false;
        });
        ComposeWidgetView view = found[0];
        assertEquals("o_clock_widget", view.widgetType);

        PrefUtils.Companion.saveCache(launcher, "p-m-c-w.json", "{\"version\":\"1\",\"nodes\":["
                + "{\"name\":\"neon\",\"resources\":{\"span_x\":4}},{\"name\":\"mono\",\"resources\":{\"span_x\":2}}]}");
        File neon = PrefUtils.Companion.getWidgetFile(launcher, "p-m-c-w", "neon");
        neon.getParentFile().mkdirs();
        Files.write(neon.toPath(), new byte[] {1});
        WidgetPickerDialog picker = new WidgetPickerDialog();
        picker.composeWidgetView = view;
        picker.setDownloadAddress("https://res.widgets.example/clock/");
        picker.setUserData("p-m-c-w");
        picker.show(launcher.getSupportFragmentManager(), "widget_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = picker.requireView().findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.preview).performClick();
        for (int i = 0; i < 100 && !"neon".equals(view.currentName); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("neon", view.currentName);
        assertEquals(0, ((ThemeItemAdapter) rv.getAdapter()).getSelectedPosition());
        assertEquals("neon", launcher.getSharedPreferences("widget_sdk", 0).getString("package_0", null));
        assertTrue(view.findViewById(R.id.widget_sdk_title).isShown());
    }
}
