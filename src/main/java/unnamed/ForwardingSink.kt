package unnamed

/**
 * Subclasses supply write; timeout and toString cannot be overridden.
 */
abstract class ForwardingSink(
    // The sink that all operations are forwarded to.
    val delegate: Sink
) : Sink {

    override fun close() = delegate.close()

    final override fun timeout() = delegate.timeout()

    override fun flush() = delegate.flush()

    final override fun toString() = javaClass.simpleName + "(" + delegate + ")"
}
