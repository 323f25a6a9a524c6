package unnamed

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder

/** The music client without the auth interceptor, for the calls made before login. */
object MusicUnauthModule : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        RetrofitFactory.createRetrofit(scope.get(), null, HttpErrorInterceptor(Gson(), scope.get()))
}
