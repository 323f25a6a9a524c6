package unnamed

import com.google.gson.Gson
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

/** Retrofit's GET, under the name the API interfaces use. */
typealias Endpoint = GET

/** Retrofit's Path, under the name the API interfaces use. */
typealias PathParam = Path

/**
 * The RxJava 3 call adapter, built as a constructor call. Synchronous: each call runs on the
 * subscribing thread and its failures, the HTTP error interceptor's included, reach the subscriber.
 */
@Suppress("FunctionName")
fun RxCallAdapterFactory(): CallAdapter.Factory = RxJava3CallAdapterFactory.create()

/** The Gson converter, built as a constructor call over the given Gson. */
@Suppress("FunctionName")
fun GsonConverter(gson: Gson): Converter.Factory = GsonConverterFactory.create(gson)
