package unnamed

import android.content.Intent
import com.google.android.material.snackbar.Snackbar
import deezer.android.podcast.features.content.PodcastContentActivity
import deezer.android.podcast.features.startup.login.PodcastLoginFragment
import io.reactivex.rxjava3.core.Completable

// The steps of a podcast login (PodcastLoginFragment.connect) and the handler of its events.

/** On a successful login, stores the email it was made with as the podcast account's email. */
class SaveEmailHandler(private val viewModel: PodcastLoginViewModel, private val email: String) : (String) -> Unit {
    override fun invoke(token: String) {
        viewModel.repository.preferences.edit().putString("podcast_user_email", email).apply()
    }
}

/** After a successful login, clears the login error of the fields. */
class LoginSuccessHandler(private val viewModel: PodcastLoginViewModel) : (String) -> Completable {
    override fun invoke(token: String): Completable = Completable.fromAction {
        viewModel.errorLiveEvent.setValue(false)
    }
}

/** A refused or failed login shows the login error on the fields. */
class LoginErrorHandler(private val viewModel: PodcastLoginViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.errorLiveEvent.setValue(true)
    }
}

/** A completed login opens the podcast content. */
class LoginCompleteHandler(private val viewModel: PodcastLoginViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.events.onNext(LoginEvent.OpenContentEvent)
    }
}

/** The podcast login's counterpart of [LoginEventHandler]: its content is the podcast one. */
class PodcastLoginEventHandler(val fragment: PodcastLoginFragment) : (LoginEvent) -> Unit {
    override fun invoke(event: LoginEvent) {
        when (event) {
            is LoginEvent.OpenContentEvent -> {
                fragment.context?.let {
                    fragment.startActivity(Intent(it, PodcastContentActivity::class.java))
                }
            }
            is LoginEvent.ShowSnack -> {
                fragment.view?.let {
                    Snackbar.make(it, event.statusErrorMessage, Snackbar.LENGTH_LONG).show()
                }
            }
            is LoginEvent.StartIntent -> {
                fragment.startActivity(event.intent)
            }
        }
    }
}

/** The login event handler of the podcast login (the class [LoginEventHandler] takes the music one). */
fun LoginEventHandler(fragment: PodcastLoginFragment): (LoginEvent) -> Unit = PodcastLoginEventHandler(fragment)
