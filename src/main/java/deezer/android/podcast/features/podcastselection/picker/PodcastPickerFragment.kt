/*
 * Hosts the podcast picker screen: it inflates the binding, sets up the recycler view, search
 * field and observers, then asks the view model to load. List states arrive through LiveData tied
 * to the view lifecycle. One-shot PickerStates arrive through an Rx subscription held in this
 * fragment's disposables, which are cleared in onDestroyView before binding is nulled. A
 * back-press callback registered in onAttach reads the repository and lets ResultStateHandler
 * choose between leaving and a confirmation dialog. Its subscription lives in the view model's
 * disposables instead.
 */
package deezer.android.podcast.features.podcastselection.picker

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import com.garlemex.analytics.R
import com.garlemex.uikit.lego.LegoAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.BackSelectionReadErrorLogger
import unnamed.BridgeCallable
import unnamed.DslHelpers
import unnamed.FragmentObserver
import unnamed.LegoScrollTracker
import unnamed.PickerSearchActionListener
import unnamed.PickerSearchTextWatcher
import unnamed.PodcastPickerBinding
import unnamed.ScrollToTopRunnable
import unnamed.SectionSpacingDecoration
import unnamed.TaggedFunctionAdapter
import unnamed.ViewModelStoreHolder

class PodcastPickerFragment : Fragment() {

    /**
     * The binding is non-null only between onCreateView and onDestroyView; the setup code and
     * PickerStateObserver dereference it with !!.
     */
    @JvmField var binding: PodcastPickerBinding? = null

    /**
     * This 250 ms fade transition is separate from the DefaultItemAnimator the recycler view gets
     * in onViewCreated.
     */
    @JvmField val itemAnimator = Fade().apply {
        duration = 250L
    }

    @JvmField val adapter = LegoAdapter(this)

    private val viewModelStoreProducer: () -> ViewModelStoreHolder = { ViewModelStoreHolder(viewModelStore) }
    /**
     * With LazyThreadSafetyMode.NONE the first access must happen on a single thread, here the
     * main thread from onViewCreated or the back-press callback. The instance comes from this
     * fragment's own ViewModelStore, so it survives view recreation and configuration changes.
     */
    val viewModel: PickerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        DslHelpers.getFragmentViewModel(this, null, viewModelStoreProducer, PickerViewModel::class, null) as PickerViewModel
    }

    val handler: Handler by lazy { Handler() }
    /**
     * The runnable is created lazily, and onDetach removes any pending post of it so it cannot run
     * after the fragment leaves its activity.
     */
    val pendingRunnable: Runnable by lazy { ScrollToTopRunnable(4, this) }

    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            // With this fragment as lifecycle owner, the callback is active only while the
            // fragment is started and is removed when it is destroyed. Because it is enabled from
            // the start, it takes every back press away from the activity's default handling.
            context.onBackPressedDispatcher.addCallback(this, object :
                OnBackPressedCallback(true) {
                // Back press: ask the repository, then finish or show the confirmation
                override fun handleOnBackPressed() {
                    // ResultStateHandler turns the result into Cancelled on PodcastResult.Loaded or
                    // BackPressed on PodcastResult.Empty. BackPressed shows the confirmation dialog.
                    val single = Single.fromCallable(BridgeCallable(2, viewModel.repository)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    val observer = ConsumerSingleObserver(TaggedFunctionAdapter(ResultStateHandler(viewModel), 2),
                            TaggedFunctionAdapter(BackSelectionReadErrorLogger.INSTANCE, 13))
                    single.subscribe(observer)
                    // This goes into the view model's disposables, not the fragment's, so the read
                    // and its outcome survive the view being destroyed.
                    viewModel.disposables.add(observer)
                }
            })
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_podcast_picker, container, false, null) as PodcastPickerBinding
        return binding?.root
    }

    override fun onDestroyView() {
        // Disposing first stops PickerStateObserver before binding becomes null, so it never
        // dereferences a null binding.
        disposables.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        handler.removeCallbacks(pendingRunnable)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fixed size tells RecyclerView that adapter changes never change its own size, so it can
        // skip a full relayout.
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.itemAnimator = DefaultItemAnimator()
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.adapter = adapter
        val scrollTracker = LegoScrollTracker(binding!!.recyclerView)
        binding!!.recyclerView.addItemDecoration(SectionSpacingDecoration(
                scrollTracker,
                resources.getDimensionPixelSize(R.dimen.grid_recycler_view_item_divider_vertical),
                resources.getDimensionPixelSize(R.dimen.grid_recycler_view_total_padding_horizontal),
                resources.getDimensionPixelSize(R.dimen.grid_recycler_view_item_divider_vertical),
                resources.getDimensionPixelSize(R.dimen.content_page_decoration_separator_margin_bottom)))
        // The tracker is handed the adapter only after the decoration that uses it is attached.
        scrollTracker.setAdapter(adapter)

        binding!!.searchEditText.addTextChangedListener(PickerSearchTextWatcher(this))
        binding!!.searchEditText.setOnEditorActionListener(PickerSearchActionListener(this))

        // distinctUntilChanged drops a state equal to the current one, such as a second Loading;
        // Success and Error compare by data, so an identical reload is not rebound. Tied to
        // viewLifecycleOwner, the observer goes away with the view and gets the latest value when
        // a new view appears.
        Transformations.distinctUntilChanged(viewModel.listSubject)
                .observe(viewLifecycleOwner, FragmentObserver(2, this))
        // hide() exposes only an Observable, so this side cannot push states. Delivery is on the
        // main thread because PickerStateObserver touches views.
        disposables.add(viewModel.stateSubject.hide()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TaggedFunctionAdapter(PickerStateObserver(this), 12)))
        // Loading runs on every view creation, after both observers are registered, so returning
        // to this view reloads.
        viewModel.loadPodcasts()
    }

    companion object {
        /** Read, unused, by FragmentObserver's kind of this screen. */
        const val DEFAULT_VALUE = 0
    }
}
