package unnamed

import androidx.lifecycle.Observer
import com.garlemex.analytics.R
import deezer.android.podcast.features.startup.login.PodcastLoginFragment
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

/**
 * The logins' observers. Built from a consumer (the music login's view model), it is a Single's
 * observer that hands the value to the consumer; an error goes to RxJava's error handler.
 */
class LoginObserver private constructor(
    private val singleObserver: ConsumerSingleObserver<Any>?
) : SingleObserver<Any>, Disposable, Observer<Boolean> {

    @Suppress("UNCHECKED_CAST")
    constructor(onSuccess: Consumer<out Any>) :
        this(ConsumerSingleObserver<Any>(onSuccess as Consumer<Any>, Functions.ON_ERROR_MISSING))

    // Podcast login (part W1B): built from the fragment and a kind, it observes the login's
    // LiveData: kind 0 enables Connect, kind 1 shows (true) or clears (false) the login error on
    // both fields.

    private var fragment: PodcastLoginFragment? = null
    private var kind = 0

    constructor(fragment: PodcastLoginFragment, kind: Int) : this(null) {
        this.fragment = fragment
        this.kind = kind
    }

    override fun onChanged(value: Boolean) {
        val fragment = fragment ?: return
        val binding = fragment.binding!!
        when (kind) {
            0 -> binding.connectButton.isEnabled = value
            1 -> {
                binding.emailEditText.error = if (value) fragment.getString(R.string.login_error_email) else null
                binding.passwordEditText.error = if (value) fragment.getString(R.string.login_error_password) else null
            }
        }
    }

    // End of the podcast login's form.

    override fun onSubscribe(disposable: Disposable) = singleObserver!!.onSubscribe(disposable)

    override fun onSuccess(value: Any) = singleObserver!!.onSuccess(value)

    override fun onError(error: Throwable) = singleObserver!!.onError(error)

    override fun dispose() = singleObserver!!.dispose()

    override fun isDisposed(): Boolean = singleObserver!!.isDisposed
}
