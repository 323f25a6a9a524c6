package deezer.android.podcast.features.podcastselection.picker

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlemex.analytics.R
import com.garlemex.uikit.lego.LegoAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.aa
import unnamed.bh1
import unnamed.d90
import unnamed.f90
import unnamed.h
import unnamed.hl1
import unnamed.lw0
import unnamed.m50
import unnamed.nw0
import unnamed.rt0
import unnamed.s10
import unnamed.TaggedFunctionAdapter
import unnamed.tx0
import unnamed.wh0
import unnamed.wv0
import unnamed.ww0
import unnamed.zr

/**
 * Screen listing podcasts to pick from. The binding exists only between onCreateView and
 * onDestroyView.
 */
class PodcastPickerFragment : Fragment() {

    /**
     * Null outside the view lifecycle. PickerStateObserver dereferences it with !!, so ItemsLoaded
     * must only arrive while the view exists.
     */
    @JvmField var binding: m50? = null

    @JvmField val itemAnimator = s10().apply {
        c_3 = 250L
    }

    @JvmField val adapter = LegoAdapter(this)

    private val viewModelStoreProducer: () -> hl1 = { hl1(viewModelStore) }
    /**
     * NONE is enough because it is only read from main-thread lifecycle and back-press callbacks.
     */
    val viewModel: PickerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        h.M(this, null, viewModelStoreProducer, PickerViewModel::class, null) as PickerViewModel
    }

    val handler: Handler by lazy { Handler() }
    val pendingRunnable: Runnable by lazy { tx0(4, this) }

    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            context.onBackPressedDispatcher.addCallback(this, object :
                rt0(true) {
                // Back press: ask the repository, then finish or show the confirmation
                override fun a() {
                    // ResultStateHandler turns the result into Cancelled on g51.b or BackPressed
                    // on g51.a. BackPressed shows the confirmation dialog.
                    val single = Single.fromCallable(aa(2, viewModel.repository)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    val observer = ConsumerSingleObserver(TaggedFunctionAdapter(ResultStateHandler(viewModel), 2),
                            TaggedFunctionAdapter(ww0.a, 13))
                    single.subscribe(observer)
                    // Kept in the view model's disposables rather than the fragment's, so it is
                    // not tied to the view.
                    viewModel.disposables2.add(observer)
                }
            })
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = zr.a(inflater, R.layout.fragment_podcast_picker, container, false, null) as m50
        return binding?.f
    }

    override fun onDestroyView() {
        // Runs before binding is set to null, because the state subscription registered in
        // onViewCreated writes through binding.
        disposables.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        // Without this, the pending runnable could still run after the fragment is detached.
        handler.removeCallbacks(pendingRunnable)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.v.setHasFixedSize(true)
        binding!!.v.itemAnimator = wh0()
        binding!!.v.layoutManager = LinearLayoutManager(context)
        binding!!.v.adapter = adapter
        val scrollTracker = f90(binding!!.v)
        binding!!.v.addItemDecoration(d90(
                scrollTracker,
                resources.getDimensionPixelSize(R.dimen.grid_recycler_view_item_divider_vertical),
                resources.getDimensionPixelSize(R.dimen.grid_recycler_view_total_padding_horizontal),
                resources.getDimensionPixelSize(R.dimen.grid_recycler_view_item_divider_vertical),
                resources.getDimensionPixelSize(R.dimen.content_page_decoration_separator_margin_bottom)))
        scrollTracker.b(adapter)

        binding!!.r.addTextChangedListener(nw0(this))
        binding!!.r.setOnEditorActionListener(lw0(this))

        bh1.a(viewModel.listSubject)
                .observe(viewLifecycleOwner, wv0(2, this))
        disposables.add(viewModel.stateSubject.hide()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TaggedFunctionAdapter(PickerStateObserver(this), 12)))
        // Called after the subscriptions above so that whatever it emits already has observers.
        viewModel.getViewModel()
    }

    companion object {
        /** Read, unused, by FragmentObserver's kind of this screen. */
        const val DEFAULT_VALUE = 0
    }
}
