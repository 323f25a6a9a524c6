package unnamed

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

/** The request's tags, keyed by type (Retrofit tags each call with its Invocation). */
val Request.tags: Map<Class<*>, Any> get() = OkHttpRequests.tags(this)

/**
 * A request made of all its parts, tags included, as Request.Builder.build() makes one (OkHttp's
 * own constructor is internal to it).
 */
@Suppress("FunctionName")
fun buildRequest(
    url: HttpUrl,
    method: String,
    headers: Headers,
    body: RequestBody?,
    tags: Map<Class<*>, *>
): Request = OkHttpRequests.create(url, method, headers, body, tags)
