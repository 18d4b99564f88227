package app.wallpaper.animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The piecewise-linear curve: clamped ends, each segment's line, and a jump taking the later segment. */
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
        assertEquals(0.8f, curve.getInterpolation(0.5f), 1e-6f);
    }
}
