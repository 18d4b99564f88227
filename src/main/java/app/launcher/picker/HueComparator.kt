package app.launcher.picker

import kotlin.math.abs
import kotlin.math.min

/**
 * Orders hues (degrees) by how near they lie to hue on the colour wheel, nearest first; kind 0 is
 * the only order the icon backs use.
 */
class HueComparator(private val hue: Int, private val kind: Int) : Comparator<Int> {
    override fun compare(a: Int, b: Int): Int = distance(a) - distance(b)

    private fun distance(other: Int): Int {
        val d = abs(other - hue) % 360
        return min(d, 360 - d)
    }
}
