/*
 * Base for fragments that show music content in a WebView, driven by a view model the subclass
 * supplies. onViewCreated wires the web client and a JavaScript bridge, observes URL, app-state
 * and page-state live data, and subscribes to URL events and account updates. It then logs an
 * open-screen event and asks the view model to load. onDestroyView releases the Rx subscriptions
 * and Handler callbacks and clears the binding.
 */
package unnamed

import android.content.ComponentCallbacks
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
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A fragment showing music content in a web view.
 */
abstract class MusicContentFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid between the two.
     */
    var binding: MusicContentBinding? = null

    val transition = Fade().apply { duration = 250L }

    val disposables = DisposableBag(0)

    val handler = Handler()

    /**
     * Resolves a DeepLinkGenerator from the root scope on first access only, with access
     * synchronized.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val callbacks: ComponentCallbacks = this
        (DslHelpers.resolve(callbacks).registry as ScopeRegistry).rootScope()
            .get(null, DeepLinkGenerator::class, null)
    }

    /**
     * Return a [MusicViewModel] for this fragment
     */
    abstract fun provideViewModel(): MusicViewModel

    /**
     * Calls provideViewModel on every read; onViewCreated copies it into musicViewModel for its
     * later steps.
     */
    private val viewModel: MusicViewModel get() = provideViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = (DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_music_content,
        container,
        false,
        null
    ) as MusicContentBinding).run {
        binding = this
        root
    }

    override fun onDestroyView() {
        // Release subscriptions and pending callbacks
        disposables.clear()
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if onCreateView has not set the binding yet.
        val binding = binding!!
        val webClient = ExtendedWebClient(viewModel)
        binding.webView.apply {
            webViewClient = webClient

            settings.javaScriptEnabled = true
            // Page scripts reach the view model's annotated methods under the name Android.
            addJavascriptInterface(viewModel, "Android")
            // Support transparent background
            setBackgroundColor(Color.argb(1, 0, 0, 0))
        }

        viewModel.urlData.observe(viewLifecycleOwner, FunctionObserver(UrlLoader(this)))

        val urlEvents = viewModel.urlEvents
        val scheduler = Schedulers.io()
        // Subscribed on the io scheduler and handled on the main thread. The disposable is kept so
        // onDestroyView disposes it.
        val urlDisposable = urlEvents.hide()
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerAdapter(UrlEventHandler(this), 17))
        disposables.add(urlDisposable)

        // distinctUntilChanged drops repeated equal states, so the renderers run only on changes.
        Transformations.distinctUntilChanged(viewModel.appStates)
            .observe(viewLifecycleOwner, FunctionObserver(AppStateRenderer(this)))

        Transformations.distinctUntilChanged(viewModel.pageStates)
            .observe(viewLifecycleOwner, FunctionObserver(PageStateRenderer(this)))

        // Track the screen opening, follow the user state and load the content
        val musicViewModel = viewModel
        // Ordinal 0 maps to analytics and 1 to audience; any other ordinal throws.
        val screenCategory = when (musicViewModel.screenType().ordinal) {
            0 -> "analytics"
            1 -> "audience"
            else -> throw NoWhenBranchMatchedException()
        }
        val tracker = musicViewModel.tracker
        val screenBundle = TrackingBundles.create(
            tracker,
            "screen_name",
            "music-analytics",
            "screencategory",
            screenCategory
        )
        tracker.client.logEvent(screenBundle, "openscreen")

        val userSubject = AccountEvents.subject
        var userUpdates: Stream<*> = userSubject
        // Skip the value the subject already holds: load() below does the first load
        if (userSubject.hasValue()) {
            userUpdates = userUpdates.skip(1)
        }
        val userDisposable = userUpdates.hide()
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerAdapter(UserStateHandler(musicViewModel), 14))
        // Held by the fragment's disposables, so onDestroyView disposes it with the view.
        disposables.add(userDisposable)
        musicViewModel.load()
    }

    companion object {
        /** The index ValueCallbackImpl reads for this fragment's script results. */
        const val DEFAULT_INDEX = 0
    }
}
