package unnamed

import javax.net.ssl.SSLSocket

/**
 * Socket adapter whose delegate is created by the factory for the first matching socket.
 */
class zu(private val b: Factory) : xa1 {
    /**
     * Delegate built from the first socket the factory accepts; null until then.
     */
    private var a: xa1? = null

    override fun a(sslSocket: SSLSocket): Boolean {
        return b.a(sslSocket)
    }

    override fun c(sslSocket: SSLSocket): String? {
        return synchronized(this) {
            // The lock stops two threads from both creating the delegate; without one, c returns
            // null and d does nothing.
            if (a == null && b.a(sslSocket)) {
                a = b.b(sslSocket)
            }
            a
        }?.c(sslSocket)
    }

    override fun d(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<iy0>
    ) {
        return synchronized(this) {
            if (a == null && b.a(sslSocket)) {
                a = b.b(sslSocket)
            }
            a
        }?.d(sslSocket, hostname, protocols) ?: Unit
    }

    override fun b(): Boolean = true

    interface Factory {
        fun a(socket: SSLSocket): Boolean

        fun b(socket: SSLSocket): xa1?
    }
}
