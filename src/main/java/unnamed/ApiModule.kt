package unnamed

import retrofit2.Retrofit

/** RetrofitFactory under the names AuthInterceptorFactory reads it by. */
object ApiModule {
    /** The module of the music Retrofit clients. */
    val module
        get() = RetrofitFactory.retrofitLazy

    fun create(
        tokenStore: TokenStore,
        authInterceptor: AuthInterceptor?,
        errorInterceptor: HttpErrorInterceptor
    ): Retrofit = RetrofitFactory.createRetrofit(tokenStore, authInterceptor, errorInterceptor)
}
