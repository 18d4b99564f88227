package app.result

/**
 * Common base of the file success and throwable error results (SuccessFileResult, ErrorThrowableResult).
 */
sealed class SealedResult
