/*
 * Drives the claim web page. It opens a session token, builds the page URL for the fragment to
 * load, and answers calls the page makes through the JavaScript bridge. Lasting screen state goes
 * out through uiState, one-off actions through the events subject, and the page URL through url.
 * Every Rx subscription lands in one CompositeDisposable that is cleared when the view model is
 * cleared.
 */
package deezer.android.podcast.features.podcastselection.claim

import android.content.Context
import android.view.View
import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlemex.analytics.R
import deezer.android.commons.libraries.api.ApiException
import com.google.gson.Gson
import deezer.android.commons.libraries.api.BadRequestException
import deezer.android.commons.libraries.api.ForbiddenException
import deezer.android.commons.libraries.api.UnauthorizedException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import unnamed.AnalyticsContext
import unnamed.AuthenticationType
import unnamed.AuthRepository
import unnamed.ClaimDependencies
import unnamed.ErrorPlaceHolderModel
import unnamed.LogEventResponse
import unnamed.NetworkErrorListener
import unnamed.SchedulerProvider
import unnamed.SettingsDependencies
import unnamed.ShowToastResponse
import unnamed.TokenWebBridge
import unnamed.ViewStateNames
import unnamed.ViewStateResponse

internal class ClaimViewModel(
  private val dependencies: ClaimDependencies,
  private val podcastSource: AuthRepository,
  private val resultStore: SettingsDependencies,
  private val scheduler: SchedulerProvider,
  private val context: Context,
  private val gson: Gson,
  private val analytics: AnalyticsContext
) : ViewModel(), TokenWebBridge, NetworkErrorListener {
  private val disposables = CompositeDisposable()
  /**
   * Created once and reused in every error placeholder; a click reruns the whole session and URL
   * flow.
   */
  private val retryClickListener by lazy {
    View.OnClickListener {
      addPodcast()
    }
  }
  internal val url = MutableLiveData<String>()
  internal val uiState = MutableLiveData<ClaimUiState>()
  /**
   * A PublishSubject does not buffer, so any event sent while no view is subscribed, for example
   * between views, is dropped.
   */
  internal val events = PublishSubject.create<ClaimState>()

  override fun onNetworkLost() {
    showError()
  }

  override fun onCleared() {
    disposables.clear()
  }

  @Suppress("UNUSED")
  @JavascriptInterface
  override fun closeScreen() {
    // Signals success, so the handler opens the podcast view and finishes the activity.
    events.onNext(ClaimState.Success)
  }

  fun addPodcast() {
    // doOnSubscribe sits above subscribeOn and so runs on the io thread, which is why it uses
    // postValue rather than setting the value directly.
    podcastSource.createSessionFlow(AuthenticationType.PODCAST)
      .doOnSubscribe { uiState.postValue(ClaimUiState.Loading) }
      .observeOn(scheduler.mainThread())
      .subscribeOn(scheduler.io())
      .subscribe(
        { token ->
          val baseUrl = Single.fromCallable(dependencies.webConfig.baseUrlSource::get).blockingGet()
          // Builds the add-podcast page URL from the base URL and passes the token as a "token"
          // parameter; setting url triggers the fragment's loadUrl.
          url.value = dependencies.pageBuilder.buildUrl("podcast/addpodcast", baseUrl, "token" to token)
        },
        {
          showError()
        })
      .also(disposables::add)
  }

  @Suppress("UNUSED")
  @JavascriptInterface
  override fun logEvent(json: String) {
    // Destructures the parsed params in order as category, action and label; label may be null.
    val (category, action, label) = gson.fromJson(json, LogEventResponse::class.java).params
    analytics
      .bundle(
        "eventaction", action,
        "eventcategory", category
      ).run {
        // The label is added only when the page sends one, so events without it carry just the
        // action and category.
        if (label != null) putString("eventlabel", label)
        analytics.tracker.logEvent(this, "uaevent")
      }
  }

  @Suppress("UNUSED")
  @JavascriptInterface
  override fun refreshToken() {
    // Logs in again with saved credentials and passes the new token into the page as a script
    // statement, which the handler runs through evaluateJavascript.
    podcastSource
      .loginWithSavedCredentials(AuthenticationType.PODCAST)
      .subscribeOn(scheduler.io())
      .observeOn(scheduler.mainThread())
      .subscribe(
        { token ->
          events.onNext(ClaimState.CallWebMethod(dependencies.pageBuilder.buildStatement("token", token)))
        },
        {
          // Bad request, unauthorized and forbidden responses end the session: logout runs first,
          // then the stored settings are cleared, then closeScreen fires. Any other error,
          // including non-API errors, shows the error placeholder.
          if (it is ApiException) {
            when (it) {
              is BadRequestException,
              is UnauthorizedException,
              is ForbiddenException,
              -> {
                // Session is no longer valid: sign out and clear the stored state
                Completable.concatArray(
                  podcastSource.logout(),
                  Completable.fromAction(resultStore::clear)
                )
                  .subscribeOn(scheduler.io())
                  .observeOn(scheduler.mainThread())
                  .subscribe { closeScreen() }
                  .also(disposables::add)
              }
              else -> showError()
            }
          } else {
            showError()
          }
        })
      .also(disposables::add)
  }

  @Suppress("UNUSED")
  @JavascriptInterface
  override fun showToast(json: String) {
    // Passes the message from the page's JSON straight into a long snackbar.
    events.onNext(
      ClaimState.ShowSnack(
        gson.fromJson(json,
          ShowToastResponse::class.java).message
      )
    )
  }

  @Suppress("UNUSED")
  @JavascriptInterface
  override fun updateViewState(json: String) {
    // LOADING and SUCCESS post the matching ui state and ERROR shows the retry placeholder; any
    // other state value changes nothing.
    when (gson.fromJson(json, ViewStateResponse::class.java).state) {
      ViewStateNames.LOADING -> uiState.postValue(ClaimUiState.Loading)
      ViewStateNames.ERROR -> showError()
      ViewStateNames.SUCCESS -> uiState.postValue(ClaimUiState.Ready)
    }
  }

  /**
   * Uses postValue so it can be called from any thread, including the JavaScript bridge and
   * network callbacks.
   */
  private fun showError() {
    uiState
      .postValue(
        ClaimUiState.Error(
          ErrorPlaceHolderModel(
            context.getString(R.string.errormessage_text_sthwentwrongtryorcomebacklater_analytics),
            context.getString(R.string.generic_action_retry_analytics),
            retryClickListener
          )
        )
      )
  }
}
