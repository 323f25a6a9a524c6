package unnamed

/**
 * Holds an auth repository, an item mapper and a logout subject; clearing the view model clears
 * its disposables.
 */
class ListViewModel(
    val authRepository: AuthRepository,
    val mapper: ItemMapper
) : BaseViewModel() {
    val disposables = DisposableBag(0)

    val logoutEvents: ItemsSubject<ItemModel> = ItemsSubject()

    override fun onCleared() {
        disposables.clear()
    }
}
