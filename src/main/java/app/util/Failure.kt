/*
 * Serializable wrapper that Result uses to mark a failure; equality and hash follow the wrapped
 * exception.
 */
package app.util

import java.io.Serializable

public class Failure(
    @JvmField public val exception: Throwable
) : Serializable {
    override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
    override fun hashCode(): Int = exception.hashCode()
    override fun toString(): String = "Failure($exception)"
}
