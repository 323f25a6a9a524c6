package unnamed

import com.google.gson.Gson

/** The music client without the auth interceptor, for the calls made before login. */
object MusicUnauthModule : (ResolutionScope, InstanceContext) -> Any? {
    override fun invoke(scope: ResolutionScope, parameters: InstanceContext): Any? =
        RetrofitFactory.createRetrofit(scope.get(), null, HttpErrorInterceptor(Gson(), scope.get()))
}
