/*
 * Writes a JSON list of applied icon backs into the preview provider's icon_back_name row. It then
 * opens the customization picker and reads the icon_back_name_preview row back, expecting the same
 * JSON.
 */
package iconback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import color.PreviewProvider;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Customize's icon back section starts its preview from the launcher's applied icon backs (DeferredActionTask 13). */
@RunWith(RobolectricTestRunner.class)
public class IconBackPreviewTest {

    @Test
    public void theAppliedBacksArePreviewed() throws Exception {
        // Requests from the picker go to a local server rooted at an empty temporary folder
        // instead of a remote host.
        injection.Injector.serverUrl = new weather.server.WeatherServer(Files.createTempDirectory("back").toFile()).baseUrl();
        PreviewProvider provider = new PreviewProvider(RuntimeEnvironment.getApplication());
        ContentValues values = new ContentValues();
        values.put("name", "[{\"backTitle\":\"Round\"}]");
        RuntimeEnvironment.getApplication().getContentResolver().update(provider.getUri("icon_back_name"), values, null, null);
        // Building the picker is what copies the applied list into the preview row. Idling lets
        // any posted work finish first.
        Robolectric.buildActivity(CustomizationPickerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(provider.getUri("icon_back_name_preview"), null, null, null, null)) {
            cursor.moveToFirst();
            // Compared as a raw string, so the copy must keep the JSON text unchanged.
            assertEquals("[{\"backTitle\":\"Round\"}]", cursor.getString(0));
        }
    }
}
