/*
 * Returns the session holder's peer certificates on each call, each cast to X509Certificate.
 */
package unnamed

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class PeerCertificatesProvider(val sessionHolder: SessionHolder) : (() -> List<X509Certificate>) {
    override fun invoke(): List<X509Certificate> {
        return (sessionHolder.peerCertificates.get() as Iterable<Certificate>).map { it as X509Certificate }
    }
}
