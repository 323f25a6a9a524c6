package unnamed

import okhttp3.internal.tls.CertificateChainCleaner

/**
 * okhttp3.CertificatePinner as CertificateVerifierTask reads it: its [certificateChainCleaner],
 * which OkHttp keeps internal.
 */
class CertificatePinner(val certificateChainCleaner: CertificateChainCleaner)
