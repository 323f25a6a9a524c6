/*
 * Indexes trusted certificates by subject to find a certificate's issuer: the constructor groups
 * them by subject name, and lookup tries the candidates stored under the issuer name.
 */
package unnamed

import java.security.cert.X509Certificate

import javax.security.auth.x500.X500Principal

class TrustedCertificateIndex(vararg certificates: X509Certificate) : IssuerIndex {

    val subjectToCertificates = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()

    init {
        for (certificate in certificates) {
            val subjectX500Principal = certificate.subjectX500Principal

            val certificates = subjectToCertificates[subjectX500Principal]
                ?: mutableSetOf<X509Certificate>().also { subjectToCertificates[subjectX500Principal] = it }
            certificates.add(certificate)
        }
    }

    override fun findIssuerCertificate(certificate: X509Certificate): X509Certificate? {
        val issuerX500Principal = certificate.run { issuerX500Principal }
        // The first candidate whose key verifies the signature wins; a failed check skips that
        // candidate, and null means none matched.
        return subjectToCertificates[issuerX500Principal]?.firstOrNull {
            try {
                certificate.verify(it.publicKey)
                true
            } catch (e: Exception) {
                false
            }

        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is TrustedCertificateIndex
                && other.subjectToCertificates == this.subjectToCertificates
    }

    override fun hashCode(): Int = subjectToCertificates.hashCode()
}
