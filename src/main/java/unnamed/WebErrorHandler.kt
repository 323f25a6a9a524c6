package unnamed

/** Told by [WebErrorClient] when the web view fails to load a resource of its page. */
interface WebErrorHandler {
    fun onNetworkLost()
}

/** The same callback, as the claim screen's view model names it. */
typealias NetworkErrorListener = WebErrorHandler
