/*
 * Shared no-op handle: dispose does nothing and childCancelled always returns false.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle

object NonDisposableHandle : DisposableHandle, ChildHandle {
    override fun dispose() { /* Nothing*/
    }

    override fun childCancelled(cause: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
