package unnamed

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Stands for kotlinx-coroutines' internal `CoroutineScheduler` in [SchedulerDispatcher]: a pool of
 * [corePoolSize] to [maxPoolSize] daemon workers named after [schedulerName]; workers above the
 * core size stop after [idleWorkerKeepAliveNs] idle. Each block runs as a [RunnableTask] of its
 * context. There are no per-worker queues, so tail dispatch changes nothing.
 */
class CoroutineScheduler(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    schedulerName: String
) {
    private val workers = ThreadPoolExecutor(
        corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS, LinkedBlockingQueue()
    ) { runnable -> Thread(runnable, "$schedulerName-worker").apply { isDaemon = true } }

    fun dispatch(block: Runnable, taskContext: TaskContext, tailDispatch: Boolean) {
        workers.execute(RunnableTask(block, System.nanoTime(), taskContext))
    }
}

/**
 * A block handed to the scheduler, with the time it was submitted and its context.
 */
abstract class Task(@JvmField var submissionTime: Long, @JvmField var taskContext: TaskContext) : Runnable

/**
 * What a task tells its context when it has run.
 */
interface TaskContext {
    fun afterTask()
}

/**
 * The context of non-blocking tasks: nothing to do after a task.
 */
object NonBlockingContext : TaskContext {
    override fun afterTask() {}
}
