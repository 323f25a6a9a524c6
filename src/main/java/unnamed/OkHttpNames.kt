package unnamed

import java.net.Socket
import java.util.regex.Pattern
import okhttp3.internal.closeQuietly
import okhttp3.internal.tls.CertificateChainCleaner
import okhttp3.internal.toCanonicalHost

// OkHttp's own types and helpers as the copies of OkHttp internals use them.

/**
 * okhttp3.CertificatePinner as CertificateVerifierTask reads it: its [certificateChainCleaner],
 * which OkHttp keeps internal.
 */
class CertificatePinner(val certificateChainCleaner: CertificateChainCleaner)

/** OkHttp's test for strings to verify as IP addresses: an IPv6 literal or dotted digits. */
object Patterns {
    val IP_ADDRESS = Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)")
}

/** The java.util.regex pattern of a Regex, under the name the copies read it by. */
val Regex.regexPattern: Pattern
    get() = toPattern()

/** OkHttp's quiet socket close, under the name ConnectionFinder calls it by. */
object RegexPatterns {
    fun closeQuietly(socket: Socket?) {
        socket?.closeQuietly()
    }
}

/** OkHttp's canonical host: IP literals in canonical form, names in lower-case ASCII; null when invalid. */
fun DslHelpers.canonicalHost(host: String): String? = host.toCanonicalHost()
