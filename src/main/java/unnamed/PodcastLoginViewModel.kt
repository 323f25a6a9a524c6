package unnamed

/**
 * The podcast login's state: whether Connect is enabled, whether the fields show the login error,
 * the one-off events the screen handles, and the requests it keeps until it is cleared.
 */
class PodcastLoginViewModel(val repository: AuthRepository) : BaseViewModel() {

    val buttonEnabled = MutableLiveValue(false)

    val errorLiveEvent = MutableLiveValue(false)

    val events: EventSubject<LoginEvent> = EventSubject()

    val disposables = DisposableBag(0)

    override fun onCleared() {
        disposables.dispose()
    }
}
