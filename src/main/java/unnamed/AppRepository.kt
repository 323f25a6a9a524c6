package unnamed

import deezer.android.commons.libraries.api.BadRequestException
import deezer.android.podcast.features.startup.signup.SignupException
import io.reactivex.rxjava3.core.Completable

/** The account calls of the startup screens that need no login: signup and password reset. */
class AppRepository(private val authService: AuthService) {

    /**
     * Creates an account. A refusal that lists errors (400) fails with a [SignupException] holding
     * them; any other failure as it came.
     */
    fun signup(name: String, email: String, password: String): Completable =
        authService.signup(SignupRequestBody(name, email, password)).onErrorResumeNext { error ->
            val errors = (error as? BadRequestException)?.errors
            Completable.error(if (errors != null) SignupException(ArrayList(errors.asList())) else error)
        }

    /** Asks for a link to reset the password of the account of [email]. */
    fun resetPassword(email: String): Completable = authService.resetPassword(Credentials(email, null))
}
