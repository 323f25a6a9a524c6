package unnamed

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** Stores a successful music login: its email, password and token. */
class MusicLoginAction(
    private val repository: AuthRepository,
    private val email: String?,
    private val password: String?
) : Consumer<LoginResponse> {
    override fun accept(response: LoginResponse) {
        repository.preferences.edit()
            .putString("music_user_email", email)
            .putString("music_user_password", password)
            .putString("music_user_token", response.token)
            .apply()
    }
}

/** Stores a successful podcast login: its email, password and token. */
class PodcastLoginAction(
    private val repository: AuthRepository,
    private val email: String?,
    private val password: String?
) : Consumer<LoginResponse> {
    override fun accept(response: LoginResponse) {
        repository.preferences.edit()
            .putString("podcast_user_email", email)
            .putString("podcast_user_password", password)
            .putString("podcast_user_token", response.token)
            .apply()
    }
}

/** A music login's token. */
object MusicTokenExtractor : Function<LoginResponse, String> {
    override fun apply(response: LoginResponse): String = response.token
}

/** A podcast login's token. */
object PodcastTokenExtractor : Function<LoginResponse, String> {
    override fun apply(response: LoginResponse): String = response.token
}
