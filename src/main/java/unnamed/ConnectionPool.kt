package unnamed

import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.Address
import okhttp3.Route
import okhttp3.internal.closeQuietly

/**
 * okhttp3.internal.connection.RealConnectionPool as ConnectionFinder uses it: the pooled
 * [connections], the queue its [cleanupTask] runs on, and the lookup of a pooled connection for a
 * call. Its connections are plain sockets, never multiplexed, so each serves one address only.
 */
class ConnectionPool {
    val connections = ConcurrentLinkedQueue<SessionHolder>()

    val cleanupQueue = TaskQueue()

    /** Closes and drops the pooled connections that take no new exchanges. */
    val cleanupTask = object : ScheduledTask("OkHttp ConnectionPool", true) {
        override fun execute(): Long {
            for (connection in connections) {
                if (connection.noNewExchanges && connections.remove(connection)) {
                    connection.socket?.closeQuietly()
                }
            }
            return -1L
        }
    }

    /**
     * Attaches to [call] a pooled connection to [address] that still takes new exchanges. [routes]
     * only serve to coalesce multiplexed connections, which this pool never holds.
     */
    fun acquirePooledConnection(address: Address, call: RealCall, routes: List<Route>?, requireMultiplexed: Boolean): Boolean {
        if (requireMultiplexed) return false
        for (connection in connections) {
            synchronized(connection) {
                if (!connection.noNewExchanges && connection.route.address == address) {
                    call.acquireConnectionNoEvents(connection)
                    return true
                }
            }
        }
        return false
    }
}
