/*
 * Builds a copy of a request with an added JWT Authorization header, keeping its method, body, URL
 * and tags.
 */
package unnamed

import java.util.Collections
import java.util.LinkedHashMap
import okhttp3.Request

object RequestAuthorizer {

    fun withAuthorization(request: Request, token: String): Request {
        val method = request.method
        val body = request.body
        val tags = request.tags
        val tagsCopy: MutableMap<Class<*>, Any> =
            if (tags.isEmpty()) LinkedHashMap() else LinkedHashMap(tags)
        val headers = request.headers.newBuilder()
        // add appends, so an Authorization header already on the request stays alongside the new
        // one.
        headers.add("Authorization", "JWT " + token)
        val url = request.url ?: throw IllegalStateException("url == null")
        val builtHeaders = headers.build()
        // The tags are frozen into an unmodifiable copy, so the new request cannot change them.
        val immutableTags: Map<Class<*>, Any> =
            if (tagsCopy.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tagsCopy))
        return buildRequest(url, method, builtHeaders, body, immutableTags)
    }

}
