/*
 * Checks a TLS peer's hostname against the subject alternative names of its certificate. verify
 * takes the first peer certificate from the session and hands it to matchesHostname.
 * matchesHostname compares IP literals with iPAddress entries in canonical form, and other names
 * with dNSName entries, allowing at most one leading wildcard. getSubjectAltNames collects the
 * string values of one entry type and returns an empty list when there are none or parsing fails.
 * An SSLException during verify yields false.
 */
package unnamed

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession
import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.toCanonicalHost

object CertificateHostnameVerifier : HostnameVerifier {
    fun getSubjectAltNames(certificate: X509Certificate, type: Int): List<String> {
        return try {
            // Each alternative name is a list whose first element is the Integer type code and
            // whose second is the value; shorter entries and other types are dropped.
            certificate.subjectAlternativeNames?.filterNotNull()
                ?.filter { it.size >= 2 && type.equals(it[0]) }
                ?.mapNotNull { it[1] as String? }
                ?: listOf()
        } catch (e: CertificateParsingException) {
            listOf()
        }
    }

    fun matchesHostname(hostname: String, certificate: X509Certificate): Boolean {
        if (hostname.canParseAsIpAddress()) {
            val canonicalHost = hostname.toCanonicalHost()
            // 7 is the iPAddress entry type
            return getSubjectAltNames(certificate, 7).any { canonicalHost == it.toCanonicalHost() }
        } else {
            // Lowercasing in Locale.US keeps the comparison case-insensitive without
            // locale-specific case rules.
            val lowerHostname = hostname.lowercase(Locale.US)
            // 2 is the dNSName entry type
            return getSubjectAltNames(certificate, 2).any { altName ->
                if (lowerHostname.isEmpty() || lowerHostname.startsWith(".") || lowerHostname.endsWith("..") ||
                    altName.isNullOrEmpty() || altName.startsWith(".") || altName.endsWith("..")
                ) {
                    return@any false
                }
                // Both sides get a trailing dot, so a name written with or without its final dot
                // compares equal.
                val absoluteHostname = if (!lowerHostname.endsWith(".")) lowerHostname + "." else lowerHostname
                val absolutePattern = (if (!altName.endsWith(".")) altName + "." else altName).lowercase(Locale.US)
                if (!absolutePattern.contains("*")) {
                    return@any absoluteHostname == absolutePattern
                }
                // Only a single leading "*." wildcard that covers exactly one label is accepted
                if (!absolutePattern.startsWith("*.") || absolutePattern.indexOf('*', 1) != -1 ||
                    absoluteHostname.length < absolutePattern.length || "*." == absolutePattern
                ) {
                    return@any false
                }
                // The suffix keeps the dot after the star; for example, the pattern *.b.c. gives
                // .b.c.
                val suffix = absolutePattern.substring(1)
                if (!absoluteHostname.endsWith(suffix)) {
                    return@any false
                }
                val suffixStart = absoluteHostname.length - suffix.length
                // The wildcard must cover exactly one label. Host a.b.c. against suffix .b.c.
                // gives suffixStart 1 with no dot before it, so it matches. Host x.a.b.c. gives
                // suffixStart 3 with a dot at index 1, so it fails.
                suffixStart <= 0 || absoluteHostname.lastIndexOf('.', suffixStart - 1) == -1
            }
        }
    }

    override fun verify(hostname: String, session: SSLSession): Boolean {
        return try {
            val certificate = session.peerCertificates[0] as X509Certificate?
            val result = matchesHostname(hostname, certificate!!)
            return result
        } catch (e: SSLException) {
            false
        }
    }
}
