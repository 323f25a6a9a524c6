package unnamed

import android.content.SharedPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request with `Authorization: JWT <token>`, the token stored at the last login of the
 * account of [authenticationType]. The podcast one also makes RetrofitFactory call the podcast host.
 */
class AuthInterceptor(
    private val preferences: SharedPreferences,
    val authenticationType: AuthenticationType
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = when (authenticationType) {
            AuthenticationType.MUSIC -> preferences.getString("music_user_token", "")
            AuthenticationType.PODCAST -> preferences.getString("podcast_user_token", "")
            AuthenticationType.NONE -> throw IllegalStateException("Unknown AuthenticationType")
        }
        return chain.proceed(RequestAuthorizer.withAuthorization(chain.request(), token.orEmpty()))
    }
}
