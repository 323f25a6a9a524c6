/*
 * Parses a string into a Valid result carrying the accepted text, or an Invalid result carrying a
 * cause of type T.
 */
package unnamed

interface InputValidator<T : ValidationTarget> {
    fun parse(input: String): ParseResult<T>

    sealed class ParseResult<T : ValidationTarget> {
        data class Invalid<T : ValidationTarget>(val cause: T) : ParseResult<T>()
        data class Valid<T : ValidationTarget>(val validInput: CharSequence) : ParseResult<T>()
    }
}
