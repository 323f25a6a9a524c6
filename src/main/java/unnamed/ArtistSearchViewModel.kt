/*
 * Drives artist search and artist selection. requestSearch logs an analytics "attempt" event and
 * publishes the Loading state. It then loads artists from the repository together with a scheduler
 * time reading, runs that work on the io scheduler and delivers the result on the main thread.
 * Selecting an artist runs a deferred artist call with success and error hooks on the same thread
 * pair. Every subscription goes into one disposable bag, which onCleared clears.
 */
package unnamed

import android.content.Context

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ArtistSearchViewModel(
    private val dataSource: ArtistInfoDependencies,
    private val dependencies: SchedulerProvider,
    private val context: Context,
    private val navigator: ArtistNavigator,
    val analytics: AnalyticsContext,
) : BaseViewModel(), SelectionListener<Artist> {

    private val disposables = DisposableBag(0)

    private val scheduler: SchedulerClock = SchedulerClock.create()

    val events: EventStream<ArtistSearchEvent> = EventStream()

    val viewStates: StateStream<ArtistSearchState> = StateStream()

    val boundAction by lazy { BoundAction(6, this) }

    init {
        // Registers this view model as the navigator's listener, which is how onArtistSelected
        // gets called.
        navigator.listener = this
    }

    override fun onArtistSelected(artist: Artist) {
        // The call is built in layers: the deferred artist call, then a completion value, then
        // success and error hooks, and only then the threads.
        val saveArtist = DeferredCall(ArtistCall(1, dataSource, artist))
        val withResult = CompletionValue(saveArtist, true)
        val withSuccessHook = SuccessHook(withResult, ValueAdapter(ArtistSelectedHandler(this, artist), 17))
        val withErrorHook = ErrorHook(withSuccessHook, ErrorAdapter(SelectionErrorHandler(this), 21))
        val scheduled = withErrorHook.runOn(Schedulers.io())
        val observed = ObserveOnSource(scheduled, AndroidSchedulers.mainThread())
        val observer = ResultObserver(ArtistCallbacks(this), ErrorAdapter(SelectionErrorLogger, 22))
        observed.deliverTo(observer)
        // Tracked so that onCleared clears it along with the search subscriptions.
        disposables.add(observer)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestSearch() {
        val bundle = Bundles.of(analytics, "eventaction", "search", "eventcategory", "artist-section")
        bundle.putString("eventlabel", "attempt")
        analytics.client.logEvent(bundle, "uaevent")
        viewStates.update(ArtistSearchState.Loading)
        // Joins the artist load with a millisecond reading from the scheduler clock, using
        // ArtistCallbacks to merge the two.
        val combined = AsyncCall.combine(
            dataSource.repository.client().loadArtists(),
            scheduler.timeIn(TimeUnit.MILLISECONDS),
            ArtistCallbacks(this)
        )
        // The combined call is wrapped with the SearchFallback error adapter before the threads
        // are chosen.
        val withFallback = FallbackCall(combined, ErrorAdapter(SearchFallback(this), 19))
        val observed = withFallback.runOn(Schedulers.io()).deliverOn(AndroidSchedulers.mainThread())
        val subscription = CallObserver(
            ValueAdapter(SearchSuccessHandler(this), 16),
            ErrorAdapter(SearchErrorHandler(this), 20)
        )
        observed.deliverTo(subscription)

        disposables.add(subscription)
    }
}
