package unnamed

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * A Play services task under the name the copies use; [task] is the real one.
 */
open class PendingTask(@JvmField val task: Task<*>) {
    fun getResult(): Any? = task.result
}

/**
 * A task the copies create themselves (through [PendingTasks]).
 */
class PendingTaskImpl(task: Task<*>) : PendingTask(task)

/**
 * The copies' name for the task factories of Play services' `Tasks`.
 */
object PendingTasks {
    @JvmStatic
    fun forResult(result: Any?): PendingTaskImpl = PendingTaskImpl(Tasks.forResult(result))

    /**
     * A task that completes when every one of [tasks] has; it fails if one of them fails.
     */
    @JvmStatic
    fun whenAll(tasks: List<PendingTask>): PendingTaskImpl = PendingTaskImpl(Tasks.whenAll(tasks.map { it.task }))
}

/**
 * Continues a task with a value computed from it (a task `Continuation`).
 */
interface TaskContinuation {
    fun then(task: PendingTask): Any?
}

/**
 * Continues a successful task with the next task, computed from its result (a task
 * `SuccessContinuation`).
 */
interface TaskSuccessContinuation {
    fun then(result: Any?): PendingTask
}

/**
 * Callbacks of a started task.
 */
object TaskCallbacks {
    /**
     * Told when a task completes (a task `OnCompleteListener`).
     */
    interface Listener {
        fun onTaskCompleted(task: PendingTask)
    }
}

/**
 * Told when a task completes (a task `OnCompleteListener`).
 */
interface TaskCompleteListener {
    fun onComplete(task: PendingTask)
}

/**
 * Told when an operation completes: with its exception, or null when it succeeded.
 */
interface CompletionCallback {
    fun onFailure(exception: Exception?)
}

interface ResultCallback : OnSuccessListener<Any?>
