/*
 * Small static helpers that join strings, numbers and URIs into StringBuilders or Strings, map an
 * int mode to a layout resource or a boolean, and evaluate a few float or double formulas.
 * Builders returned by these helpers are newly created and mutable. Helpers that take an existing
 * builder append to it, and when they return a String they return its full contents, including any
 * text that was already there. Unknown modes throw NullPointerException rather than returning a
 * default.
 */
package app.text

import android.net.Uri
import r8.p_2 as BinaryFunction
import r8.l as UnaryFunction
import launcher.launcher.note.R

object StringUtils {
    @JvmStatic
    fun layoutForMode(n: Int): Int {
        when (n) {
            1 -> return R.layout.deep_shortcut
            2 -> return R.layout.notification
            3 -> return R.layout.system_shortcut
            4 -> return R.layout.system_shortcut_icon_only
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun buildMixed(n: Int, s: String, n2: Int, s2: String, s3: String): StringBuilder {
        return StringBuilder(s).append(n).append(s2).append(n2).append(s3)
    }

    @JvmStatic
    fun buildIntStrings(n: Int, s: String, s2: String): StringBuilder {
        return StringBuilder(s).append(n).append(s2)
    }

    @JvmStatic
    fun buildLongStrings(n: Long, s: String, s2: String): StringBuilder {
        return StringBuilder(s).append(n).append(s2)
    }

    @JvmStatic
    fun appendFour(sb: StringBuilder, prefix: String, middle: String, middle2: String, suffix: String) {
        sb.append(prefix).append(middle).append(middle2).append(suffix)
    }

    @JvmStatic
    fun buildTriple(a: String, b: String, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }
    @JvmStatic
    fun buildPair(a: String, b: String): StringBuilder {
        return StringBuilder().append(a).append(b)
    }
    @JvmStatic
    fun buildWithConsumer(first: CharSequence, a: String, n: BinaryFunction, b: String, c: CharSequence): StringBuilder {
        return StringBuilder().append(c)
    }

    @JvmStatic
    fun appendIntCharAndGet(sb: StringBuilder, start: Int, sep: Char): String {
        sb.append(start)
        sb.append(sep)
        return sb.toString()
    }

    @JvmStatic
    fun appendLongStringAndGet(sb: StringBuilder, str: String, v: Long): String {
        sb.append(v)
        sb.append(str)
        return sb.toString()
    }

    @JvmStatic
    fun buildChecked(first: CharSequence, a: String, e: CharSequence, b: String, c: CharSequence): StringBuilder {
        return StringBuilder().append(c)
    }

    @JvmStatic
    fun concatWithUri(s: String, uri: Uri): String {
        return StringBuilder(s).append(uri).toString()
    }

    @JvmStatic
    fun appendFloatStringAndGet(sb: StringBuilder, str: String, v: Float): String {
        sb.append(v)
        sb.append(str)
        return sb.toString()
    }

    @JvmStatic
    fun concatWithLong(n: Long, s: String): String {
        return StringBuilder(s).append(n).toString()
    }

    @JvmStatic
    fun appendIntStringAndGet(sb: StringBuilder, str: String, v: Int): String {
        sb.append(v)
        sb.append(str)
        return sb.toString()
    }

    @JvmStatic
    fun newBuilderOf(start: String): StringBuilder {
        val b = StringBuilder()
        b.append(start)
        return b
    }

    @JvmStatic
    fun buildWithFunction(first: CharSequence, a: String, l: UnaryFunction, b: String, c: CharSequence): StringBuilder {
        return StringBuilder().append(c)
    }

    @JvmStatic
    fun concatStrings(s: String, s2: String): String {
        return StringBuilder(s).append(s2).toString()
    }

    @JvmStatic
    fun sinScaleOffset(a: Double, scale: Double, offset: Double): Double {
        return Math.sin(a) * scale + offset
    }

    @JvmStatic
    fun concatThreeStrings(s: String, s2: String, s3: String): String {
        return StringBuilder(s).append(s2).append(s3).toString()
    }

    @JvmStatic
    fun appendCharTo(c: Char, s: String, sb: StringBuilder): String {
        sb.append(c)
        val result = sb.toString()
        return result
    }

    @JvmStatic
    fun multiplyAdd(base: Float, multiplier: Float, offset: Float, extra: Float): Float {
        return base * multiplier + offset + extra
    }

    @JvmStatic
    fun appendThree(sb: StringBuilder, a: String, b: String, c: String) {
        sb.append(a).append(b).append(c)
    }

    @JvmStatic
    fun isActiveState(n: Int): Boolean {
        when (n) {
            3, 4 -> return true
            2 -> return false
            1 -> return true
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun appendTwoAndGet(sb: StringBuilder, first: String, second: String): String {
        sb.append(first)
        sb.append(second)
        return sb.toString()
    }

    @JvmStatic
    fun invokeWithSum(a: Int, b: Int, l: UnaryFunction) {
        l.invoke(a + b)
    }

    @JvmStatic
    fun concatTriple(s: String, t: String, u: String): String {
        return s + t + u
    }

    @JvmStatic
    fun concatWithInt(n: Int, s: String): String {
        return StringBuilder(s).append(n).toString()
    }

    @JvmStatic
    fun concatIntStrings(n: Int, s: String, s2: String): String {
        return StringBuilder(s).append(n).append(s2).toString()
    }

    @JvmStatic
    fun concatPair(s: String, v: String): String {
        return s + v
    }

    @JvmStatic
    fun scaleAndOffset(base: Float, startValue: Float, scale: Float, offset: Float): Float {
        return (base - startValue) * scale + offset
    }
}
