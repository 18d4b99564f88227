/*
 * Checks what a preset's thumbnail tile paints and when the preset and the "none" option count as
 * active. GraphicsMode NATIVE makes Robolectric draw into real bitmaps, so colorOf reads back the
 * colour a swatch actually paints. Which option is active is judged through a ColorConfigWriter.
 * Writing a config that names the preset at index 1 moves the choice from none to Blue.
 */
package com.android.customization.model.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import color.PreviewProvider;
import java.util.ArrayList;
import java.util.HashMap;
import launcher.launcher.note.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import scheme.Style;

/** The colour presets: a preset's tile shows its colours, and "none" is the choice while no colour is applied. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorOptionTest {

    /**
     * Draws the swatch's drawable into a 40 by 40 bitmap and returns the pixel at its centre, (20,
     * 20).
     */
    private static int colorOf(View tile, int id) {
        ImageView swatch = tile.findViewById(id);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        swatch.getDrawable().setBounds(0, 0, 40, 40);
        swatch.getDrawable().draw(new Canvas(bitmap));
        return bitmap.getPixel(20, 20);
    }

    @Test
    public void presetTileShowsItsColoursAndNoneIsActiveUntilAColourIsApplied() {
        Context context = RuntimeEnvironment.getApplication();
        // Blue is built with index 1 and a palette whose first colour is 0xFF2196F3 and third is
        // 0xFF0D47A1; the other two entries are 0.
        PresetColorOption blue = new PresetColorOption("Blue", new HashMap<>(), Style.TONAL_SPOT, 1,
                new ColorPreviewPalette(0xFF2196F3, 0, 0xFF0D47A1, 0, new ArrayList<>()));
        View tile = LayoutInflater.from(context).inflate(blue.getLayoutResId(), null);
        blue.bindThumbnailTile(tile);
        // The outer swatches, 0 and 2, are expected to take the palette's third colour, and the
        // middle swatch, 1, its first.
        assertEquals(0xFF0D47A1, colorOf(tile, R.id.color_preview_0));
        assertEquals(0xFF2196F3, colorOf(tile, R.id.color_preview_1));
        assertEquals(0xFF0D47A1, colorOf(tile, R.id.color_preview_2));
        assertEquals("Blue", tile.getContentDescription().toString());

        ColorConfigWriter writer = new ColorConfigWriter(context, new ColorOptionsProvider(context, context.getPackageName()), context.getContentResolver());
        writer.previewMode = false;
        NoneColorOption none = new NoneColorOption("None", new HashMap<>(), Style.TONAL_SPOT, 0,
                new ColorPreviewPalette(0, 0, 0, 0, new ArrayList<>()));
        // With nothing written to color_cfg yet, none is active and Blue is not.
        assertTrue(none.isActive(writer));
        assertFalse(blue.isActive(writer));

        ContentValues values = new ContentValues();
        // The config is a JSON list with one entry, source preset and index 1, the same index Blue
        // was built with.
        values.put("string_value", "[{\"source\":\"preset\",\"index\":1}]");
        context.getContentResolver().update(new PreviewProvider(context).getUri("color_cfg"), values, null, null);
        // The writer's options list is emptied after the update and before the next checks.
        writer.options.clear();
        assertFalse(none.isActive(writer));
        // Once the stored config names preset index 1, Blue is active and none no longer is.
        assertTrue(blue.isActive(writer));
    }
}
