package unnamed

import android.content.SharedPreferences

class AuthRepository(
    private val musicAuth: AuthService,
    private val podcastAuth: AuthService,
    private val preferences: SharedPreferences
) {
    fun createSessionFlow(): ol {
        return ol {
            preferences.edit().clear().apply()
        }
    }

    fun createAuthStateFlow(authenticationType: AuthenticationType): g91<Boolean> =
        when (authenticationType) {
            AuthenticationType.MUSIC -> g91 {
                !preferences.getString("music_user_email", "").isNullOrEmpty()
            }
            AuthenticationType.PODCAST -> g91 {
                !preferences.getString("podcast_user_email", "").isNullOrEmpty()
            }
            AuthenticationType.NONE -> throw IllegalStateException("Unknown AuthenticationType")
        }

    fun loginWithCredentials(
        email: String?,
        password: String?,
        authenticationType: AuthenticationType
    ): Single<String> {
        return when (authenticationType) {
            AuthenticationType.MUSIC -> {
                i91(
                    b91(
                        musicAuth.login(Credentials(email, password)),
                        MusicLoginAction(this, email, password)
                    ),
                    MusicTokenExtractor
                )
            }
            AuthenticationType.PODCAST -> {
                i91(
                    b91(
                        podcastAuth.login(Credentials(email, password)),
                        PodcastLoginAction(this, email, password)
                    ),
                    PodcastTokenExtractor
                )
            }
            AuthenticationType.NONE -> throw IllegalStateException("Unknown AuthenticationType")
        }
    }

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
}
