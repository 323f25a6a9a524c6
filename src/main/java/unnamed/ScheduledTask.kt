/*
 * Named task whose execute returns a Long; toString always returns the name.
 */
package unnamed

abstract class ScheduledTask(
    val name: String,
    val daemon: Boolean
) {

    var queue: TaskQueue? = null

    var nextExecuteTime = -1L

    abstract fun execute(): Long

    final override fun toString() = name
}
