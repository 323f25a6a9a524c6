/*
 * Shows a searchable artist list inside the selection flow. The fragment inflates a data-bound
 * layout, attaches a LegoAdapter to the recycler view, passes text changes and editor actions on
 * to helper listeners, and renders the view model's view states and one-shot events. While the
 * fragment is attached, back presses open a confirmation dialog instead of leaving. Resources tied
 * to the view are released in onDestroyView, and the queued search runnable is removed in
 * onDetach. Each time the view is created, it logs an open-screen event and asks the view model to
 * search.
 */
package deezer.android.music.features.musicselection.artistpicker

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlemex.analytics.R
import com.garlemex.uikit.lego.LegoAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.ArtistSearchViewModel
import unnamed.ArtistsEventHandler
import unnamed.BackConfirmationListener
import unnamed.ConsumerWrapper
import unnamed.DisposableBag
import unnamed.DslHelpers
import unnamed.EditorActionListener
import unnamed.FlowLiveData
import unnamed.FragmentArtistsPickerBinding
import unnamed.GridItemDecoration
import unnamed.LegoItemAnimator
import unnamed.LegoScrollTracker
import unnamed.ObserverWrapper
import unnamed.SearchRunnable
import unnamed.SearchTextWatcher
import unnamed.UiStateObserver
import androidx.databinding.DataBindingUtil
import unnamed.ViewModelStoreOwnerWrapper
import unnamed.getFragmentViewModel

class ArtistsPickerFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the view hierarchy is not held
     * after the view is destroyed.
     */
    var binding: FragmentArtistsPickerBinding? = null

    val searchDelayMillis = 250L
    val adapter = LegoAdapter(this)
    /**
     * NONE skips synchronisation, so this must be first read on one thread; here that is the main
     * thread, from onViewCreated.
     */
    val viewModel: ArtistSearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getFragmentViewModel(
            this,
            null,
            { ViewModelStoreOwnerWrapper(viewModelStore) },
            ArtistSearchViewModel::class,
            null
        )
    }
    /**
     * A Handler built without a looper binds to the looper of the calling thread, so the first
     * access must happen on a looper thread such as the main thread.
     */
    val handler: Handler by lazy { Handler() }
    val searchRunnable: Runnable by lazy { SearchRunnable(4, this) }
    private val disposables = DisposableBag(0)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FragmentActivity) {
            // Tied to this fragment's lifecycle, so the callback is active only while the fragment
            // is at least started and is dropped when the fragment is destroyed; true enables it
            // at once.
            context.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Shows nothing if the fragment has already lost its context.
                    this@ArtistsPickerFragment.context?.let {
                        AlertDialog.Builder(it)
                            .setCancelable(true)
                            .setMessage(R.string.artists_picker_back_confirmation)
                            .setPositiveButton(R.string.ok, BackConfirmationListener(0))
                            .create()
                            .show()
                    }
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_artists_picker, container, false, null)
                as FragmentArtistsPickerBinding
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        // Subscriptions are made again for each view in onViewCreated, so they are cleared per
        // view; without this, a recreated view would add a second event subscription.
        disposables.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        // Removes any pending searchRunnable so it cannot fire after the fragment has left its
        // activity.
        handler.removeCallbacks(searchRunnable)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Safe to dereference here only because onCreateView has already set the binding.
        binding!!.let {
            it.recyclerView.apply {
                setHasFixedSize(true)
                itemAnimator = LegoItemAnimator()
                layoutManager = LinearLayoutManager(context)
                adapter = this@ArtistsPickerFragment.adapter
            }
            // The same tracker feeds the grid decoration and receives the adapter below, so both
            // work from one view of the list.
            val legoScrollTracker = LegoScrollTracker(it.recyclerView)

            it.recyclerView.addItemDecoration(
                GridItemDecoration(
                    legoScrollTracker,
                    resources.getDimensionPixelSize(R.dimen.grid_recycler_view_item_divider_vertical),
                    resources.getDimensionPixelSize(R.dimen.grid_recycler_view_total_padding_horizontal),
                    resources.getDimensionPixelSize(R.dimen.grid_recycler_view_item_divider_vertical),
                    resources.getDimensionPixelSize(R.dimen.content_page_decoration_separator_margin_bottom)
                )
            )
            legoScrollTracker.setAdapter(adapter)

            it.artistsEditText.addTextChangedListener(SearchTextWatcher(this))
            it.artistsEditText.setOnEditorActionListener(EditorActionListener(0, this))
            // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is
            // attached again for the next view.
            FlowLiveData.from(viewModel.viewStates).observe(viewLifecycleOwner, ObserverWrapper(UiStateObserver(this), 0))

            // Subscription runs on the io scheduler, but each event is delivered on the main
            // thread so its handler can touch views.
            disposables.add(
                viewModel.events.hide().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ConsumerWrapper(ArtistsEventHandler(this), 18))
            )

            val analytics = viewModel.analytics
            val screenBundle = DslHelpers.eventBundle(
                analytics,
                "screen_name",
                "artist-selection",
                "screencategory",
                "music-analytics"
            )
            analytics.tracker.logEvent(screenBundle, "openscreen")
            // Runs on every view creation, so coming back to this screen logs the event and
            // searches again.
            viewModel.requestSearch()
        }
    }

    companion object {
        const val BACK_DIALOG_TYPE = 0
    }
}
