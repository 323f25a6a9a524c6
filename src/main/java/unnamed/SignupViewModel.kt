package unnamed

import android.content.Context
import com.garlemex.analytics.R
import deezer.android.podcast.features.startup.signup.SignupException
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The signup's state: whether the form is complete ([formValidity]), and the events its screen
 * handles: the server's errors on their fields, a message for any other failure, and Dismiss once
 * the account is created.
 */
class SignupViewModel(val repository: AppRepository, val context: Context) : BaseViewModel() {

    val events: EventSubject<SignupEvent> = EventSubject()

    val formValidity = FormValidity()

    val disposables = DisposableBag(0)

    fun signup(name: String, email: String, password: String) {
        val request = repository.signup(name, email, password)
            .subscribeOn(Schedulers.io())
            .subscribe({ events.onNext(SignupEvent.Dismiss) }, { error -> showError(error) })
        disposables.add(request)
    }

    private fun showError(error: Throwable) {
        if (error is SignupException) {
            error.errors.forEach { events.onNext(fieldError(it)) }
        } else {
            events.onNext(SignupEvent.ShowSnack(context.getString(R.string.errormessage_text_sthwentwrongtryorcomebacklater_analytics)))
        }
    }

    private fun fieldError(error: SignupFieldError): SignupEvent {
        val message = error.message.orEmpty()
        return when (error.field) {
            "name" -> SignupEvent.ShowInputErrorName(message)
            "email" -> SignupEvent.ShowInputErrorEmail(message)
            "password" -> SignupEvent.ShowInputErrorPassword(message)
            else -> SignupEvent.ShowSnack(message)
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** Whether every field of the form is filled; the signup button follows it. */
    class FormValidity : MutableLiveValue<Boolean>(false) {
        fun setValid(valid: Boolean) = setValue(valid)
    }
}
