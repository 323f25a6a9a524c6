package unnamed

import android.net.Uri

import com.google.gson.Gson

object RetrofitFactory {

    fun createRetrofit(
        tokenStore: TokenStore,
        s: AuthInterceptor?,
        l: HttpErrorInterceptor
    ) : RestClient {
        val b = RestClient.Builder()
        val hostSource = tokenStore.hostSource
        // Blocks the calling thread until the host string is available.
        val URI: String? = CallableSingle(HostSupplier(0, hostSource)).blockingGet() as String?
        val baseUrl = Uri.Builder().scheme("https")
            .authority(URI).build().toString()
        b.baseUrl(baseUrl)

        b.callAdapterFactories.add(RxCallAdapterFactory())
        b.converterFactories.add(GsonConverter(Gson()))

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
