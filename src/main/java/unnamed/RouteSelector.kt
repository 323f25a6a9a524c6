package unnamed

import okhttp3.Address
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.connection.RouteDatabase

/**
 * okhttp3.internal.connection.RouteSelector for ConnectionFinder: OkHttp's own selector picks the
 * proxies and resolves the addresses, and each [Selection] keeps its route index public, since the
 * copy advances it itself.
 */
class RouteSelector(address: Address, routeDatabase: RouteDatabase, call: RealCall, eventListener: EventListener) {
    private val selector = okhttp3.internal.connection.RouteSelector(address, routeDatabase, call.call, eventListener)

    fun hasNext(): Boolean = selector.hasNext()

    fun next(): Selection = Selection(selector.next().routes)

    class Selection(val routes: List<Route>) {
        var nextRouteIndex = 0

        fun hasNext(): Boolean = nextRouteIndex < routes.size
    }
}
