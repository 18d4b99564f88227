package app.wallpaper.animation;

import static org.junit.Assert.assertEquals;

import app.widget.SpanInfo;
import org.junit.Test;

/** The piecewise-linear curve and the span key's text form, both built on StringUtils. */
public class LookupInterpolatorTest {

    @Test
    public void interpolatesInsideTheSegmentAndClampsOutside() {
        LookupInterpolator curve = new LookupInterpolator();
        curve.xs = new float[] {0f, 0.5f, 0.5f, 1f};
        curve.ys = new float[] {0f, 0.2f, 0.8f, 1f};
        assertEquals(0f, curve.getInterpolation(-1f), 0f);
        assertEquals(1f, curve.getInterpolation(2f), 0f);
        assertEquals(0.1f, curve.getInterpolation(0.25f), 1e-6f);
        assertEquals(0.9f, curve.getInterpolation(0.75f), 1e-6f);
    }

    @Test
    public void spanInfoKeysAndText() {
        assertEquals(new SpanInfo(2, 3), new SpanInfo(2, 3));
        assertEquals(65, new SpanInfo(2, 3).hashCode());
        assertEquals("SpanInfo(spanX=2, spanY=3)", new SpanInfo(2, 3).toString());
    }
}
