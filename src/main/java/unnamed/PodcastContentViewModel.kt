package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The podcast home's view model. [togglePodcastSelection] reads the stored podcast selection off
 * the main thread; when none is stored, [currentDestinationEvent] asks the home to open the
 * podcast selection. The home subscribes to it off the main thread, so the need is held until it is
 * told (and told once).
 */
class PodcastContentViewModel(
    private val settings: SettingsDependencies,
    private val schedulers: SchedulerProvider
) : BaseViewModel() {

    private val disposables = CompositeDisposable()

    private val selectionNeeded = BehaviorSubject.createDefault(false).toSerialized()

    val currentDestinationEvent: Observable<Unit> = selectionNeeded
        .filter { it }
        .map { selectionNeeded.onNext(false) }
        .hide()

    fun togglePodcastSelection() {
        disposables.add(
            Single.fromCallable(BridgeCallable(2, settings))
                .subscribeOn(schedulers.io())
                .subscribe { selection ->
                    if (selection == PodcastResult.Empty) {
                        selectionNeeded.onNext(true)
                    }
                })
    }

    override fun onCleared() {
        disposables.clear()
    }
}
