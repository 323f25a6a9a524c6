package unnamed

/** RetrofitFactory under the names AuthInterceptorFactory reads it by. */
object ApiModule {
    /** The module of the music Retrofit clients. */
    val module
        get() = RetrofitFactory.retrofitLazy

    fun create(
        tokenStore: TokenStore,
        authInterceptor: AuthInterceptor?,
        errorInterceptor: HttpErrorInterceptor
    ): RestClient = RetrofitFactory.createRetrofit(tokenStore, authInterceptor, errorInterceptor)
}
