/*
 * Wraps any success payload, including null, as a ResultBase whose equality and hash follow that
 * payload.
 */
package app.result

import state.ResultBase

class SuccessDataResult(val data: Any?) : ResultBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SuccessDataResult) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null payload hashes to 0, so every null-data result is equal to every other and shares
        // that hash.
        return if (data != null) data.hashCode() else 0
    }

    override fun toString(): String {
        return "Success(data=$data)"
    }
}
