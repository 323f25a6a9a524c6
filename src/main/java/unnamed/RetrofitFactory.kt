package unnamed

import android.net.Uri

import com.google.gson.Gson
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.Callable

object RetrofitFactory {

    fun createRetrofit(
        tokenStore: TokenStore,
        s: AuthInterceptor?,
        l: HttpErrorInterceptor
    ) : RestClient {
        val b = RestClient.Builder()
        val hostSource = tokenStore.hostSource
        // The podcast client calls the podcast API host; every other client the music one.
        val hostSupplier: Callable<out Any> = if (s?.authenticationType == AuthenticationType.PODCAST)
            PodcastHostSupplier(hostSource) else HostSupplier(0, hostSource)
        // Blocks the calling thread until the host string is available.
        val URI: String? = CallableSingle(hostSupplier).blockingGet() as String?
        // Taken as written, so that a "host:port" setting keeps its colon.
        val baseUrl = Uri.Builder().scheme("https")
            .encodedAuthority(URI).build().toString()
        b.baseUrl(baseUrl)

        b.callAdapterFactories.add(RxJava3CallAdapterFactory.create())
        b.converterFactories.add(GsonConverterFactory.create(Gson()))

        val client = HttpClient.Builder()
        val interceptors = client.interceptors
        // The error interceptor is added first, so it runs before the optional auth interceptor.
        interceptors.add(l)
        if (s != null) {
            interceptors.add(s)
        }
        b.callFactory = HttpClient(client)
        return b.build()
    }
    val retrofitLazy = Common.module(RetrofitModule)
}
