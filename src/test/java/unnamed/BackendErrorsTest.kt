/*
 * Exercises the app's Retrofit clients and AuthRepository against a local BackendServer under
 * Robolectric. startBackend starts the server and writes its hosts into the default preferences.
 * It then builds the repository from one service without an auth interceptor and one with the
 * podcast interceptor. client() assembles any client from a TokenStore, an optional
 * AuthInterceptor for the given account type and an HttpErrorInterceptor. The tests log in through
 * the repository, check the tokens and emails it stores in preferences, and check which exception
 * type each HTTP failure surfaces as.
 */
package unnamed

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import backend.BackendServer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import deezer.android.commons.libraries.api.NotFoundException
import deezer.android.commons.libraries.api.UnauthorizedException
import deezer.android.commons.libraries.api.UnknownHttpException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's Retrofit clients, built by RetrofitFactory with HttpErrorInterceptor and the
 * accounts' AuthInterceptor, and AuthRepository's logins, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendErrorsTest {

    private lateinit var server: BackendServer
    private lateinit var preferences: SharedPreferences
    private lateinit var repository: AuthRepository

    @Before
    fun startBackend() {
        server = BackendServer.start()
        // PreferenceManager's default-preferences accessor is deprecated on newer Android APIs,
        // hence the suppression.
        @Suppress("DEPRECATION")
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        server.storeHostsIn(preferences)
        repository = AuthRepository(
            client(null).create(AuthService::class.java),
            client(AuthenticationType.PODCAST).create(AuthService::class.java),
            preferences
        )
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * A null account passes no AuthInterceptor, giving a client that sends no account token.
     */
    private fun client(account: AuthenticationType?) = RetrofitFactory.createRetrofit(
        TokenStore(AnalyticsApiSettings(preferences)),
        account?.let { AuthInterceptor(preferences, it) },
        HttpErrorInterceptor(Gson(), AnalyticsContext(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())))
    )

    @Test
    fun musicAndPodcastLoginsReturnAndStoreTheirTokens() {
        // blockingGet returns the token, which the asserts below compare with what the repository
        // stored.
        val music = repository.login("artist@example.com", "music-pass-1", AuthenticationType.MUSIC).blockingGet()
        val podcast = repository.login("podcaster@example.com", "podcast-pass-1", AuthenticationType.PODCAST).blockingGet()

        assertEquals(music, preferences.getString("music_user_token", null))
        assertEquals("artist@example.com", preferences.getString("music_user_email", null))
        assertEquals(podcast, preferences.getString("podcast_user_token", null))
        // The two account types receive distinct tokens, each stored under its own key.
        assertNotEquals(music, podcast)
    }

    @Test
    fun refusedLoginEndsInUnauthorizedExceptionWithTheServerErrors() {
        // test().await() waits for the Single to terminate, then the predicate checks the status,
        // 401, and the single field error: password for a wrong password, email for an unknown
        // account.
        repository.login("artist@example.com", "wrong", AuthenticationType.MUSIC).test().await()
            .assertError { it is UnauthorizedException && it.statusCode == 401 && it.errors!!.single().field == "password" }
        repository.login("nobody@example.com", "music-pass-1", AuthenticationType.MUSIC).test().await()
            .assertError { it is UnauthorizedException && it.errors!!.single().field == "email" }
        // Refused logins leave no music token behind.
        assertNull(preferences.getString("music_user_token", null))
    }

    @Test
    fun podcastsNeedTheTokenFromThePodcastHost() {
        // The podcast client reads its own host: a dead music host must not matter.
        preferences.edit().putString("music_api_url_key", "localhost:1").commit()
        // Before any login the podcast call fails with UnauthorizedException. After the podcast
        // login the same service instance returns ids 201 and 202, so the token is picked up per
        // request, not when the client is built.
        val podcasts = client(AuthenticationType.PODCAST).create(PodcastService::class.java)
        podcasts.getPodcasts().test().await().assertError(UnauthorizedException::class.java)

        repository.login("podcaster@example.com", "podcast-pass-1", AuthenticationType.PODCAST).blockingGet()
        assertEquals(listOf(201L, 202L), podcasts.getPodcasts().blockingGet().map { it.id })
    }

    @Test
    fun anEmptyJsonBodyPassesOnOrEndsInTheStatusExceptionWithNoErrors() {
        // The interceptor lambda captures status and reads it on every call, so changing it
        // switches the next response.
        var status = 204
        // HttpErrorInterceptor is added first, so it wraps the second interceptor, which answers
        // every request locally with an empty JSON body.
        val client = OkHttpClient.Builder()
            .addInterceptor(HttpErrorInterceptor(Gson(), AnalyticsContext(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()))))
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                    .body("".toResponseBody("application/json".toMediaType())).build()
            }
            .build()
        // An OkHttp Call can run only once, so each execution below uses a clone.
        val call = client.newCall(Request.Builder().url("https://${server.host()}/users/me").build())
        // A 204 with an empty body passes through unchanged.
        call.clone().execute().use { assertEquals(listOf(204, ""), listOf(it.code, it.body!!.string())) }
        status = 500
        // A 500 with an empty body throws UnknownHttpException, and its errors list stays null
        // because there is nothing to parse.
        val error = runCatching { call.clone().execute() }.exceptionOrNull() as UnknownHttpException
        assertNull(error.errors)
    }

    @Test
    fun profilesReachTheirCallerWholeAndAnUnknownArtistIsNotFound() {
        repository.login("artist@example.com", "music-pass-1", AuthenticationType.MUSIC).blockingGet()
        val api = client(AuthenticationType.MUSIC).create(ArtistApi::class.java)

        val profiles = api.getUserProfiles().blockingGet()
        // The profiles arrive in server order with their name and picture URL intact.
        assertEquals(listOf(101L, 102L), profiles.map { it.id })
        assertEquals("The Example Quartet", profiles[0].name)
        assertEquals("https://${server.host()}/pictures/artist-101.png", profiles[0].picture)
        // An artist id the server does not know surfaces as NotFoundException.
        api.getArtist("999").test().await().assertError(NotFoundException::class.java)
    }
}
