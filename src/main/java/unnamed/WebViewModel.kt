package unnamed

import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A music web tab: the URL of its page for the stored selection and token ([urlData]), the
 * messages the page asks to show ([urlEvents]), the app's and the page's states, and the JavaScript
 * bridge the page reaches as "Android" (updateViewState, logEvent, showToast, refreshToken).
 */
abstract class WebViewModel(
    private val dependencies: ArtistInfoDependencies,
    private val authRepository: AuthRepository,
    val tracker: AnalyticsContext,
) : BaseViewModel() {

    val urlData = MutableLiveData<String>()

    val urlEvents: EventStream<String> = EventStream()

    val appStates = MutableLiveData<WebContentState>()

    val pageStates = MutableLiveData<WebContentState>()

    val disposables = DisposableBag(0)

    abstract fun screenType(): ContentType

    /**
     * Loads the page of the stored artist and release with the stored token, built off the main
     * thread. With no artist stored there is no page: the home asks for the music selection. The
     * page's state starts over too, so that the same report as before shows again.
     */
    fun load() {
        appStates.value = WebContentState.LOADING
        pageStates.value = WebContentState.LOADING
        disposables.add(
            Maybe.fromCallable { pageUrl() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ urlData.value = it }, { appStates.value = WebContentState.ERROR })
        )
    }

    /** https://<music WebView host>/music/artist/<id>[/release/<id>]/<page>?token=<token> */
    private fun pageUrl(): String? {
        val artist = dependencies.selectedArtist() ?: return null
        val host = dependencies.preferences.getString("music_webview_url_key", DEFAULT_HOST)
        val token = ParameterizedCallable(1, authRepository).call() as String
        val release = dependencies.selectedRelease()
        val releasePath = if (release is OptionalValue.Present) "/release/${release.value.id}" else ""
        val page = screenType().name.lowercase()
        return "https://$host/music/artist/${artist.id}$releasePath/$page?token=${Uri.encode(token)}"
    }

    /** The page couldn't be fetched (the web client's error). */
    fun onError() {
        appStates.postValue(WebContentState.OFFLINE)
    }

    /** The page's state: {"state": "success"} or {"state": "error", "error": ...}. */
    @JavascriptInterface
    fun updateViewState(viewState: String) {
        val state = JsonParser.parseString(viewState).asJsonObject.text("state")
        pageStates.postValue(if (state == "success") WebContentState.CONTENT else WebContentState.ERROR)
    }

    /** An analytics event of the page: {"name", "params": {"category", "action", "label"}}. */
    @JavascriptInterface
    fun logEvent(eventData: String) {
        val event = JsonParser.parseString(eventData).asJsonObject
        val params = event.getAsJsonObject("params")
        val bundle = TrackingBundles.create(
            tracker,
            "eventcategory",
            params?.text("category"),
            "eventaction",
            params?.text("action")
        )
        params?.text("label")?.let { bundle.putString("eventlabel", it) }
        tracker.tracker.logEvent(bundle, event.text("name") ?: "uaevent")
    }

    /** A message of the page to show: {"message": ...}. */
    @JavascriptInterface
    fun showToast(message: String) {
        JsonParser.parseString(message).asJsonObject.text("message")?.let { urlEvents.onNext(it) }
    }

    /**
     * The page's token is no longer valid: logs in again with the saved credentials, whose new
     * token every music tab then loads its page with.
     */
    @JavascriptInterface
    fun refreshToken() {
        disposables.add(
            authRepository.loginWithSavedCredentials(AuthenticationType.MUSIC)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ AccountEvents.subject.onNext(it) }, { appStates.value = WebContentState.ERROR })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private fun JsonObject.text(name: String): String? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString

    companion object {
        /** The music WebView host when none is set. */
        const val DEFAULT_HOST = "music-analytics.example"
    }
}
