package deezer.android.podcast.features.podcastselection.picker

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import unnamed.AbstractWorkerDisposable
import unnamed.AnalyticsBundles
import unnamed.AnalyticsContext
import unnamed.BaseViewModel
import unnamed.LoadedPodcastsCombiner
import unnamed.PickerClickListener
import unnamed.PickerSelectionCallable
import unnamed.Podcast
import unnamed.PodcastPickListener
import unnamed.PodcastPickerRouter
import unnamed.PodcastStoredAction
import unnamed.PodcastsErrorHandler
import unnamed.PodcastsLoadedHandler
import unnamed.RetryClickListener
import unnamed.SelectionReadErrorLogger
import unnamed.SelectionStoreErrorLogger
import unnamed.SettingsDependencies
import unnamed.StorePodcastAction
import unnamed.bo_2
import unnamed.c4
import unnamed.g91
import unnamed.hk
import unnamed.j91
import unnamed.kh0
import unnamed.n41
import unnamed.ny0
import unnamed.ol
import unnamed.qm
import unnamed.sl
import unnamed.ts0
import unnamed.vh
import unnamed.vj0
import unnamed.vs0

/**
 * Owns the subjects the fragment observes. Its subscriptions live in disposables2, independent of
 * the fragment's view.
 */
class PickerViewModel(
        val repository: SettingsDependencies,
        private val analytics: AnalyticsContext,
        val context: Context,
        private val tracker: AnalyticsContext,
        val router: PodcastPickerRouter
) : BaseViewModel(), PodcastPickListener {

    val disposables2 = qm(0)
    private val clock = AbstractWorkerDisposable.create()
    val stateSubject = ny0<PickerState>()
    val listSubject = MutableLiveData<PickerListState>()

    /**
     * The openscreen event is sent once per view model instance.
     */
    init {
        val bundle = Bundle()
        bundle.putString("screen_name", "podcast-selection")
        bundle.putString("screencategory", "podcast-analytics")
        tracker.tracker.logEvent(bundle, "openscreen")

        router.newPodcastListener = PickerClickListener(this, 0)
        router.pickListener = this
    }

    val retryListener = lazy { RetryClickListener(10, this) }
    val clickListener = lazy { PickerClickListener(this, 1) }

    /**
     * Casts the argument to Podcast, so any other type throws. The repository call runs on n41.c and
     * the result is observed on c4.a().
     */
    override fun onPodcastPicked(o: Any?) {
        val result = o as Podcast
        val completable = ol(StorePodcastAction(3, repository, result))
        val subscribed = completable.e(n41.c)
        val observed = sl(subscribed, c4.a())
        val observer = vh(PodcastStoredAction(6, this), vj0(SelectionStoreErrorLogger.INSTANCE, 15))
        observed.b(observer)
        disposables2.b(observer)
    }

    /**
     * Clearing disposables2 also covers the back-press subscription the fragment added.
     */
    override fun onCleared() {
        disposables2.e()
    }

    /**
     * Pushes Loading, then starts two independent streams. One is the repository search feeding
     * stateSubject through SearchResultHandler. The other combines repository data with the clock.
     */
    fun getViewModel() {
        // The attempt event is sent on every call, not only the first.
        val bundle = AnalyticsBundles.create(tracker, "eventaction", "search", "eventcategory", "podcast-section")
        bundle.putString("eventlabel", "attempt")
        tracker.tracker.logEvent(bundle, "uaevent")
        listSubject.value = PickerListState.Loading
        val scheduler = n41.c
        val single = j91(g91(PickerSelectionCallable(2, repository)).g(scheduler), c4.a())
        val searchObserver = bo_2(hk(SearchResultHandler(this), 3), vj0(SelectionReadErrorLogger.INSTANCE, 14))
        single.b(searchObserver)
        disposables2.b(searchObserver)
        val combined = vs0(ts0.e(repository.repository.getPodcasts().toObservable(),
                clock.timeIn(TimeUnit.MILLISECONDS).toObservable(),
                LoadedPodcastsCombiner(4))
                .i(scheduler)
                .f(c4.a()))
        val listObserver = kh0(vj0(PodcastsLoadedHandler(this), 16), hk(PodcastsErrorHandler(this), 4))
        combined.c(listObserver)
        disposables2.b(listObserver)
    }


}
