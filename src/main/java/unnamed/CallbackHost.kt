package unnamed

import android.os.Handler
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The handler-backed dispatcher whose delayed resumes [CancelCallbackAction] removes
 * (kotlinx-coroutines-android's internal `HandlerContext`).
 */
class CallbackHost(val handler: Handler)

/**
 * The delayed resume a [CallbackHost] posts: resumes the continuation with Unit.
 */
class ResumeRunnable(private val continuation: Continuation<Unit>) : Runnable {
    override fun run() {
        continuation.resume(Unit)
    }
}
