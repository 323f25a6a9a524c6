package unnamed

import java.io.IOException

/**
 * Task that calls the connection writer's [pb0.A] with [offset] and [streamId] and hands any
 * I/O error to the connection.
 */
class DelayedWriteTask(
    name: String,
        val connection: bb0,
    val streamId: Int,
    val offset: Long
) : fe1(name, true) {
    override fun a(): Long {
        with(connection) {
            try {
                y.A(offset, streamId)
            } catch (e: IOException) {
                b(e)
            }
        }
        // Returns -1 after every run, whether the write failed or not.
        return -1
    }
}
