package unnamed

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** Stores a successful login of the account whose preference keys start with [account]. */
open class LoginAction(
    private val repository: AuthRepository,
    private val email: String?,
    private val password: String?,
    private val account: String
) : Consumer<LoginResponse> {
    override fun accept(response: LoginResponse) {
        repository.preferences.edit()
            .putString("${account}_user_email", email)
            .putString("${account}_user_password", password)
            .putString("${account}_user_token", response.token)
            .apply()
    }
}

/** Stores a successful music login: its email, password and token. */
class MusicLoginAction(repository: AuthRepository, email: String?, password: String?) :
    LoginAction(repository, email, password, "music")

/** Stores a successful podcast login: its email, password and token. */
class PodcastLoginAction(repository: AuthRepository, email: String?, password: String?) :
    LoginAction(repository, email, password, "podcast")

/** A music login's token. */
object MusicTokenExtractor : Function<LoginResponse, String> {
    override fun apply(response: LoginResponse): String = response.token
}

/** A podcast login's token. */
object PodcastTokenExtractor : Function<LoginResponse, String> {
    override fun apply(response: LoginResponse): String = response.token
}
