/*
 * Maps an index range, with both ends inclusive, to that substring of the text.
 */
package unnamed

internal class TextSequenceMapper(val text: CharSequence) : (IntRange) -> Any {
    override fun invoke(span: IntRange): Any {
        return text.substring(span)
    }
}
