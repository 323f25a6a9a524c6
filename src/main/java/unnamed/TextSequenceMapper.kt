package unnamed

/**
 * Maps each span to the part of the held text it covers.
 */
internal class TextSequenceMapper(val text: CharSequence) : (TextSpan) -> Any {
    override fun invoke(span: TextSpan): Any {
        return sliceText(text, span)
    }
}
