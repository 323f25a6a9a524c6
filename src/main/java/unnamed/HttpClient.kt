package unnamed

import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * An OkHttp client as RetrofitFactory builds it: the [Builder]'s interceptors are a list property,
 * and the client is made from the builder. Retrofit uses it as its call factory.
 */
class HttpClient(builder: Builder) : Call.Factory by builder.okHttp.build() {

    class Builder {
        internal val okHttp = OkHttpClient.Builder()

        /** Run in list order, each around the ones after it. */
        val interceptors: MutableList<Interceptor> get() = okHttp.interceptors()
    }
}
