/*
 * Builds an IconEditBottomSheet's view directly, with a chosen layoutMode and a listener that logs
 * each callback as text, then checks row visibility and how each seek bar maps to its value. open
 * sets the mode and the listener before onCreateView, and the visibility checks read the rows
 * straight after it. The calls list is shared by every sheet a test opens.
 */
package app.theme.icon;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The icon edit sheet: which rows mode 3 hides, and how each seek bar maps to its value. */
@RunWith(RobolectricTestRunner.class)
public class IconEditSheetTest {
    private final List<String> calls = new ArrayList<>();

    private IconEditBottomSheet open(int mode) {
        IconEditBottomSheet sheet = new IconEditBottomSheet();
        sheet.layoutMode = mode;
        sheet.listener = new SeekChangeListener() {
            public void onOpacityChanged(float alpha) { calls.add("opacity " + alpha); }
            public void onShadowChanged(float shadow) { calls.add("shadow " + shadow); }
            public void onStrokeChanged(float stroke) { calls.add("stroke " + stroke); }
        };
        sheet.onCreateView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);
        return sheet;
    }

    @Test
    public void modeThreeHidesShadowAndStrokeRows() {
        IconEditBottomSheet sheet = open(3);
        assertEquals(View.GONE, sheet.binding.shadowSeekBar.getVisibility());
        assertEquals(View.GONE, sheet.binding.strokeValue.getVisibility());
        assertEquals(View.VISIBLE, sheet.binding.opacitySeekBar.getVisibility());
        // A sheet opened in mode 0 keeps the shadow bar visible, so the hiding is specific to mode
        // 3.
        assertEquals(View.VISIBLE, open(0).binding.shadowSeekBar.getVisibility());
    }

    @Test
    public void seekBarsMapToOpacityAndCenteredShadowAndStroke() {
        IconEditBottomSheet sheet = open(0);
        sheet.binding.opacitySeekBar.setProgress(0);
        // Progress 0 still maps to opacity 0.8, shown as 80%, so the bar's low end is not fully
        // transparent.
        assertEquals("80%", sheet.binding.opacityValue.getText().toString());
        sheet.binding.shadowSeekBar.setProgress(100);
        // Shadow is centred: progress 100 gives 1.0 to the listener, and the label shows 20.
        assertEquals("20", sheet.binding.shadowValue.getText().toString());
        sheet.binding.strokeSeekBar.setProgress(25);
        // Stroke progress 25 lies below the centre, giving -0.5 to the listener and -10 on the
        // label.
        assertEquals("-10", sheet.binding.strokeValue.getText().toString());
        // Callbacks arrive in the order the bars were moved, with the floats formatted by string
        // concatenation.
        assertEquals(List.of("opacity 0.8", "shadow 1.0", "stroke -0.5"), calls);
    }

    @Test
    public void withoutListenerTheValueTextStays() {
        IconEditBottomSheet sheet = open(0);
        sheet.listener = null;
        sheet.binding.shadowSeekBar.setProgress(0);
        // With no listener, the shadow label keeps its starting text, so the label is updated only
        // together with a listener call.
        assertEquals("", sheet.binding.shadowValue.getText().toString());
    }
}
