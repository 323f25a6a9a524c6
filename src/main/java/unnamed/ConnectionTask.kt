/*
 * Sends a ping through the connection's writer; an IOException fails the connection, and -1 is
 * always returned.
 */
package unnamed

import java.io.IOException

class ConnectionTask(name: String, val connection: Http2Connection) :
    ScheduledTask(name, true) {

    override fun execute(): Long {
        try {
            connection.writer.ping(2, 0, false)
        } catch (e: IOException) {
            connection.failConnection(e)
        }
        return -1L
    }
}
