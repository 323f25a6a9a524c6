package unnamed

import java.io.IOException

/**
 * Task that calls the connection writer's [Http2Writer.windowUpdate] with [streamId] and [offset]
 * and hands any I/O error to the connection.
 */
class DelayedWriteTask(
    name: String,
    val connection: Http2Connection,
    val streamId: Int,
    val offset: Long
) : ScheduledTask(name, true) {
    override fun execute(): Long {
        with(connection) {
            try {
                writer.windowUpdate(streamId, offset)
            } catch (e: IOException) {
                failConnection(e)
            }
        }
        // Returns -1 after every run, whether the write failed or not.
        return -1
    }
}
