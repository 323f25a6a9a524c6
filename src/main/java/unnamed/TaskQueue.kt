package unnamed

import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskRunner

/** okhttp3.internal.concurrent.TaskQueue for the copied [ScheduledTask]s: they run on OkHttp's own task runner. */
class TaskQueue {
    private val queue = TaskRunner.INSTANCE.newQueue()

    /** Runs [task] after [delayNanos], then again after each delay its execute returns, until that is -1. */
    fun schedule(task: ScheduledTask, delayNanos: Long) {
        task.queue = this
        queue.schedule(object : Task(task.name, task.daemon) {
            override fun runOnce(): Long = task.execute()
        }, delayNanos)
    }
}
