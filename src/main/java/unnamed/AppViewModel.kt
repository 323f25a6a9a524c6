package unnamed

import android.content.Context
import com.garlemex.analytics.R
import deezer.android.commons.libraries.api.ApiException
import io.reactivex.rxjava3.schedulers.Schedulers

class AppViewModel(
    val repository: AppRepository,
    val analytics: Tracker,
    val context: Context
): BaseViewModel() {

    val disposables = DisposableBag(0)
    val events = LiveEvent<AppEvent>()

    val loadingState = MutableLiveValue(false)

    /**
     * Asks for a link to reset the password of [email]. Sent, the screen shows the confirmation; a
     * refusal about the email shows on the field, any other failure as a message.
     */
    fun resetPassword(email: String) {
        val request = repository.resetPassword(email)
            .subscribeOn(Schedulers.io())
            .subscribe({ events.onNext(ResetPasswordEvent.EmailSent(email)) }, { error -> events.onNext(errorEvent(error)) })
        disposables.add(request)
    }

    private fun errorEvent(error: Throwable): ResetPasswordEvent {
        val errors = (error as? ApiException)?.errors.orEmpty()
        errors.firstOrNull { it.field == "email" }?.let { return ResetPasswordEvent.EmailError(it.message) }
        return ResetPasswordEvent.Message(
            errors.firstOrNull()?.message ?: context.getString(R.string.errormessage_text_sthwentwrongtryorcomebacklater_analytics)
        )
    }

    /**
     * Disposes every subscription held in the bag when the view model ends.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
