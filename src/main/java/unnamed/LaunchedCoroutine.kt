package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * A coroutine started by launch (kotlinx-coroutines' internal `StandaloneCoroutine`): it has no
 * result and starts active or, when [active] is false, waits for start().
 */
@OptIn(InternalCoroutinesApi::class)
open class LaunchedCoroutine(parentContext: CoroutineContext, active: Boolean) :
    AbstractCoroutine<Unit>(parentContext, true, active)

/**
 * kotlinx-coroutines' internal resume helpers.
 */
object SharedExtensions {
    /**
     * Resumes [continuation] with [value]; an intercepted continuation resumes through its
     * dispatcher. [onCancellation] is for a value dropped by a cancelled continuation, which a
     * plain resume never drops.
     */
    fun <T> resumeCancellable(continuation: Continuation<T>, value: T, onCancellation: ((Throwable) -> Unit)?) {
        continuation.resume(value)
    }
}
