package unnamed

import android.content.Context

class AppViewModel(
    val repository: AppRepository,
    val analytics: Tracker,
    val context: Context
): BaseViewModel() {

    val disposables = DisposableBag(0)
    val events = LiveEvent<AppEvent>()

    val loadingState = MutableLiveValue(false)


    /**
     * Disposes every subscription held in the bag when the view model ends.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
