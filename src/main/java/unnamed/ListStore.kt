package unnamed

/**
 * StoreHolder's second meaning, the one UpdateListAction reads (the first, a view model's store, is
 * ViewModelStoreHolder): the holder of a list's items, which updateList replaces.
 */
class ListStore {
    val items = ListItems()
}

class ListItems {
    var current: List<Any?> = emptyList()
        private set

    fun updateList(items: List<Any?>) {
        current = items
    }
}
