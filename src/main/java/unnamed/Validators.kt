package unnamed

// The signup's field validators (ValidationStateHolder): as the signup form, a field is valid when
// it is not empty; an empty one is invalid for its own cause.

/** What an [InputValidator] can find invalid. */
interface ValidationTarget

/** The invalid field: primary (the name), secondary (the email), tertiary (the password). */
sealed class InvalidCause : ValidationTarget {
    object Primary : InvalidCause()
    object Secondary : InvalidCause()
    object Tertiary : InvalidCause()
}

class PrimaryValidator : InputValidator<InvalidCause.Primary> {
    override fun parse(input: String): InputValidator.ParseResult<InvalidCause.Primary> =
        if (input.isEmpty()) InputValidator.ParseResult.Invalid(InvalidCause.Primary) else InputValidator.ParseResult.Valid(input)
}

class SecondaryValidator : InputValidator<InvalidCause.Secondary> {
    override fun parse(input: String): InputValidator.ParseResult<InvalidCause.Secondary> =
        if (input.isEmpty()) InputValidator.ParseResult.Invalid(InvalidCause.Secondary) else InputValidator.ParseResult.Valid(input)
}

class TertiaryValidator : InputValidator<InvalidCause.Tertiary> {
    override fun parse(input: String): InputValidator.ParseResult<InvalidCause.Tertiary> =
        if (input.isEmpty()) InputValidator.ParseResult.Invalid(InvalidCause.Tertiary) else InputValidator.ParseResult.Valid(input)
}
