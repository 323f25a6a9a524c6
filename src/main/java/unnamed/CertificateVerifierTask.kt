/*
 * Deferred task that, when invoked, cleans the handshake's peer certificate chain for the address
 * host using the pinner's chain cleaner.
 */
package unnamed

import java.security.cert.Certificate
import okhttp3.Address
import okhttp3.Handshake

class CertificateVerifierTask(
  private val pinner: CertificatePinner,
  private val certificateProvider: Handshake,
  private val request: Address
) : () -> List<Certificate> {

  override fun invoke(): List<Certificate> {
    return pinner.certificateChainCleaner.clean(certificateProvider.peerCertificates, request.url.host)
  }
}
