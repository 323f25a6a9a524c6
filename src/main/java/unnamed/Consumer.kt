package unnamed

/**
 * Single-method callback; ConsumerWrapper adapts a Kotlin function to it.
 */
interface Consumer<T> {
    fun accept(t: T)
}
