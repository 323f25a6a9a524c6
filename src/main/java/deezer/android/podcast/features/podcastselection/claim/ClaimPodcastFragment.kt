/*
 * Shows the claim web page in a WebView and wires it to ClaimViewModel in both directions. The
 * page calls the view model through a JavaScript bridge. The view model answers by setting the URL
 * to load, changing the bound view state, or sending ClaimState events that ClaimStateHandler
 * applies to this fragment. Loading starts with addPodcast as soon as the view is set up.
 */
package deezer.android.podcast.features.podcastselection.claim

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import androidx.transition.Fade
import com.garlemex.analytics.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FragmentClaimPodcastBinding
import unnamed.PodcastIntentProvider
import unnamed.WebErrorClient

internal class ClaimPodcastFragment : Fragment() {
  val viewModel: ClaimViewModel by viewModel()
  private val disposables = CompositeDisposable()
  @JvmField internal var binding: FragmentClaimPodcastBinding? = null
  internal val podcastIntentProvider: PodcastIntentProvider by inject()

  @JvmField val debouncer = Fade().apply { duration = 250L }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflated with attachToRoot false because the fragment manager attaches the returned root
    // itself; the binding stays non-null from here until the view is destroyed.
    binding =
      DataBindingUtil.inflate<FragmentClaimPodcastBinding>(
        inflater,
        R.layout.fragment_claim_podcast,
        container, false
      )
    return binding!!.root
  }

  override fun onDestroyView() {
    // The events subscription lives only as long as the view, since its handler dereferences
    // binding; clearing it here stops events from reaching a destroyed view.
    disposables.clear()
    super.onDestroyView()
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.retry.setOnClickListener { viewModel.addPodcast() }
    binding!!.webView.apply {
      webViewClient = WebErrorClient(viewModel)
      settings.run {
        javaScriptEnabled = true
      }
      // Exposes the view model's @JavascriptInterface methods to page scripts under the global
      // name Android, so the page can call logEvent, refreshToken, showToast, updateViewState and
      // closeScreen.
      addJavascriptInterface(viewModel, "Android")
      // Alpha 1 out of 255 makes the WebView background nearly transparent.
      setBackgroundColor(Color.argb(1, 0, 0, 0))
      isVerticalScrollBarEnabled = false
      isHorizontalScrollBarEnabled = false
    }
    // Each URL the view model posts reloads the page, so a retry that produces a new token reloads
    // with that token.
    viewModel.url.observe(viewLifecycleOwner) { binding!!.webView.loadUrl(it) }
    // The handler touches views, so events are delivered on the main thread; hide keeps the
    // subscriber from reaching the subject itself.
    viewModel.events
      .hide()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(ClaimStateHandler(this))
      .also(disposables::add)
    // Rebinds only when the new state differs by equals from the previous one, so repeated Loading
    // posts do not rebind the layout.
    Transformations.distinctUntilChanged(viewModel.uiState)
      .observe(viewLifecycleOwner) { binding!!.viewState = it }
    // Runs on every view creation, including re-creation, so each new view requests a fresh
    // session and URL.
    viewModel.addPodcast()
  }

  companion object {
    /** Read, unused, by FragmentObserver's and ValueCallbackImpl's kinds of this screen. */
    const val ZERO = 0
  }
}
