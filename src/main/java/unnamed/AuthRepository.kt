/*
 * Logs in to a music or a podcast account through the matching AuthService and keeps each
 * account's state in SharedPreferences under keys prefixed "music_user_" or "podcast_user_". An
 * account counts as logged in when its stored email is non-empty. Saved-credential logins read
 * those keys back and reuse the same login pipeline. AuthenticationType.NONE is rejected with
 * IllegalStateException, thrown directly by the call and not emitted through the returned stream.
 */
package unnamed

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleMap

class AuthRepository(
    private val musicAuth: AuthService,
    private val podcastAuth: AuthService,
    @JvmField val preferences: SharedPreferences
) {
    /**
     * Runs only when subscribed, and wipes every key in these preferences, not just the account
     * keys that logout removes; apply writes to disk asynchronously.
     */
    fun createSessionFlow(): Completable {
        return Completable.fromAction {
            preferences.edit().clear().apply()
        }
    }

    /**
     * The branch is chosen when the method is called, but the preference read happens later,
     * inside fromCallable at subscription time.
     */
    fun createAuthStateFlow(authenticationType: AuthenticationType): Single<Boolean> =
        when (authenticationType) {
            AuthenticationType.MUSIC -> Single.fromCallable {
                !preferences.getString("music_user_email", "").isNullOrEmpty()
            }
            AuthenticationType.PODCAST -> Single.fromCallable {
                !preferences.getString("podcast_user_email", "").isNullOrEmpty()
            }
            // Thrown while building the result, so callers see the exception at once and get no
            // failing Single.
            AuthenticationType.NONE -> throw IllegalStateException("Unknown AuthenticationType")
        }

    fun loginWithCredentials(
        email: String?,
        password: String?,
        authenticationType: AuthenticationType
    ): Single<String> {
        return when (authenticationType) {
            AuthenticationType.MUSIC -> {
                // The success action sees the raw login result with the email and password before
                // MusicTokenExtractor maps it to the emitted string; if login fails, neither runs
                // and the error passes through.
                SingleMap(
                    SingleDoOnSuccess(
                        musicAuth.login(Credentials(email, password)),
                        MusicLoginAction(this, email, password)
                    ),
                    MusicTokenExtractor
                )
            }
            AuthenticationType.PODCAST -> {
                SingleMap(
                    SingleDoOnSuccess(
                        podcastAuth.login(Credentials(email, password)),
                        PodcastLoginAction(this, email, password)
                    ),
                    PodcastTokenExtractor
                )
            }
            AuthenticationType.NONE -> throw IllegalStateException("Unknown AuthenticationType")
        }
    }

    /**
     * Missing keys fall back to empty strings, which are sent to the service as real credentials
     * instead of being rejected here.
     */
    fun loginWithSavedCredentials(
        authenticationType: AuthenticationType
    ): Single<String> {
        return when (authenticationType) {
            AuthenticationType.MUSIC -> loginWithCredentials(
                preferences.getString("music_user_email", ""),
                preferences.getString("music_user_password", ""),
                authenticationType
            )
            AuthenticationType.PODCAST -> loginWithCredentials(
                preferences.getString("podcast_user_email", ""),
                preferences.getString("podcast_user_password", ""),
                authenticationType
            )
            AuthenticationType.NONE -> throw IllegalStateException("Unknown AuthenticationType")
        }
    }

    /** Logs in to the account of [authenticationType] and stores it; the token on success. */
    fun login(email: String?, password: String?, authenticationType: AuthenticationType): Single<String> =
        loginWithCredentials(email, password, authenticationType)

    /** A new session token for the stored account of [authenticationType], from its saved credentials. */
    fun createSessionFlow(authenticationType: AuthenticationType): Single<String> =
        loginWithSavedCredentials(authenticationType)

    /** Forgets the stored accounts (emails, passwords and tokens); the API hosts and selections stay. */
    fun logout(): Completable = Completable.fromAction {
        // All six removals share one editor, so they are applied together; the Completable does
        // nothing until it is subscribed.
        preferences.edit()
            .remove("music_user_email").remove("music_user_password").remove("music_user_token")
            .remove("podcast_user_email").remove("podcast_user_password").remove("podcast_user_token")
            .apply()
    }

    /** The same as [logout]. */
    fun clearSession(): Completable = logout()
}
