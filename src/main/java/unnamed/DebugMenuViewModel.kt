/*
 * Backs a debug menu: loadItem and saveItem run a repository action chosen by category on the IO
 * scheduler, deliver completion on the main thread and keep each observer in a
 * CompositeDisposable. onCleared clears that container, which disposes every pending observer.
 * Snack messages go out through the resultState subject.
 */
package unnamed

import android.content.Context
import com.garlemex.analytics.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.NoWhenBranchMatchedException

/**
 * The view model for debug menu.
 */
class DebugMenuViewModel(
    val repository: PreferencesHolder,
    val analyticsTracker: AnalyticsTracker,
    val context: Context
) : BaseViewModel() {

    /**
     * clear disposes the contained observers but leaves the container usable for later additions.
     */
    val disposables = CompositeDisposable()
    /**
     * A PublishSubject delivers an event only to observers subscribed when it is emitted; nothing
     * is replayed.
     */
    val resultState = PublishSubject.create<UiEvent>()

    public override fun onCleared() {
        disposables.clear()
    }

    /**
     * Category 1 maps to DebugRepositoryAction with mode 2 and category 2 to mode 1; for example
     * category 2 gives index 1 and mode 1. Any other value above 0 throws
     * NoWhenBranchMatchedException.
     */
    fun loadItem(categoryName: String, category: Int) {
        // category is 1-based; 0 is rejected
        if (category == 0) {
            throw NullPointerException()
        }
        val observable: Completable = when (category - 1) {
            0 -> Completable.fromAction(DebugRepositoryAction(repository, categoryName, 2))
            1 -> Completable.fromAction(DebugRepositoryAction(repository, categoryName, 1))
            else -> throw NoWhenBranchMatchedException()
        }

        // The action runs on an IO thread, and its completion or error is delivered on the main
        // thread.
        val scheduled: Completable =
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // The observer is added to disposables so a clear in onCleared cancels it if it is still
        // pending.
        val observer = completionObserver(ViewModelCallback(1, this))
        scheduled.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Category 1 runs DebugRepositoryAction with mode 0, category 2 runs DebugRepositoryTask with
     * 0; other values above 0 throw NoWhenBranchMatchedException.
     */
    fun saveItem(categoryName: String, category: Int) {
        // category is 1-based; 0 is rejected
        if (category == 0) {
            throw NullPointerException()
        }
        val observable: Completable = when (category - 1) {
            0 -> Completable.fromAction(DebugRepositoryAction(repository, categoryName, 0))
            1 -> Completable.fromAction(DebugRepositoryTask(0, repository, categoryName))
            else -> throw NoWhenBranchMatchedException()
        }

        val scheduled: Completable =
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Completion goes to ViewModelAction with 2, and the observer is tracked like the one in
        // loadItem.
        val observer = completionObserver(ViewModelAction(2, this))
        scheduled.subscribe(observer)
        disposables.add(observer)
    }


    /**
     * Emits a ShowSnack event with the localized confirmation text read from the context.
     */
    fun showChangeConfirmation() {
        resultState.onNext(UiEvent.ShowSnack(context.getString(R.string.debug_menu_change_confirmation_message)))
    }
}
