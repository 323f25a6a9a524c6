package unnamed

import java.io.IOException
import java.net.Socket
import java.util.NoSuchElementException

import okhttp3.Address
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException

/**
 * Finds a connection for a call: the call's own connection is reused when it can still serve the
 * address, then a pooled connection, and otherwise a new connection is made on the next route.
 */
class ConnectionFinder(
    val connectionPool: ConnectionPool,
    val address: Address,
    val call: RealCall,
    val eventListener: EventListener
) {
    var routeSelection: RouteSelector.Selection? = null
    var routeSelector: RouteSelector? = null
    /**
     * Failure counts filled by trackFailure; reset to zero whenever a new connection is sought.
     */
    var refusedStreamCount = 0
    var connectionShutdownCount = 0
    var otherFailureCount = 0
    /**
     * Route left over from a coalesced connection; tried before any route selection.
     */
    var nextRouteToTry: Route? = null

    fun findConnection(
        connectTimeout: Int,
        readTimeout: Int,
        writeTimeout: Int,
        connectionRetryEnabled: Boolean,
        doExtensiveHealthChecks: Boolean
    ): SessionHolder {
        // Loops until a healthy connection is found; cancellation ends in IOException.
        while (!call.canceled) {
            val connection: SessionHolder = run found@{
                // Attempt to reuse the connection already allocated to the call.
                val callConnection = call.connection
                if (callConnection != null) {
                    // Checked under the connection's lock so the flag cannot change before
                    // release; any socket to close is returned.
                    val toClose: Socket? = synchronized(callConnection) {
                        if (!callConnection.noNewExchanges) {
                            val url = callConnection.route.address.url
                            val addressUrl = address.url
                            // Reuse needs the same host and port; other URL parts are not
                            // compared.
                            if (url.port == addressUrl.port && url.host == addressUrl.host) {
                                null
                            } else {
                                call.releaseConnectionNoEvents()
                            }
                        } else {
                            call.releaseConnectionNoEvents()
                        }
                    }

                    // If the call's connection wasn't released, reuse it.
                    if (call.connection != null) {
                        // A connection that stays attached must not have produced a socket to
                        // close.
                        check(toClose == null)
                        return@found callConnection
                    }

                    // The call's connection was released.
                    if (toClose != null) {
                        // Closed after leaving the lock.
                        toClose.closeQuietly()
                    }
                }

                refusedStreamCount = 0
                connectionShutdownCount = 0
                otherFailureCount = 0

                // Attempt to get a connection from the pool.
                if (connectionPool.acquirePooledConnection(address, call, null, false)) {
                    // A successful acquire attaches the connection to the call, so it is non-null.
                    return@found call.connection!!
                }

                // Nothing in the pool. Figure out what route we'll try next.
                val routes: List<Route>?
                val route: Route
                val previousRoute = nextRouteToTry
                if (previousRoute != null) {
                    // Use a route from a preceding coalesced connection.
                    nextRouteToTry = null
                    routes = null
                    route = previousRoute
                } else {
                    val existingSelection = routeSelection
                    if (existingSelection == null || !existingSelection.hasNext()) {
                        // Compute a new route selection. This is a blocking operation!
                        var localRouteSelector = routeSelector
                        if (localRouteSelector == null) {
                            localRouteSelector = RouteSelector(address, call.client.routeDatabase, call, eventListener)
                            this.routeSelector = localRouteSelector
                        }
                        val localRouteSelection = localRouteSelector.next()
                        routeSelection = localRouteSelection
                        routes = localRouteSelection.routes

                        // Checked after the blocking lookup so a cancel made meanwhile stops
                        // further work.
                        if (call.canceled) throw IOException("Canceled")

                        // Now that we have a set of IP addresses, make another attempt at getting a connection from
                        // the pool.
                        if (connectionPool.acquirePooledConnection(address, call, routes, false)) {
                            return@found call.connection!!
                        }

                        if (!localRouteSelection.hasNext()) throw NoSuchElementException()
                        // Advances the index so the next pass takes the following route.
                        route = localRouteSelection.routes[localRouteSelection.nextRouteIndex++]
                    } else {
                        // Use a route from an existing route selection.
                        if (!existingSelection.hasNext()) throw NoSuchElementException()
                        route = existingSelection.routes[existingSelection.nextRouteIndex++]
                        routes = null
                    }
                }

                // Create a connection and assign it to the call while connecting, so that a cancel can
                // interrupt the handshake.
                val newConnection = SessionHolder(route)
                this.call.connectionToCancel = newConnection
                try {
                    newConnection.connect(
                        connectTimeout,
                        readTimeout,
                        writeTimeout,
                        connectionRetryEnabled,
                        this.call,
                        eventListener
                    )
                } finally {
                    // Cleared even if connecting throws.
                    this.call.connectionToCancel = null
                }
                call.client.routeDatabase.connected(newConnection.route)

                // If another call connected to this host meanwhile, use its connection and keep the route for later.
                if (connectionPool.acquirePooledConnection(address, call, routes, true)) {
                    val result = call.connection!!
                    // Our route is kept for a later attempt and the fresh socket is closed.
                    nextRouteToTry = route
                    newConnection.socket?.closeQuietly()
                    return@found result
                }

                // Added to the pool, cleanup scheduled at once and attached to the call under one
                // lock.
                synchronized(newConnection) {
                    connectionPool.connections.add(newConnection)
                    connectionPool.cleanupQueue.schedule(connectionPool.cleanupTask, 0L)
                    call.acquireConnectionNoEvents(newConnection)
                }

                newConnection
            }

            if (connection.isHealthy(doExtensiveHealthChecks)) {
                return connection
            }

            // The connection is unhealthy: take it out of use and try again if routes remain.
            connection.markNoNewExchanges()
            // Retries while a route may remain; a missing selection or selector counts as routes
            // left.
            if (nextRouteToTry != null) continue
            if (routeSelection?.hasNext() ?: true) continue
            val routesLeft = routeSelector?.hasNext() ?: true
            if (!routesLeft) throw IOException("exhausted all routes")
        }
        // Reached only when the call was canceled.
        throw IOException("Canceled")
    }

    /** Records `e` in the failure counts.  */
    fun trackFailure(e: IOException) {
        // A failed coalesced route is not retried.
        nextRouteToTry = null
        // Refused streams are counted apart and end here; === compares the enum constant.
        if (e is StreamResetException && e.errorCode === ErrorCode.REFUSED_STREAM) {
            refusedStreamCount++
            return
        }
        if (e is ConnectionShutdownException) {
            connectionShutdownCount++
        } else {
            otherFailureCount++
        }
    }
}
