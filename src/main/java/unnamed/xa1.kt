package unnamed

import javax.net.ssl.SSLSocket

/**
 * okhttp3.internal.platform.android.SocketAdapter under its obfuscated names: a matches a socket, b
 * tells whether the adapter is supported, c reads the selected protocol and d configures the TLS
 * extensions.
 */
interface xa1 {
    fun a(sslSocket: SSLSocket): Boolean

    fun b(): Boolean

    fun c(sslSocket: SSLSocket): String?

    fun d(sslSocket: SSLSocket, hostname: String?, protocols: List<iy0>)
}
