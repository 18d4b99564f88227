package state

/**
 * Common base of the success and error results in app.result (SuccessDataResult, ErrorMessageResult).
 */
abstract class ResultBase
