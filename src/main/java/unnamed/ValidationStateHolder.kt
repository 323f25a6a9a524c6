/*
 * Holds one input validator per cause category and defines the result type: Invalid with its cause
 * list, or Valid with name, email and password.
 */
package unnamed

// The constructor argument is not used.
class ValidationStateHolder(@Suppress("UNUSED_PARAMETER") defaults: Int) {

    /**
     * Each holder creates its own three validator instances at construction.
     */
    val primaryState: InputValidator<InvalidCause.Primary> = PrimaryValidator()
    val secondaryState: InputValidator<InvalidCause.Secondary> = SecondaryValidator()
    val tertiaryState: InputValidator<InvalidCause.Tertiary> = TertiaryValidator()

    sealed class ValidationResult {
        data class Invalid(val causes: List<InvalidCause>) : ValidationResult()
        data class Valid(
            val validName: CharSequence,
            val validEmail: CharSequence,
            val validPassword: CharSequence
        ) : ValidationResult()
    }
}
