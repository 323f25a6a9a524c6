package unnamed

/**
 * What a web page calls on its screen through the JavaScript bridge named "Android". Every
 * argument is the page's JSON, as a string.
 */
interface JavascriptBridge {
    fun logEvent(bundle: String)

    fun refreshToken()

    fun showToast(message: String)

    fun updateViewState(uiStateString: String)
}

/** The bridge of the add-podcast page, which also closes its screen when done. */
interface TokenWebBridge : JavascriptBridge {
    fun closeScreen()
}
