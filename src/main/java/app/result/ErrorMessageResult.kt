/*
 * Wraps an error message as a ResultBase, printed as Error(message=...).
 */
package app.result

import state.ResultBase

data class ErrorMessageResult(val message: String) : ResultBase() {
    override fun toString() = "Error(message=$message)"
}
