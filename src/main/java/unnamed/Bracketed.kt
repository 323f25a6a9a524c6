/*
 * Renders its text wrapped in angle brackets, as in <text>.
 */
package unnamed

class Bracketed(val text: String) {

    override fun toString() = buildString {
        append("<")
        append(text)
        append('>')
    }
}
