package unnamed

import kotlinx.coroutines.DisposableHandle

internal abstract class JobNode : CompletionHandlerBase(), DisposableHandle, Incomplete {
    /**
     * A lone node acts as an active state that has no list of its own.
     */
    public final override val isActive: Boolean
        get() = true
    public final override val list: NodeList?
        get() = null

    // Unlinks this node from the job: clears the job's state when this node is that state,
    // or removes it from the job's list otherwise
    final override fun dispose() {
        // The job must be assigned before dispose is called; a null job throws here.
        val job: JobSupport = this.job!!
        // Retries only when the compare-and-set loses a race. A different node or a completed
        // state leaves nothing to do.
        while (true) {
            val prev = job.state
            if (prev !is JobNode) {
                if (prev is Incomplete && prev.list != null) {
                    this.remove()
                }
                return
            }
            if (prev !== this) {
                return
            }
            val next = EMPTY_ACTIVE
            if (JobSupport.stateUpdater.compareAndSet(job, prev, next)) {
                return
            }
        }
    }

    final override fun toString(): String {
        return javaClass.simpleName + '@' + this.hexAddress + "[job@" + this.job.hexAddress + ']'
    }

    var job: JobSupport? = null
}
