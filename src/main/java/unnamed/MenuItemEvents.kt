package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The events of a menu item (MenuItemWrapper.bindListener). */
object MenuItemEvents {
    /** Listens to a menu item; null unbinds. */
    interface Listener
}

/** The adapter of a menu item's rows. */
typealias MenuAdapter<VH> = RecyclerView.Adapter<VH>
