/*
 * Shows a podcast web page in a web view and uses the view model as the page's JavaScript bridge.
 * onViewCreated sets up the web view, passes token changes to the page, hands page URLs to a
 * FragmentObserver, binds view state and logs an openscreen event. It then loads podcasts now and
 * again on each later SharedEvents emission. Rx subscriptions and handler messages live only as
 * long as the view and are cleared in onDestroyView.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import androidx.transition.Fade
import com.garlemex.analytics.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject

abstract class PodcastContentFragment: Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so the later !! uses hold only while the
     * view exists.
     */
    @JvmField var binding: WebViewBinding? = null
    private val throttleSubject = Fade()

    val deepLinks: Lazy<DeepLinkUrls> = inject()

    private val disposables = CompositeDisposable()
    abstract val viewModel: WebBridge
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private val handler = Handler()

    companion object {
        const val DEFAULT_CONTENT_TYPE = 0
    }

    init {
        // The transition duration is in milliseconds.
        throttleSubject.duration = 250
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_podcast_content, container, false, null
        )
        // This cannot be null here, because it was assigned just above.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Subscriptions and pending messages are cleared before binding is nulled, so no callback
        // reaches a null binding.
        disposables.clear()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.let {
            val errorClient = WebErrorClient(viewModel)
            it.webView.apply {
                webViewClient = errorClient
                settings.javaScriptEnabled = true
                // Page scripts reach the view model under the name Android.
                addJavascriptInterface(viewModel, "Android")
                // An alpha of 1 out of 255 gives an almost transparent black background.
                setBackgroundColor(Color.argb(1, 0, 0, 0))
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
            }
        }

        // Pass token updates on to the page.
        viewModel.tokenState.observe(viewLifecycleOwner, { tokenState ->
            tokenState?.let {
                // For example, token abc with isConnected true runs tokenChanged("abc", true); in
                // the page.
                binding!!.webView.let { webView ->
                    webView.evaluateJavascript(
                        "tokenChanged(\"${tokenState.token}\", ${tokenState.isConnected});",
                        null
                    )
                }
            }
        })
        // Each token state carries the page of the selected podcast, loaded into the web view.
        val pageLoader = FragmentObserver(0, this)
        // A token state whose pageUrl is null loads nothing.
        viewModel.tokenState.observe(viewLifecycleOwner) { tokenState -> tokenState.pageUrl?.let(pageLoader::accept) }

        // Each event of the page goes to ShareEventHandler; this subscription is disposed in
        // onDestroyView.
        disposables.add(
            viewModel.snackState.hide()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShareEventHandler(this)))

        // Only distinct view states reach the observer.
        Transformations.distinctUntilChanged(viewModel.viewState).observe(
            viewLifecycleOwner
        ) { uiState ->
            binding!!.viewState = uiState
            // A successful state drops every pending handler callback and message.
            if (uiState.isSuccess) {
                handler.removeCallbacksAndMessages(null)
            }
        }

        val bridge = viewModel
        val contentType = bridge.contentType
        // Only these two content types are accepted, and any other type throws while the view is
        // being created.
        val screenCategory = when (contentType) {
            ContentType.ANALYTICS -> "analytics"
            ContentType.AUDIENCE -> "audience"
            else -> throw IllegalStateException(
                "Unsupported web page in Content ($contentType), should either be " +
                    "${ContentType.ANALYTICS} or ${ContentType.AUDIENCE}"
            )
        }

        // Report the opened screen with its category.
        val analytics = bridge.analyticsTracker
        val screenBundle = Bundle().apply {
            putString("screen_name", "podcast-analytics")
            putString("screencategory", screenCategory)
        }
        // This logs the openscreen event with the screen name and category.
        analytics.tracker.logEvent(screenBundle, "openscreen")

        // The value a subject already holds is skipped: the load below covers it.
        val subject = SharedEvents.subject
        // When the subject already holds a value, skip(1) drops that replayed value, so only
        // emissions after this point trigger a reload.
        val events = if (subject.hasValue()) subject.skip(1) else subject
        // Held by the fragment's disposables, so onDestroyView disposes it with the view.
        disposables.add(
            events.hide()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bridge.loadPodcasts() })
        // This is the first load, made after the subscription is in place so that later events
        // also reach it.
        bridge.loadPodcasts()
    }
}
