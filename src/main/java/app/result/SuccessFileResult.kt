/*
 * A success result that carries a file path, as a SealedResult.
 */
package app.result

data class SuccessFileResult(val filePath: String) : SealedResult() {
    override fun toString() = "Success(filePath=$filePath)"
}
