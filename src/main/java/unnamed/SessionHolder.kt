package unnamed

import java.net.Proxy
import java.net.Socket
import java.security.cert.Certificate
import java.util.concurrent.atomic.AtomicReference
import okhttp3.EventListener
import okhttp3.Route

/**
 * okhttp3.internal.connection.RealConnection as ConnectionFinder and PeerCertificatesProvider use it:
 * a plain socket connection on [route]. It does no TLS handshake, so [peerCertificates] stays empty.
 */
class SessionHolder(val route: Route) {
    @Volatile
    var noNewExchanges = false

    var socket: Socket? = null
        private set

    val peerCertificates = AtomicReference<List<Certificate>>(emptyList())

    /** Opens the socket to the route's address, through its proxy unless that is an HTTP proxy. */
    fun connect(
        connectTimeout: Int,
        readTimeout: Int,
        writeTimeout: Int,
        connectionRetryEnabled: Boolean,
        call: RealCall,
        eventListener: EventListener
    ) {
        check(socket == null) { "already connected" }
        val proxy = route.proxy
        val rawSocket = when (proxy.type()) {
            Proxy.Type.DIRECT, Proxy.Type.HTTP -> route.address.socketFactory.createSocket()
            else -> Socket(proxy)
        }
        rawSocket.soTimeout = readTimeout
        rawSocket.connect(route.socketAddress, connectTimeout)
        socket = rawSocket
    }

    /** True while the socket is open both ways; a plain socket has nothing more to check extensively. */
    fun isHealthy(doExtensiveChecks: Boolean): Boolean {
        val socket = this.socket ?: return false
        return !socket.isClosed && !socket.isInputShutdown && !socket.isOutputShutdown
    }

    fun markNoNewExchanges() {
        noNewExchanges = true
    }
}
