package unnamed

import okhttp3.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * A Retrofit client as RetrofitFactory builds it: its [Builder] holds the call adapter and
 * converter factory lists and the call factory as properties, which Retrofit's own builder
 * keeps private.
 */
class RestClient private constructor(private val retrofit: Retrofit) {

    /** The implementation of the given API interface. */
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    class Builder {
        private val retrofit = Retrofit.Builder()

        val callAdapterFactories: MutableList<CallAdapter.Factory> get() = retrofit.callAdapterFactories()
        val converterFactories: MutableList<Converter.Factory> get() = retrofit.converterFactories()

        /** Left unset, Retrofit makes a default OkHttp client. */
        var callFactory: Call.Factory? = null

        fun baseUrl(baseUrl: String): Builder = apply { retrofit.baseUrl(baseUrl) }

        fun build(): RestClient {
            callFactory?.let { retrofit.callFactory(it) }
            return RestClient(retrofit.build())
        }
    }
}
