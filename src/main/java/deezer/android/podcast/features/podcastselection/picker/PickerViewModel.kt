/*
 * Drives the podcast picker. loadPodcasts starts two background reads: one whose PodcastResult
 * becomes a header state, and one combined with a clock reading whose outcome goes to
 * PodcastsLoadedHandler or PodcastsErrorHandler. onPodcastPicked stores the chosen podcast.
 * Results come back on the main thread and leave through two channels: stateSubject for one-shot
 * PickerState events and listSubject for the list's PickerListState.
 */
package deezer.android.podcast.features.podcastselection.picker

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import unnamed.AnalyticsBundles
import unnamed.AnalyticsContext
import unnamed.BaseViewModel
import unnamed.BridgeCallable
import unnamed.LoadedPodcastsCombiner
import unnamed.PickerClickListener
import unnamed.Podcast
import unnamed.PodcastPickListener
import unnamed.PodcastPickerRouter
import unnamed.PodcastStoredAction
import unnamed.PodcastsErrorHandler
import unnamed.PodcastsLoadedHandler
import unnamed.RetryClickListener
import unnamed.SchedulerClock
import unnamed.SelectionReadErrorLogger
import unnamed.SelectionStoreErrorLogger
import unnamed.SettingsDependencies
import unnamed.StorePodcastAction
import unnamed.TaggedFunctionAdapter
import unnamed.completionObserver
import unnamed.maybeObserver

/**
 * Owns the subjects the fragment observes. Its subscriptions live in disposables, independent of
 * the fragment's view.
 */
class PickerViewModel(
        val repository: SettingsDependencies,
        private val analytics: AnalyticsContext,
        val context: Context,
        private val tracker: AnalyticsContext,
        val router: PodcastPickerRouter
) : BaseViewModel(), PodcastPickListener {

    val disposables = CompositeDisposable()
    private val clock = SchedulerClock.create()
    /**
     * A PublishSubject keeps no history, so a state emitted while nobody is subscribed is lost.
     * That includes the time between the fragment's onDestroyView and its next onViewCreated.
     */
    val stateSubject = PublishSubject.create<PickerState>()
    /**
     * LiveData keeps its latest value, so a recreated view gets the current list state at once. It
     * is set through .value, which must happen on the main thread.
     */
    val listSubject = MutableLiveData<PickerListState>()

    init {
        val bundle = Bundle()
        bundle.putString("screen_name", "podcast-selection")
        bundle.putString("screencategory", "podcast-analytics")
        // This is logged once per view model, at construction, so a configuration change that
        // keeps the view model does not log openscreen again.
        tracker.tracker.logEvent(bundle, "openscreen")

        // The router gets a PickerClickListener built with 0, distinct from the lazy clickListener
        // built with 1, and this view model as pick listener, so picks arrive in onPodcastPicked.
        router.newPodcastListener = PickerClickListener(this, 0)
        router.pickListener = this
    }

    /**
     * Each listener is created on first use and then reused for the life of the view model;
     * SearchResultHandler reads clickListener on every loaded header.
     */
    val retryListener = lazy { RetryClickListener(10, this) }
    val clickListener = lazy { PickerClickListener(this, 1) }

    /**
     * Casts the argument to Podcast, so any other type throws. The repository call runs on the io
     * scheduler and the result is observed on the main thread.
     */
    override fun onPodcastPicked(o: Any?) {
        val result = o as Podcast
        val completable = Completable.fromAction(StorePodcastAction(3, repository, result))
        val subscribed = completable.subscribeOn(Schedulers.io())
        val observed = subscribed.observeOn(AndroidSchedulers.mainThread())
        val observer = completionObserver(PodcastStoredAction(6, this), TaggedFunctionAdapter(SelectionStoreErrorLogger.INSTANCE, 15))
        observed.subscribe(observer)
        // Adding the observer lets onCleared cancel a store that is still in flight, so its
        // completion and error callbacks never run.
        disposables.add(observer)
    }

    /**
     * Clearing disposables also covers the back-press subscription the fragment added.
     */
    override fun onCleared() {
        disposables.clear()
    }

    fun loadPodcasts() {
        val bundle = AnalyticsBundles.create(tracker, "eventaction", "search", "eventcategory", "podcast-section")
        bundle.putString("eventlabel", "attempt")
        tracker.tracker.logEvent(bundle, "uaevent")
        // The fragment's distinctUntilChanged suppresses this when Loading is already the current
        // value.
        listSubject.value = PickerListState.Loading
        val scheduler = Schedulers.io()
        // This is the same repository callable the back-press handler uses. Here its result goes
        // to SearchResultHandler, which only reacts to Loaded, and failures go to
        // SelectionReadErrorLogger.
        val single = Single.fromCallable(BridgeCallable(2, repository)).subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
        val searchObserver = ConsumerSingleObserver(TaggedFunctionAdapter(SearchResultHandler(this), 3),
                TaggedFunctionAdapter(SelectionReadErrorLogger.INSTANCE, 14))
        single.subscribe(searchObserver)
        disposables.add(searchObserver)
        // This read runs in parallel with the first. combineLatest waits until both the podcast
        // source and the clock have emitted, then LoadedPodcastsCombiner merges the latest pair.
        // singleElement makes a Maybe that emits that one value, errors if a second combination
        // arrives, and completes empty if a source finishes without emitting.
        val combined = Observable.combineLatest(repository.repository.getPodcasts().toObservable(),
                clock.timeIn(TimeUnit.MILLISECONDS).toObservable(),
                LoadedPodcastsCombiner(4))
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .singleElement()
        val listObserver = maybeObserver(TaggedFunctionAdapter(PodcastsLoadedHandler(this), 16),
                TaggedFunctionAdapter(PodcastsErrorHandler(this), 4))
        combined.subscribe(listObserver)
        disposables.add(listObserver)
    }


}
