package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dispatcher that hands every block to a [CoroutineScheduler] named "DefaultDispatcher".
 *
 * @param corePoolSize the core pool size of the scheduler
 * @param maxPoolSize the maximum pool size of the scheduler
 * @param keepAliveTime the keep-alive time of idle workers of the scheduler
 */
open class SchedulerDispatcher(
    corePoolSize: Int,
    maxPoolSize: Int,
    keepAliveTime: Long
) : CoroutineDispatcher() {
    /**
     * Each instance owns its own scheduler and worker threads, named from "DefaultDispatcher".
     */
    val dispatcher: CoroutineScheduler = CoroutineScheduler(
        corePoolSize,
        maxPoolSize,
        keepAliveTime,
        "DefaultDispatcher"
    )

    /**
     * The context is ignored; every block is dispatched as non-blocking work with tail dispatch
     * off.
     */
    final override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(block, NonBlockingContext, false)
    }
}
