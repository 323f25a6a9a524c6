package unnamed

import java.security.cert.X509Certificate

/** okhttp3.internal.tls.TrustRootIndex under the copy's names: finds the trusted certificate that issued and signed a certificate. */
interface IssuerIndex {
    fun findIssuerCertificate(certificate: X509Certificate): X509Certificate?
}
