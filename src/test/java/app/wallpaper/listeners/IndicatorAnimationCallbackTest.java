/*
 * Builds a PageIndicator with three plain child views as dots and sets position 0. It then marks
 * the indicator as animating by hand and sets position 2. Finally it fires the end of its
 * animationCallback with a throwaway drawable and checks that the queued position was taken.
 */
package app.wallpaper.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import com.android.wallpaper.widget.PageIndicator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Page dots: a position given while a dot animates waits until the animation ends. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorAnimationCallbackTest {

    @Test
    public void positionQueuedDuringAnimationIsTakenWhenItEnds() {
        PageIndicator indicator = new PageIndicator(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < 3; i++) {
            indicator.addView(new View(indicator.getContext()));
        }
        indicator.setCurrentPosition(0);
        indicator.animating = true;
        indicator.setCurrentPosition(2);
        // While the indicator is animating, the new position is queued and the current one stays
        // at 0.
        assertEquals(0, indicator.position);

        // Ending the animation clears the flag, drains the queue and applies 2.
        indicator.animationCallback.onAnimationEnd(new ColorDrawable());
        assertFalse(indicator.animating);
        assertTrue(indicator.pendingPositions.isEmpty());
        assertEquals(2, indicator.position);
        assertTrue(indicator.getChildAt(2).isSelected());
        // The selected state moves from the first dot to the third.
        assertFalse(indicator.getChildAt(0).isSelected());
    }
}
