/*
 * Koin definition that resolves a token store, a qualified auth interceptor and an analytics
 * context from the scope, then returns what ApiModule.create builds from them.
 */
package unnamed

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder

object AuthInterceptorFactory : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, instanceContext: ParametersHolder): Any {
        // Each cast throws ClassCastException if the scope returns another type.
        val tokenStore = scope.get(null, TokenStore::class, null) as TokenStore
        val qualifier = ValueWrapper("PODCAST_AUTH_INTERCEPTOR")
        val authInterceptor = scope.get(null, AuthInterceptor::class, qualifier) as AuthInterceptor
        val analyticsContext = scope.get(null, AnalyticsContext::class, null) as AnalyticsContext
        // Read only; the value is not used.
        ApiModule.module
        // Each call builds a fresh Gson and HttpErrorInterceptor.
        return ApiModule.create(
            tokenStore,
            authInterceptor,
            HttpErrorInterceptor(Gson(), analyticsContext)
        )
    }
}
