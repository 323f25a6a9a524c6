/*
 * A Task that runs a Runnable and calls taskContext.afterTask afterwards, even when the block
 * throws.
 */
package unnamed

class RunnableTask(
    val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : Task(submissionTime, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    /**
     * Shows the block's simple class name and hex address, the submission time and the task
     * context.
     */
    override fun toString(): String =
        "Task[${block.javaClass.simpleName}@${block.hexAddress}, $submissionTime, $taskContext]"
}
