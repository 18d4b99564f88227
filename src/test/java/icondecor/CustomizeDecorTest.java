/*
 * Seeds the applied decorations through the preview provider, opens the customization picker and
 * checks its decoration list. It then taps and applies an option, reading both provider rows after
 * each step. settle gives background work about two seconds to land on the main thread. titles
 * turns a provider row back into space-separated option titles.
 */
package icondecor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.decorator.IconMarkBean;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.google.gson.Gson;
import color.PreviewProvider;
import java.nio.file.Files;
import java.util.List;
import launcher.launcher.note.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Customize's decoration section: the launcher's applied decorations are its options; a tapped one is previewed, and Apply makes it the applied one. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeDecorTest {

    /**
     * Forty rounds of 50 ms, about two seconds, idling the main looper each round so results
     * posted from background threads are handled.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads the first column of the first row at the named provider URI and parses it with the
     * decorator store, joining the titles with single spaces. The options Crown and Star give
     * "Crown Star".
     */
    private static String titles(FragmentActivity activity, PreviewProvider provider, String name) {
        try (Cursor cursor = activity.getContentResolver().query(provider.getUri(name), null, null, null, null)) {
            cursor.moveToFirst();
            StringBuilder titles = new StringBuilder();
            for (IconDecOption option : icons.IconDecoratorStore.parseDecorators(cursor.getString(0))) titles.append(option.decTitle).append(' ');
            return titles.toString().trim();
        }
    }

    @Test
    public void appliedDecorationsAreListedAndThePickedOneIsApplied() throws Exception {
        injection.Injector.serverUrl = new weather.server.WeatherServer(Files.createTempDirectory("decor").toFile()).baseUrl();
        PreviewProvider provider = new PreviewProvider(RuntimeEnvironment.getApplication());
        ContentValues values = new ContentValues();
        // Two options are serialised with Gson in the form the store parses back.
        values.put("name", new Gson().toJson(List.of(new IconDecOption("Crown", new IconMarkBean()), new IconDecOption("Star", new IconMarkBean()))));
        RuntimeEnvironment.getApplication().getContentResolver().update(provider.getUri("icon_decorator_name"), values, null, null);
        FragmentActivity picker = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().get();
        settle();

        ViewGroup list = picker.findViewById(R.id.icon_decorator_rv);
        // One row per seeded decoration, in the order the decorations were written.
        assertEquals(2, list.getChildCount());
        assertEquals("Star", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        settle();
        // The tap changes only the preview row, while the applied row still holds both options.
        assertEquals("Star", titles(picker, provider, "icon_decorator_name_preview"));
        assertEquals("Crown Star", titles(picker, provider, "icon_decorator_name"));

        picker.findViewById(R.id.action_apply_theme).performClick();
        settle();
        // Apply copies the preview into the applied row, replacing the two options with the one
        // that was picked.
        assertEquals("Star", titles(picker, provider, "icon_decorator_name"));
    }
}
