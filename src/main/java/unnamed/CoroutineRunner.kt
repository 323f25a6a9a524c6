/*
 * Runs a suspend block as a coroutine that begins only when onStart fires, dispatching the
 * prepared continuation through the context's interceptor.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope

class CoroutineRunner(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
) : LaunchedCoroutine(parentContext, false) {

    /**
     * This runner is both the block's receiver scope and its completion, so the block's outcome
     * completes it.
     */
    val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    // The block only runs once the coroutine is started
    override fun onStart() {
        val continuation = this.continuation
        try {
            SharedExtensions.resumeCancellable(continuation.intercepted(), Unit, null)
        } catch (e: Throwable) {
            resumeWith(Result.failure(e))
            throw e
        }
    }
}
