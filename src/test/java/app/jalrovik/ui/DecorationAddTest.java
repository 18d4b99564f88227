/*
 * Drives the studio editor in Robolectric from launch to its Decoration sheet and checks that the
 * sheet's list, its selection and its current decoration stay in step. The activity starts with a
 * config extra. The third tab is selected, and the third cell of that tab's grid opens the sheet,
 * which is then found by its fragment tag. Each click is followed by idling the main looper, so
 * queued fragment and list work has run before the next step reads it.
 */
package app.jalrovik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import launcher.launcher.note.R;

/** The studio's Decoration sheet on a new pack: its add slot adds a decoration, selected and current; a tapped one is the one the sliders edit. */
@RunWith(RobolectricTestRunner.class)
public class DecorationAddTest {

    @Test
    public void addSlotAddsASelectedDecorationAndATappedOneIsTheOneTheSlidersEdit() {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("config", "")).setup().get();
        ((TabLayout) editor.findViewById(R.id.tab_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        IconEditFragment global = editor.tabPagesFlow.getValue().get(2);
        global.getBinding().recyclerView.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by the tag it is shown under, which differs from its class name; if
        // the lookup misses, it returns null and the next line throws.
        DecorationConfigSheet sheet = (DecorationConfigSheet) global.getChildFragmentManager().findFragmentByTag("GlossyBottomSheetFragment");
        RecyclerView list = sheet.binding.decorationRv;
        // The add slot is the list's last child, after one entry per existing decoration; the new
        // pack starts with one decoration, so two exist after the add.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.add_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, sheet.decorations.size());
        assertEquals(1, sheet.decorationListAdapter.getSelectedPosition());
        // The sheet's current decoration is the very object at index 1 of its list, not an equal
        // copy.
        assertSame(sheet.decorations.get(1), sheet.decoration);

        // Back to the first decoration, then its rotation slider to 270 (90 degrees).
        list.getChildAt(0).findViewById(R.id.decoration_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The slider writes to whichever decoration is current, so the tap above must already have
        // switched the sheet's current decoration to the first one.
        sheet.binding.rotationSlider.getBinding().seekBar.setProgress(270);

        assertEquals(0, sheet.decorationListAdapter.getSelectedPosition());
        assertEquals(90f, sheet.decorations.get(0).getRotation(), 0f);
        // The added decoration keeps rotation 0, showing the slider changed only the tapped
        // decoration.
        assertEquals(0f, sheet.decorations.get(1).getRotation(), 0f);
    }
}
