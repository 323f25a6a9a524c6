package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter

/**
 * Socket adapter whose delegate is created by the factory for the first matching socket.
 */
class DeferredSocketAdapter(private val socketAdapterFactory: Factory) : SocketAdapter {
    /**
     * Delegate built from the first socket the factory accepts; null until then.
     */
    private var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return synchronized(this) {
            // The lock stops two threads from both creating the delegate; without one,
            // getSelectedProtocol returns null and configureTlsExtensions does nothing.
            if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
                delegate = socketAdapterFactory.create(sslSocket)
            }
            delegate
        }?.getSelectedProtocol(sslSocket)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        return synchronized(this) {
            if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
                delegate = socketAdapterFactory.create(sslSocket)
            }
            delegate
        }?.configureTlsExtensions(sslSocket, hostname, protocols) ?: Unit
    }

    override fun isSupported(): Boolean = true

    interface Factory {
        fun matchesSocket(socket: SSLSocket): Boolean

        fun create(socket: SSLSocket): SocketAdapter?
    }
}
