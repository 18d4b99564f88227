/*
 * Writes an applied icon shape list to the manager's provider row and builds the sheet's section
 * view. It then reads the preview row, which must hold the same shape filled out with default
 * fields.
 */
package iconstroke;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The icon shape section's preview starts from the launcher's current icon shapes (DeferredActionTask kind 18). */
@RunWith(RobolectricTestRunner.class)
public class SheetBindingTest {

    @Test
    public void sectionViewSeedsThePreviewWithTheCurrentShapes() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the static singleton makes getInstance build a new manager and provider.
        IconStrokeManager.instance = null; // made for this test's application
        IconStrokeManager manager = IconStrokeManager.getInstance(context);
        ContentValues values = new ContentValues();
        values.put("name", "[{\"iconMaskName\":\"circle\"}]");
        context.getContentResolver().update(manager.provider.getUri("icon_shape_name"), values, null, null);

        // Only creating the view is needed for the copy into the preview row, and the second
        // argument may be null.
        new SheetBinding(manager, null).createSectionView(context);

        try (Cursor cursor = context.getContentResolver().query(manager.provider.getUri("icon_shape_name_preview"), null, null, null, null)) {
            cursor.moveToFirst();
            // The input gave only iconMaskName circle. The preview adds a title copied from it,
            // drawableId 0, scale 1.0 and zero offsets, serialised in this field order.
            assertEquals("[{\"title\":\"circle\",\"drawableId\":0,\"iconMaskName\":\"circle\",\"scale\":1.0,\"offsetX\":0.0,\"offsetY\":0.0}]", cursor.getString(0));
        }
    }
}
