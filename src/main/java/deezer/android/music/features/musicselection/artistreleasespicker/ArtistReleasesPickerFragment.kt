/*
 * Shows a searchable list of artist releases in the selection flow. It is wired like the artist
 * picker: a data-bound layout, a LegoAdapter on the recycler view, and text and editor-action
 * listeners on the description field. The difference is that it observes two view model streams,
 * the UI state and the release state, each with its own handler. Back presses open a confirmation
 * dialog while the fragment is attached. Each view creation logs an open-screen event and calls
 * start on the view model. Subscriptions are cleared per view, and the pending search runnable is
 * removed on detach.
 */
package deezer.android.music.features.musicselection.artistreleasespicker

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
import unnamed.ArtistReleasesSearchViewModel
import unnamed.ArtistReleasesUpdateHandler
import unnamed.BackConfirmationListener
import unnamed.ConsumerWrapper
import unnamed.DisposableBag
import unnamed.DslHelpers
import unnamed.EditorActionListener
import unnamed.FlowLiveData
import unnamed.FragmentArtistReleasesPickerBinding
import unnamed.GridItemDecoration
import unnamed.LegoItemAnimator
import unnamed.LegoScrollTracker
import unnamed.ObserverWrapper
import unnamed.ReleasesEventHandler
import unnamed.ReleasesSearchTextWatcher
import unnamed.SearchRunnable
import unnamed.SelectionHandler
import androidx.databinding.DataBindingUtil
import unnamed.ViewModelStoreOwnerWrapper
import unnamed.getFragmentViewModel

class ArtistReleasesPickerFragment : Fragment() {

    /**
     * Valid only between onCreateView and onDestroyView; it is nulled afterwards so the destroyed
     * view is not retained.
     */
    var binding: FragmentArtistReleasesPickerBinding? = null

    val searchDelayMillis = 250L
    val adapter = LegoAdapter(this)
    /**
     * Created without synchronisation on first read, which happens on the main thread in
     * onViewCreated.
     */
    val viewModel: ArtistReleasesSearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getFragmentViewModel(
            this,
            null,
            { ViewModelStoreOwnerWrapper(viewModelStore) },
            ArtistReleasesSearchViewModel::class,
            null
        )
    }
    /**
     * Built lazily on first use and bound to that thread's looper, which must exist.
     */
    val handler: Handler by lazy { Handler() }
    val searchRunnable: Runnable by lazy { SearchRunnable(5, this) }
    private val disposables = DisposableBag(0)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FragmentActivity) {
            // The callback is registered against this fragment as lifecycle owner, so it is
            // removed when the fragment is destroyed. It is enabled from the start, so it replaces
            // the default back behaviour.
            context.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Nothing is shown when the fragment is detached and has no context.
                    this@ArtistReleasesPickerFragment.context?.let {
                        AlertDialog.Builder(it)
                            .setCancelable(true)
                            .setMessage(R.string.artist_releases_picker_back_confirmation)
                            .setPositiveButton(R.string.ok, BackConfirmationListener(1))
                            .create()
                            .show()
                    }
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_artist_releases_picker, container, false, null)
                as FragmentArtistReleasesPickerBinding
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        // The events subscription from onViewCreated is disposed here, before the view goes away,
        // so a later view does not stack another subscription.
        disposables.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        // Removes any search runnable still queued on the handler before the fragment leaves its
        // activity.
        handler.removeCallbacks(searchRunnable)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is guaranteed non-null at this point because onCreateView ran just before.
        binding!!.let {
            it.recyclerView.apply {
                setHasFixedSize(true)
                itemAnimator = LegoItemAnimator()
                layoutManager = LinearLayoutManager(context)
                adapter = this@ArtistReleasesPickerFragment.adapter
            }
            // Shared by the item decoration and the adapter hookup below.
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

            it.descriptionEditText.addTextChangedListener(ReleasesSearchTextWatcher(this))
            it.descriptionEditText.setOnEditorActionListener(EditorActionListener(1, this))
            // The two states are observed separately with viewLifecycleOwner, so both observers
            // end with the view and are added again for a new one.
            FlowLiveData.from(viewModel.uiState).observe(viewLifecycleOwner, ObserverWrapper(SelectionHandler(this), 1))
            FlowLiveData.from(viewModel.releaseState)
                .observe(viewLifecycleOwner, ObserverWrapper(ArtistReleasesUpdateHandler(this), 1))

            // Work is subscribed on io and events are observed on the main thread, so the handler
            // runs where views may be changed.
            disposables.add(
                viewModel.events.hide().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ConsumerWrapper(ReleasesEventHandler(this), 23))
            )

            val analytics = viewModel.analytics
            val screenBundle = DslHelpers.eventBundle(
                analytics,
                "screen_name",
                "release-selection",
                "screencategory",
                "music-analytics"
            )
            analytics.tracker.logEvent(screenBundle, "openscreen")
            // Called on each view creation, so returning to the screen starts the view model and
            // logs the event again.
            viewModel.start()
        }
    }

    companion object {
        const val BACK_DIALOG_TYPE = 0
    }
}
