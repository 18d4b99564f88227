/*
 * Converts pure sRGB red, blue and green to CAM16 and compares hue in degrees and chroma with
 * reference values, within 0.2 for hue and 0.5 for chroma.
 */
package color;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** CAM16 hue and chroma of the sRGB primaries under the default viewing conditions. */
public class Cam16ColorTest {
    @Test
    public void primariesHaveTheirCam16HueAndChroma() {
        Cam16Color red = Cam16Color.fromInt(0xFFFF0000);
        assertEquals(27.41f, red.hue, 0.2f);
        assertEquals(113.36f, red.chroma, 0.5f);
        Cam16Color blue = Cam16Color.fromInt(0xFF0000FF);
        assertEquals(282.79f, blue.hue, 0.2f);
        assertEquals(87.23f, blue.chroma, 0.5f);
        Cam16Color green = Cam16Color.fromInt(0xFF00FF00);
        assertEquals(142.14f, green.hue, 0.2f);
        assertEquals(108.41f, green.chroma, 0.5f);
    }
}
