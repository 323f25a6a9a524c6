package unnamed

import java.util.Collections
import java.util.LinkedHashMap

object RequestAuthorizer {

    fun withAuthorization(n: HttpRequest, s: String): HttpRequest {
        val method = n.method
        val body = n.body
        val tags = n.tags
        val tagsCopy: MutableMap<Class<*>, Any> =
            if (tags.isEmpty()) LinkedHashMap() else LinkedHashMap(tags)
        val headers = n.headers.newBuilder()
        // Added, not set, so an existing Authorization header is kept alongside this one.
        headers.add("Authorization", "JWT " + s)
        // A request without a URL is rejected.
        val url = n.url ?: throw IllegalStateException("url == null")
        val builtHeaders = headers.build()
        val immutableTags: Map<Class<*>, Any> =
            if (tagsCopy.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tagsCopy))
        return HttpRequest(url, method, builtHeaders, body, immutableTags)
    }

}
