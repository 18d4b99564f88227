/*
 * Checks ThemeTab in one test. Two tabs are added with an index, a title and a callback. A click
 * on the second tab's inner view must fire only its own callback, and a later updateTextColors
 * call recolours the titles by index.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import launcher.launcher.note.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's tab strip: a tapped tab reports to its own listener, and only the focused title takes the selected colour. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTabTest {
    @Test
    public void tappedTabCallsItsListenerAndFocusedTitleIsColoured() {
        Context context = RuntimeEnvironment.getApplication();
        ThemeTab tab = new ThemeTab(context, null);
        List<Integer> clicks = new ArrayList<>();
        tab.addTab(0, "Latest", () -> clicks.add(0));
        tab.addTab(1, "Categories", () -> clicks.add(1));

        // The click goes to the theme_tab_rv view inside the child, not to the child itself, and
        // the list must then hold only index 1.
        tab.getChildAt(1).findViewById(R.id.theme_tab_rv).performClick();
        assertEquals(List.of(1), clicks);
        // The child's view id is the index that was passed to addTab.
        assertEquals(1, tab.getChildAt(1).getId());

        // Passing 1 leaves index 0 with the unselected colour and gives index 1 the selected one.
        tab.updateTextColors(1);
        TextView first = tab.getChildAt(0).findViewById(R.id.textview);
        TextView second = tab.getChildAt(1).findViewById(R.id.textview);
        assertEquals(context.getColor(R.color.theme_text_unselected_color), first.getCurrentTextColor());
        assertEquals(context.getColor(R.color.theme_text_color), second.getCurrentTextColor());
        assertEquals("Categories", second.getText().toString());
    }
}
