package unnamed

import java.security.cert.Certificate

class CertificateVerifierTask(
  private val pinner: cj,
  private val certificateProvider: y90,
  private val request: o1
) : () -> List<Certificate> {

  override fun invoke(): List<Certificate> {
    // Runs the lookup again on every invoke; nothing is cached between calls.
    return pinner.b.clean(certificateProvider.peerCertificates, request.url.host)
  }
}
