package unnamed

import java.net.Socket
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * okhttp3.internal.connection.RealCall as ConnectionFinder uses it (the real one keeps these members
 * internal and types them with its own connection class): the connection the call holds, the one it
 * is connecting, and the cancel state of the okhttp3 [call] it stands for.
 */
class RealCall(val client: OkHttpClient, val call: Call) {
    val canceled: Boolean
        get() = call.isCanceled()

    var connection: SessionHolder? = null
        private set

    @Volatile
    var connectionToCancel: SessionHolder? = null

    fun acquireConnectionNoEvents(connection: SessionHolder) {
        check(this.connection == null)
        this.connection = connection
    }

    /**
     * Detaches the call from its connection. Returns the connection's socket for the caller to close
     * when the connection takes no new exchanges; otherwise null, and the connection stays pooled.
     */
    fun releaseConnectionNoEvents(): Socket? {
        val released = connection!!
        connection = null
        return if (released.noNewExchanges) released.socket else null
    }
}
