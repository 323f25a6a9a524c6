package unnamed

class ListViewModel(
    val dataSource: AuthRepository,
    val mapper: ItemMapper
) : BaseViewModel() {
    val disposables = DisposableBag(0)

    val items: ItemsSubject<ItemModel> = ItemsSubject()

    /**
     * Drops every subscription held in disposables when the view model is cleared.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
