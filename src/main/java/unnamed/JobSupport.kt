package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * kotlinx-coroutines' internal `JobSupport` as [JobNode] reads it: a state cell that is changed by
 * compare-and-set through [stateUpdater]. A job starts active with no handlers ([EMPTY_ACTIVE]).
 */
open class JobSupport {
    @Volatile
    private var _state: Any? = EMPTY_ACTIVE

    val state: Any?
        get() = _state

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "_state")
    }
}

/**
 * A job state that is not final yet: active or not, with the list of its handlers when it has
 * more than one.
 */
interface Incomplete {
    val isActive: Boolean
    val list: NodeList?
}

/**
 * The list of a job's completion handlers; always active.
 */
class NodeList : LockFreeLinkedListNode(), Incomplete {
    override val isActive: Boolean
        get() = true
    override val list: NodeList
        get() = this
}

private class Empty(override val isActive: Boolean) : Incomplete {
    override val list: NodeList?
        get() = null

    override fun toString(): String = "Empty{${if (isActive) "Active" else "New"}}"
}

/**
 * The state of an active job that has no handlers.
 */
@JvmField
val EMPTY_ACTIVE: Incomplete = Empty(true)

/**
 * A handler called with the cause when a job completes; a node of the job's handler list.
 */
abstract class CompletionHandlerBase : LockFreeLinkedListNode(), (Throwable?) -> Unit

/**
 * The handle a parent keeps on a child job, told when the child is cancelled.
 */
interface ChildHandle {
    fun childCancelled(cause: Throwable): Boolean
}

/**
 * Marks a state that is not completed yet.
 */
interface ConnectionState

/**
 * The state of a job or continuation that ended with [cause].
 */
open class CompletedExceptionally(@JvmField val cause: Throwable, @JvmField val handled: Boolean)

/**
 * A handler run when a cancellable continuation is cancelled, with the cause.
 */
abstract class CancelHandler : (Throwable?) -> Unit
