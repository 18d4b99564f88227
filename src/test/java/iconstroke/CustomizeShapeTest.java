/*
 * Opens the customization picker against a local empty server. It then uses
 * Utilities.createIconBitmap on a solid red drawable as a probe: a transparent corner pixel means
 * a rounded mask and an opaque one means square. The probe runs before any change and again after
 * Apply. The stored shape name and the restart flag are checked in between.
 */
package iconstroke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.Utilities;
import java.nio.file.Files;
import launcher.launcher.note.R;
import launcher.utils.LauncherUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Customize's icon shape section: a tapped shape is only previewed; Apply makes it the shape the launcher cuts its icons to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomizeShapeTest {

    /**
     * Forty rounds of 50 ms sleep and main-looper idle, about two seconds for posted work to
     * settle.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void appliedShapeCutsTheLauncherIcons() throws Exception {
        injection.Injector.serverUrl = new weather.server.WeatherServer(Files.createTempDirectory("shape").toFile()).baseUrl();
        FragmentActivity picker = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().get();
        settle();
        // Pixel (1, 1) lies in the corner outside the default mask, so its alpha is 0.
        assertEquals(0, Color.alpha(Utilities.createIconBitmap(new ColorDrawable(Color.RED), picker).getPixel(1, 1))); // squircle

        // The shape options are the first child of the section list, and each option is a TextView
        // holding a shape name.
        ViewGroup masks = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.icon_option_section_list)).getChildAt(0);
        TextView square = null;
        for (int i = 0; i < masks.getChildCount(); i++) {
            if (((TextView) masks.getChildAt(i)).getText().toString().equals("square")) square = (TextView) masks.getChildAt(i);
        }
        // Throws a NullPointerException here if no option is titled square.
        square.performClick();
        settle();
        assertTrue(square.isSelected());
        // Selecting an option alone leaves the stored shape name unchanged.
        assertEquals("squircle", LauncherUtils.getInternalIconShapeName(picker));

        Launcher.mNeedRestart = false;
        picker.findViewById(R.id.action_apply_theme).performClick();
        settle();
        assertEquals("square", LauncherUtils.getInternalIconShapeName(picker));
        assertTrue(Launcher.mNeedRestart);
        // After Apply the corner pixel stays fully opaque red.
        assertEquals(255, Color.alpha(Utilities.createIconBitmap(new ColorDrawable(Color.RED), picker).getPixel(1, 1))); // square
    }
}
