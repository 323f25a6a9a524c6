package unnamed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner a view model is resolved for, holding the screen's ViewModelStore (Koin 3.0's
 * ViewModelOwner(store)).
 */
class ViewModelStoreHolder(private val store: ViewModelStore) : ViewModelStoreOwner {
    override fun getViewModelStore(): ViewModelStore = store
}

typealias StoreHolder = ViewModelStoreHolder

typealias StoreOwnerHolder = ViewModelStoreHolder

typealias ViewModelStoreWrapper = ViewModelStoreHolder

typealias ViewModelStoreOwnerWrapper = ViewModelStoreHolder
