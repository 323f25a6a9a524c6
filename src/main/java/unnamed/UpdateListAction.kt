/*
 * Holds a store and an item list, and pushes the list into the store's items when invoked.
 */
package unnamed

import java.util.ArrayList
import unnamed.ListStore as StoreHolder

class UpdateListAction(
    val store: StoreHolder,
    items: ArrayList<Any?>
) : ArityLambda(0), Function0<Unit> {

    val items: List<Any?> = items

    override fun invoke() {
        store.items.updateList(items)
    }
}
