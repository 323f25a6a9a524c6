/*
 * A CompletedExceptionally outcome for a cancelled continuation, carrying an int flag that is
 * changed atomically through a shared field updater.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

import kotlin.coroutines.Continuation
import kotlin.jvm.Volatile

class CancellableResume(continuation: Continuation<*>, cause: Throwable?, forceResume: Boolean) :
    CompletedExceptionally(cause ?: CancellationException("Continuation $continuation was cancelled normally"), forceResume) {
    @Volatile
    private var _resumed = 0

    companion object {
        /**
         * The updater finds the field by the name "_resumed" through reflection, so renaming that
         * field breaks class initialisation.
         */
        @JvmField
        val resumedUpdater: AtomicIntegerFieldUpdater<CancellableResume> =
            AtomicIntegerFieldUpdater.newUpdater(CancellableResume::class.java, "_resumed")
    }
}
