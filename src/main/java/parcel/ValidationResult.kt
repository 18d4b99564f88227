package parcel

/**
 * What validate() of a desktop reset config finds: success, or every error message it collected.
 */
sealed class ValidationResult

object ValidationSuccess : ValidationResult()

data class ValidationErrors(val errors: List<String>) : ValidationResult()
