/*
 * Robolectric tests for top-level helpers in launcher.utils. They cover icon-shape lookup by name,
 * the stored shape as gated by the shapes-enabled switch and the custom path preference, duration
 * text at its rounding cut-offs, semicolon splitting, and swatch colour scores. The shape tests
 * write preferences first and then read them back through the helpers, so each one sets up all it
 * reads.
 */
package launcher.utils

import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import app.helpers.PrefsHelper
import app.icon.shape.AdaptiveIconShape
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Icon-shape choice, duration formatting, "a;b" splitting and swatch scoring in LauncherUtils. */
@RunWith(RobolectricTestRunner::class)
class LauncherUtilsTest {
    /**
     * Robolectric gives each test a fresh application, so preferences written in one test do not
     * carry into the next.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun shapeNamesMapToShapesAndUnknownNamesFallBack() {
        assertSame(AdaptiveIconShape.HEART, getIconShapeByName("heart"))
        assertSame(AdaptiveIconShape.IOS_ROUND_SQUARE, getIconShapeByName("ios_roundsq"))
        // A null name and an unknown name both fall back to DEFAULT rather than giving null.
        assertSame(AdaptiveIconShape.DEFAULT, getIconShapeByName(null))
        assertSame(AdaptiveIconShape.DEFAULT, getIconShapeByName("no_such_shape"))
    }

    @Test
    fun storedShapeAppliesOnlyWhileShapesAreOn() {
        setInternalIconShape(app, "heart")
        setIconShapeEnabled(app, false)
        // While shapes are off, the stored "heart" is ignored and SQUIRCLE comes back, not
        // DEFAULT.
        assertSame(AdaptiveIconShape.SQUIRCLE, getInternalIconShape(app))
        setIconShapeEnabled(app, true)
        assertSame(AdaptiveIconShape.HEART, getInternalIconShape(app))
    }

    @Test
    fun customShapeComesFromTheStoredPathAndIsNullWhenItIsEmpty() {
        val prefs = PrefsHelper.getInstance(app)
        // The path is written into the file named by prefsName before "customize" is chosen,
        // because the custom shape is built from this stored path.
        prefs.putString(PrefsHelper.prefsName(app), "icon_custom_path", "M0,0L100,0 50,100z")
        setIconShapeEnabled(app, true)
        setInternalIconShape(app, "customize")
        val custom = getInternalIconShape(app)!!
        assertEquals("M0,0L100,0 50,100z", custom.shape.pathData)
        // Building the custom shape also keeps it in AdaptiveIconShape.customShape, the same
        // instance that was returned.
        assertSame(custom, AdaptiveIconShape.customShape)

        // Emptying the path makes "customize" give null and clears the kept customShape as well.
        prefs.putString(PrefsHelper.prefsName(app), "icon_custom_path", "")
        assertNull(getIconShapeByName("customize"))
        assertNull(AdaptiveIconShape.customShape)
    }

    @Test
    fun durationsRoundIntoTheNextUnitAtTheCutOffs() {
        // Input is in nanoseconds: 999,499 ns is 999.499 µs and rounds down, while 999,500 ns
        // rounds up into the next unit. The number is right-aligned in three columns, and the unit
        // is padded to two, as in "s ".
        assertEquals("999 \u00b5s", formatDuration(999_499L))
        assertEquals("  1 ms", formatDuration(999_500L))
        // -1,500 ns is -1.5 µs, which rounds away from zero to -2.
        assertEquals(" -2 \u00b5s", formatDuration(-1_500L))
        assertEquals("  2 s ", formatDuration(1_500_000_000L))
    }

    @Test
    fun semicolonListsSplitAndNullStaysNull() {
        assertArrayEquals(arrayOf("com.example", "com.example.Main"), splitBySemicolon("com.example;com.example.Main"))
        assertNull(splitBySemicolon(null))
    }

    @Test
    fun goldenSwatchesScoreEightyPercent() {
        // Both colours share saturation 0.95 and lightness 0.6, so only the hue (44 against 220)
        // separates the scores of 80 and 100.
        val golden = Palette.Swatch(ColorUtils.HSLToColor(floatArrayOf(44f, 0.95f, 0.6f)), 100)
        val blue = Palette.Swatch(ColorUtils.HSLToColor(floatArrayOf(220f, 0.95f, 0.6f)), 100)
        assertEquals(80, getColorScore(golden))
        assertEquals(100, getColorScore(blue))
    }
}
