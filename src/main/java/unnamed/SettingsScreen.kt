package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The view model of the settings screen: the analytics its rows log to, the navigator that opens
 * the legal pages, and [events], which gets [SettingsSignal] once [disconnect] has forgotten the
 * stored accounts.
 */
class SettingsScreen(
    @JvmField val analytics: AnalyticsContext,
    val context: Context,
    private val authRepository: AuthRepository
) : BaseViewModel() {

    @JvmField
    val events = EventSubject<SettingsSignal>()

    @JvmField
    val navigator = IntentNavigator(context)

    private val disposables = DisposableBag(0)

    /** Removes the stored credentials on the io scheduler, then emits [SettingsSignal]. */
    fun disconnect() {
        val observer = completionObserver(ApiKeyEndpoint(3, this))
        Completable.fromAction(ApiKeyEndpoint(4, authRepository)).subscribeOn(Schedulers.io()).subscribe(observer)
        disposables.add(observer)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
