/*
 * Backs a web page with native behaviour: the @JavascriptInterface methods can be called from page
 * script, parse their JSON arguments with Gson, and answer by setting view states or one-off
 * events that the UI observes. Podcast loading, token refresh and sharing run on the io scheduler
 * and deliver results on the Android main thread, and their subscriptions are held in disposables
 * until onCleared. Network loss, error states and most failures end in the same offline error,
 * whose retry button calls loadPodcasts again.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface

import com.garlemex.analytics.R
import com.google.gson.Gson

import deezer.android.commons.libraries.api.ApiException
import deezer.android.commons.libraries.api.BadRequestException
import deezer.android.commons.libraries.api.ForbiddenException
import deezer.android.commons.libraries.api.UnauthorizedException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions

abstract class WebBridge(
    val settings: SettingsDependencies,
    val userRepository: UserRepository,
    val podcastRepository: AuthRepository,
    val podcastDataSource: PodcastDataSource,
    val gson: Gson,
    val scheduler: SchedulerProvider,
    val context: Context,
    val analyticsTracker: AnalyticsContext
) : BaseViewModel(), ShareWebBridge, WebErrorHandler {

    /**
     * Holds every subscription started here; onCleared clears them all.
     */
    val disposables = Disposables(0)

    /**
     * Built once on first use and reused by every offline error placeholder.
     */
    val retryClickListener by lazy {
        View.OnClickListener {loadPodcasts()}
    }

    /**
     * Final, so subclasses cannot change how network loss is shown.
     */
    final override fun onNetworkLost() {
        showOfflineError()
    }

    final override fun onCleared() {
        disposables.clear()
    }

    abstract val contentType: ContentType
    @JvmField val snackState = SnackStateHolder<WebCommand>()
    val viewState = ViewStateHolder<ViewState>()
    val tokenState = ViewStateHolder<TokenState>()

    fun showOfflineError() {
        val contentString = context.resources.getString(R.string.errormessage_text_youareofflinecheckconnection_analytics)
        // The placeholder pairs the offline message with a retry label and the retry listener.
        viewState.value = ViewState.Error(ErrorPlaceHolderModel(
            contentString,
            context.resources.getString(R.string.generic_action_retry_analytics),
            retryClickListener))
    }

    fun loadPodcasts() {
        // Loading is published before the request is subscribed, so the page shows progress while
        // the auth state flow runs.
        viewState.postValue(ViewState.Loading)
        // Each emitted auth state is mapped by BridgeMapper before it reaches
        // PodcastLoadedCallback, and failures go to PodcastErrorCallback.
        disposables.add(podcastRepository.createAuthStateFlow(ServiceType.PODCAST)
            .map(BridgeMapper(4, this))
            .subscribeOn(scheduler.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PodcastLoadedCallback(this), PodcastErrorCallback(this)))
    }

    @JavascriptInterface
    override fun logEvent(eventData: String) {
        // eventData must be JSON that maps to LogEventResponse; its params supply the category,
        // the action and an optional label.
        val params = gson.fromJson(eventData, LogEventResponse::class.java)
            .params
        val eventCategory: String = params.category
        val eventAction: String = params.action
        val eventLabel: String? = params.label
        val bundle: Bundle = BundleFactory.create(analyticsTracker, "eventaction", eventAction, "eventcategory", eventCategory)
        // The label key is added only when a label was sent, so events without one carry only the
        // action and the category.
        if (eventLabel != null) {
            bundle.putString("eventlabel", eventLabel)
        }
        analyticsTracker.logger.log(bundle, "uaevent")
    }

    @JavascriptInterface
    override fun refreshToken() {

        // On success, the new token is passed back to the page as a script call that
        // ScriptCalls.format builds under the name token.
        disposables.add(podcastRepository.loginWithSavedCredentials(ServiceType.PODCAST)
            .subscribeOn(scheduler.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ token ->
                snackState.value = ViewEvent.RunScript(ScriptCalls.format("token", token))
            }, { error ->
                if (error is ApiException) {
                    // Only bad request, unauthorized and forbidden responses clear the session;
                    // other API errors, like non-API failures, fall back to the offline error.
                    when (error) {
                        is BadRequestException,
                        is UnauthorizedException,
                        is ForbiddenException -> {
                            // The stored session is no longer accepted: drop it together with the local data
                            disposables.add(Completable.concatArray(
                                podcastRepository.clearSession(),
                                Completable.fromAction(BridgeAction(8, podcastDataSource)))
                                .subscribeOn(scheduler.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(BridgeAction(7, this)))
                        }
                        else -> showOfflineError()
                    }
                }
                else {
                    // Failures that are not API errors, such as connection problems, also end in
                    // the offline error.
                    showOfflineError()
                }
            }))
    }

    @JavascriptInterface
    override fun share(shareData: String) {
        // Reads the current podcast on the io scheduler, because the share payload needs its id.
        disposables.add(
            Single.fromCallable(BridgeCallable(2, podcastDataSource))
                .subscribeOn(scheduler.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (result is PodcastResult.Loaded) {
                            // The page's shareData JSON becomes a ShareRequest, sent together with
                            // the podcast id as a string.
                            snackState.value = ViewEvent.Share(ShareContent(
                                gson.fromJson(shareData, ShareRequest::class.java),
                                result.podcast.id.toString(),
                                2))
                        } else if (result == PodcastResult.Empty) {
                            // An Empty result throws inside the success callback, while any result
                            // that is neither Loaded nor Empty is ignored.
                            throw IllegalStateException("Podcast must not be null")
                        }
                    },
                    Functions.ON_ERROR_MISSING))
    }

    @JavascriptInterface
    override fun showToast(showMessageData: String) {
        // The parsed text is emitted once as a message event.
        val response: ShowMessageResponse = gson.fromJson(showMessageData, ShowMessageResponse::class.java)
        snackState.value = ViewEvent.ShowMessage(response.text)
    }

    @JavascriptInterface
    override fun updateViewState(updateViewStateData: String) {
        // The state string is matched through the SerializedName values loading, error and
        // success; an error state reuses the offline error rather than showing a page-specific
        // message.
        when (gson.fromJson(updateViewStateData, ViewStateResponse::class.java).state){
            ViewStateNames.LOADING -> viewState.value = ViewState.Loading
            ViewStateNames.ERROR -> showOfflineError()
            ViewStateNames.SUCCESS -> viewState.value = ViewState.Success
        }
    }
}
