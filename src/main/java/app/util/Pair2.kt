/*
 * Serializable holder of two values of any type, printed as (first, second).
 */
package app.util

import java.io.Serializable

data class Pair2(val first: Any?, val second: Any?) : Serializable {
    override fun toString(): String = "($first, $second)"
}
