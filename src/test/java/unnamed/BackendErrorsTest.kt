package unnamed

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import backend.BackendServer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import deezer.android.commons.libraries.api.NotFoundException
import deezer.android.commons.libraries.api.UnauthorizedException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job A20: the app's Retrofit clients against the backend stand-in, through HttpErrorInterceptor
 * and the accounts' AuthInterceptor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendErrorsTest {

    private lateinit var server: BackendServer
    private lateinit var preferences: SharedPreferences

    @Before
    fun startBackend() {
        server = BackendServer.start()
        @Suppress("DEPRECATION")
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        server.storeHostsIn(preferences)
    }

    @After
    fun stopBackend() = server.stop()

    /** A client wired as RetrofitFactory.createRetrofit wires it: error interceptor first, then the account's. */
    private fun client(account: AuthenticationType?): RestClient {
        val builder = RestClient.Builder().baseUrl("https://" + server.host())
        builder.callAdapterFactories.add(RxCallAdapterFactory())
        builder.converterFactories.add(GsonConverter(Gson()))
        val http = HttpClient.Builder()
        http.interceptors.add(HttpErrorInterceptor(Gson(), AnalyticsContext(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()))))
        account?.let { http.interceptors.add(AuthInterceptor(preferences, it)) }
        builder.callFactory = HttpClient(http)
        return builder.build()
    }

    private fun login(email: String, password: String) =
        client(null).create(AuthService::class.java).login(Credentials(email, password))

    @Test
    fun refusedLoginEndsInUnauthorizedExceptionWithTheServerErrors() {
        login("artist@example.com", "wrong").test().await()
            .assertError { it is UnauthorizedException && it.statusCode == 401 && it.errors!!.single().field == "password" }
        login("nobody@example.com", "music-pass-1").test().await()
            .assertError { it is UnauthorizedException && it.errors!!.single().field == "email" }
    }

    @Test
    fun podcastsNeedTheToken() {
        val podcasts = client(AuthenticationType.PODCAST).create(PodcastService::class.java)
        podcasts.getPodcasts().test().await().assertError(UnauthorizedException::class.java)

        preferences.edit().putString("podcast_user_token", login("podcaster@example.com", "podcast-pass-1").blockingGet().token).commit()
        assertEquals(listOf(201L, 202L), podcasts.getPodcasts().blockingGet().map { it.id })
    }

    @Test
    fun profilesReachTheirCallerWholeAndAnUnknownArtistIsNotFound() {
        preferences.edit().putString("music_user_token", login("artist@example.com", "music-pass-1").blockingGet().token).commit()
        val api = client(AuthenticationType.MUSIC).create(ArtistApi::class.java)

        val profiles = api.getUserProfiles().blockingGet()
        assertEquals(listOf(101L, 102L), profiles.map { it.id })
        assertEquals("The Example Quartet", profiles[0].name)
        assertEquals("https://${server.host()}/pictures/artist-101.png", profiles[0].picture)
        api.getArtist("999").test().await().assertError(NotFoundException::class.java)
    }
}
