/*
 * A Koin factory that resolves the token store, the auth interceptor registered under
 * MUSIC_AUTH_INTERCEPTOR and the analytics context from the scope. It then builds Retrofit with
 * them plus an HttpErrorInterceptor that uses a new Gson.
 */
package unnamed

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder

object MusicAuthModule : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        val tokenStore = scope.get(null, TokenStore::class, null) as TokenStore
        val authInterceptor = scope.get(
            null, AuthInterceptor::class, NamedQualifier("MUSIC_AUTH_INTERCEPTOR")
        ) as AuthInterceptor
        val analyticsContext = scope.get(null, AnalyticsContext::class, null) as AnalyticsContext

        return RetrofitFactory.createRetrofit(
            tokenStore, authInterceptor, HttpErrorInterceptor(
                Gson(),
                analyticsContext
            )
        )
    }
}
