package app.util

import java.io.Serializable

/**
 * Only a wrapped Failure counts as failed. Any other value, including null, is a success, so
 * Result(null) prints "Success(null)".
 */
inline class Result<out T>(val value: Any?)  : Serializable {
    /**
     * Returns the exception of the wrapped [Failure], or `null` if the value is not a [Failure].
     */
    fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    /**
     * Returns `Failure(x)` for a wrapped [Failure], otherwise `Success(v)` where `v` is the
     * string representation of the value.
     */
    override fun toString(): String =
        when (value) {
            is Failure -> value.toString() // "Failure($exception)"
            else -> "Success($value)"
        }
}
