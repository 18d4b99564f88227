/*
 * Drives the grid_control provider through the app's ContentResolver, using URIs built by
 * PreviewProvider.getUri. A value written by update under one name is read back by query under
 * that same name. A call with get_preview returns a Message carrying the caller's callback id.
 */
package color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Customize screen's choices go to the launcher through the grid_control provider's URIs. */
@RunWith(RobolectricTestRunner.class)
public class PreviewProviderTest {

    /**
     * Reads the single value stored under name: the first column of the first row, or null when
     * the cursor has no row; try-with-resources closes the cursor either way.
     */
    private static String read(ContentResolver resolver, PreviewProvider provider, String name) {
        try (Cursor cursor = resolver.query(provider.getUri(name), null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void choicesAreStoredUnderTheirNamesAndThePreviewGetsItsCallback() {
        Context context = RuntimeEnvironment.getApplication();
        PreviewProvider provider = new PreviewProvider(context);
        assertEquals("launcher.launcher.note.grid_control", provider.authority);
        ContentResolver resolver = context.getContentResolver();

        // Nothing is stored under a name before it is first written.
        assertNull(read(resolver, provider, "icon_stroke_name"));
        ContentValues values = new ContentValues();
        values.put("name", "{\"strokeWidth\":2}");
        // A string goes in under the "name" key, and the update reports one row changed.
        assertEquals(1, resolver.update(provider.getUri("icon_stroke_name"), values, null, null));
        ContentValues flag = new ContentValues();
        // A boolean goes in under "boolean_value" and comes back from the query as the string
        // "true".
        flag.put("boolean_value", true);
        resolver.update(provider.getUri("icon_color_apply_all_icons"), flag, null, null);
        assertEquals("{\"strokeWidth\":2}", read(resolver, provider, "icon_stroke_name"));
        assertEquals("true", read(resolver, provider, "icon_color_apply_all_icons"));
        // A _preview suffix makes a separate name, which writing the plain name does not fill.
        assertNull(read(resolver, provider, "icon_stroke_name_preview"));
        // Empty values written to color_cfg change no row.
        assertEquals(0, resolver.update(provider.getUri("color_cfg"), new ContentValues(), null, null));

        Bundle request = new Bundle();
        request.putInt("callback_id", 42);
        // The id sent as callback_id comes back as arg1 of the returned Message, whose replyTo is
        // set; the get_grid method returns null instead.
        Bundle answer = resolver.call(provider.getUri("preview"), "get_preview", null, request);
        Message callback = answer.getParcelable("callback");
        assertEquals(42, callback.arg1);
        assertNotNull(callback.replyTo);
        assertNull(resolver.call(provider.getUri("preview"), "get_grid", null, request));
    }
}
