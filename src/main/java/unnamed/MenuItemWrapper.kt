package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds any metadata we need about a menu item
 */
interface MenuItemWrapper {

    var index: Int

    /**
     * Null is accepted here.
     */
    fun bindListener(listener: MenuItemEvents.Listener?)

    fun getAdapter(): RecyclerView.Adapter<*>
}
