package deezer.android.podcast.features.podcastselection.picker

import android.content.Context
import android.os.Bundle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import unnamed.aa
import unnamed.completionObserver
import unnamed.cq0
import unnamed.gl1
import unnamed.ic
import unnamed.j3
import unnamed.ku
import unnamed.lu
import unnamed.maybeObserver
import unnamed.qi
import unnamed.rv0
import unnamed.rw0
import unnamed.sw0
import unnamed.t6
import unnamed.TaggedFunctionAdapter
import unnamed.tw0
import unnamed.uw0
import unnamed.vc
import unnamed.vk1
import unnamed.vw0
import unnamed.xw0
import unnamed.yd
import unnamed.yw0

/**
 * Owns the subjects the fragment observes. Its subscriptions live in disposables2, independent of
 * the fragment's view.
 */
class PickerViewModel(
        val repository: yw0,
        private val analytics: t6,
        val context: Context,
        private val tracker: j3,
        val router: rw0
) : gl1(), qi {

    val disposables2 = CompositeDisposable()
    private val clock = yd.l()
    val stateSubject = PublishSubject.create<PickerState>()
    val listSubject = cq0<PickerListState>()

    /**
     * The openscreen event is sent once per view model instance.
     */
    init {
        val bundle = Bundle()
        bundle.putString("screen_name", "podcast-selection")
        bundle.putString("screencategory", "podcast-analytics")
        tracker.a.a(bundle, "openscreen")

        router.d = sw0(this, 0)
        router.e = this
    }

    val retryListener = lazy { ku(10, this) }
    val clickListener = lazy { sw0(this, 1) }

    /**
     * Casts the argument to rv0, so any other type throws. The repository call runs on the io
     * scheduler and the result is observed on the main thread.
     */
    override fun a(o: Any?) {
        val result = o as rv0
        val completable = Completable.fromAction(lu(3, repository, result))
        val subscribed = completable.subscribeOn(Schedulers.io())
        val observed = subscribed.observeOn(AndroidSchedulers.mainThread())
        val observer = completionObserver(vc(6, this), TaggedFunctionAdapter(xw0.a, 15))
        observed.subscribe(observer)
        disposables2.add(observer)
    }

    /**
     * Clearing disposables2 also covers the back-press subscription the fragment added.
     */
    override fun c() {
        disposables2.clear()
    }

    /**
     * Pushes Loading, then starts two independent streams. One is the repository search feeding
     * stateSubject through SearchResultHandler. The other combines repository data with the clock.
     */
    fun getViewModel() {
        // The attempt event is sent on every call, not only the first.
        val bundle = ic.f(tracker, "eventaction", "search", "eventcategory", "podcast-section")
        bundle.putString("eventlabel", "attempt")
        tracker.a.a(bundle, "uaevent")
        listSubject.i(PickerListState.Loading)
        val scheduler = Schedulers.io()
        val single = Single.fromCallable(aa(2, repository)).subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
        val searchObserver = ConsumerSingleObserver(TaggedFunctionAdapter(SearchResultHandler(this), 3),
                TaggedFunctionAdapter(vw0.a, 14))
        single.subscribe(searchObserver)
        disposables2.add(searchObserver)
        val combined = Observable.combineLatest(repository.a.a().toObservable(),
                clock.j(TimeUnit.MILLISECONDS),
                vk1(4))
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .singleElement()
        val listObserver = maybeObserver(TaggedFunctionAdapter(tw0(this), 16),
                TaggedFunctionAdapter(uw0(this), 4))
        combined.subscribe(listObserver)
        disposables2.add(listObserver)
    }


}
