package unnamed

import okhttp3.OkHttpClient
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.http2.Http2

/** OkHttp's Android log tags for its own loggers, by logger name. */
object LoggerRegistry {
    val tags: Map<String, String> = LinkedHashMap<String, String>().apply {
        val packageName = OkHttpClient::class.java.`package`?.name
        if (packageName != null) {
            this[packageName] = "OkHttp"
        }
        this[OkHttpClient::class.java.name] = "okhttp.OkHttpClient"
        this[Http2::class.java.name] = "okhttp.Http2"
        this[TaskRunner::class.java.name] = "okhttp.TaskRunner"
        this["okhttp3.mockwebserver.MockWebServer"] = "okhttp.MockWebServer"
    }
}

/** Text helpers of LoggerBridge. */
object Texts {
    /** The first [maxLength] characters of [text]. */
    fun limitLength(maxLength: Int, text: String): String = text.take(maxLength)
}
