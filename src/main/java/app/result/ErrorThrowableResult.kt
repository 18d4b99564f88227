/*
 * Holds an error message and an optional Throwable as a SealedResult, and two results are equal
 * when both fields match.
 */
package app.result

class ErrorThrowableResult(val message: String, val throwable: Throwable?) : SealedResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorThrowableResult) {
            return false
        }
        if (message != other.message) {
            return false
        }
        // A Throwable that does not override equals compares by identity.
        if (throwable != other.throwable) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Message hash times 31, plus the throwable's hash or 0 when it is null, which keeps it
        // consistent with equals.
        val c = ((message.hashCode() * 31) + if (throwable != null) throwable.hashCode() else 0)
        return c
    }

    override fun toString(): String {
        return "Error(message=$message, throwable=$throwable)"
    }
}
