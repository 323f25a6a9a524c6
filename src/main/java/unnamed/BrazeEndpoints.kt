package unnamed

import android.net.Uri

/**
 * The custom endpoint rule of the Braze SDK (private there).
 */
object BrazeEndpoints {
    /**
     * [brazeEndpoint] sent to [customEndpoint] instead: a custom endpoint with a scheme and a
     * host gives both, a bare one gives only the authority; the path and query stay.
     */
    @JvmStatic
    fun withCustomEndpoint(brazeEndpoint: Uri, customEndpoint: String): Uri {
        val custom = Uri.parse(customEndpoint)
        val scheme = custom.scheme
        val authority = custom.encodedAuthority
        val builder = brazeEndpoint.buildUpon()
        return if (scheme.isNullOrBlank() || authority.isNullOrBlank()) {
            builder.encodedAuthority(customEndpoint).build()
        } else {
            builder.encodedAuthority(authority).scheme(scheme).build()
        }
    }
}
