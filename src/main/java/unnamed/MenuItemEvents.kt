package unnamed

/** The events of a menu item (MenuItemWrapper.bindListener). */
object MenuItemEvents {
    /** Listens to a menu item; null unbinds. */
    interface Listener
}
