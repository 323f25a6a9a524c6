package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference

class MusicLoginViewModel(
    val context: Context,
    val loginRepository: AuthRepository,
    val userRepository: ArtistInfoDependencies,
    val settingsStore: SettingsStore,
    val preferencesHolder: PreferencesHolder,
    val analytics: AnalyticsContext,
    val navigator: AnalyticsTracker
) : BaseViewModel() {
    var packageManagerRef: WeakReference<PackageManager>? = null

    val disposables = CompositeDisposable()

    val eventSubject: EventSubject<LoginEvent> = EventSubject()

    private val _loading = ObservableValue(false)
    private val _error = ObservableValue(false)
    /**
     * Holds an Int rather than a Boolean, starting at 8.
     */
    private val _backgroundEnabled = ObservableValue(8)
    val retryCount: ObservableValue<Int> get() = _backgroundEnabled
    val loadingFlag: ObservableValue<Boolean> get() = _loading
    val errorFlag: ObservableValue<Boolean> get() = _error

    init {
        val core = analytics.firebase.core
        // The user_environment event is sent before the openscreen log, both while the instance is
        // being built.
        core.send(TrackingEvent(core, null, "user_environment", "music", false))
        val openScreenBundle = Bundle().apply {
            putString("screen_name", "login-music")
            putString("screencategory", "onboarding")
        }
        analytics.firebase.log(openScreenBundle, "openscreen")
        // Called from init, so each instance starts this load once.
        observePreferences()
    }

    // Loads the preferences on a background scheduler and hands the result to LoginHandler on the main thread.
    private fun observePreferences() {
        val preferencesCall = PreferencesCall(preferencesHolder, 3)
        val source = Single.fromCallable(preferencesCall).subscribeOn(Schedulers.io())
        val observed = source.observeOn(AndroidSchedulers.mainThread())
        val observer = LoginObserver(HandlerCallback(LoginHandler(this), 2))
        observed.subscribe(observer)
        // Kept in disposables so that onCleared() reaches this observer through disposables.clear().
        disposables.add(observer)
    }

    override fun onCleared() {
        disposables.clear()
        // Only the weak reference is cleared; the PackageManager itself is left alone.
        this.packageManagerRef?.clear()
    }

    fun trackEvent(category: String, action: String, label: String?) {
        analytics.firebase.log(StringBuilders.bundleOf(analytics, "eventaction", action, "eventcategory", category).apply {
            // eventlabel is added only for a non-null label; otherwise the bundle lacks that key.
            label?.let { putString("eventlabel", it) }
        }, "uaevent")
    }

    /** The login's token with the email it was typed with: the account the next steps store. */
    fun attachEmail(token: String, email: String) = MusicAccount(email, token)

    /** Stores the account of a successful login as the music user's info. */
    fun storeValidAccount(account: MusicAccount): MusicAccount {
        userRepository.preferences.edit()
            .putString("KEY_USER_INFO", userRepository.gson.toJson(account))
            .apply()
        return account
    }

    /** Ends the login: the music content opens. */
    fun completeLogin(account: MusicAccount) = eventSubject.onNext(LoginEvent.OpenContentEvent)
}
