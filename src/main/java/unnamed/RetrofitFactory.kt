/*
 * Builds a Retrofit instance: it resolves the host from the token store, sets an https base URL,
 * adds RxJava 3 and Gson support, and plugs in an OkHttp client with its interceptors.
 */
package unnamed

import android.net.Uri

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.Callable

object RetrofitFactory {

    fun createRetrofit(
        tokenStore: TokenStore,
        authInterceptor: AuthInterceptor?,
        errorInterceptor: HttpErrorInterceptor
    ) : Retrofit {
        val builder = Retrofit.Builder()
        val hostSource = tokenStore.hostSource
        // The podcast client calls the podcast API host; every other client the music one.
        val hostSupplier: Callable<out Any> = if (authInterceptor?.authenticationType == AuthenticationType.PODCAST)
            PodcastHostSupplier(hostSource) else HostSupplier(0, hostSource)
        val host: String? = CallableSingle(hostSupplier).blockingGet() as String?
        // Taken as written, so that a "host:port" setting keeps its colon.
        val baseUrl = Uri.Builder().scheme("https")
            .encodedAuthority(host).build().toString()
        builder.baseUrl(baseUrl)

        // Lets service methods return RxJava 3 types such as Single.
        builder.callAdapterFactories().add(RxJava3CallAdapterFactory.create())
        builder.converterFactories().add(GsonConverterFactory.create(Gson()))

        val client = OkHttpClient.Builder()
        val interceptors = client.interceptors()
        // OkHttp runs interceptors in the order they were added, so the error interceptor sees
        // each request before the auth interceptor does.
        interceptors.add(errorInterceptor)
        if (authInterceptor != null) {
            interceptors.add(authInterceptor)
        }
        // Each call to createRetrofit builds a new OkHttpClient.
        builder.callFactory(client.build())
        return builder.build()
    }
    /**
     * Holds the result of Common.module applied to RetrofitModule's definitions.
     */
    val retrofitLazy = Common.module(RetrofitModule)
}
