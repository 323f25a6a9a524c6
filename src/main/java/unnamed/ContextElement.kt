/*
 * Base for a coroutine context element that forms a context holding only itself under one key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public abstract class ContextElement(public override val key: CoroutineContext.Key<*>) : CoroutineContext.Element {
    /**
     * A single element folds once: operation is applied to initial and this element.
     */
    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
            operation(initial, this)

    /**
     * Returns this element only when the key matches; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
            if (this.key == key) this as E else null

    /**
     * Removing its own key leaves an empty context; any other key leaves the element unchanged.
     */
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this
}
