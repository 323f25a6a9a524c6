package unnamed

import android.webkit.JavascriptInterface

interface ShareWebBridge: JavascriptBridge {

    /**
     * JavascriptInterface
     *
     * Share text
     * Must be public to be used in WebView
     *
     * @param text Text to share
     */
    @JavascriptInterface
    fun share(text: String)

    /**
     * JavascriptInterface
     *
     * Update ui state from javascript
     * Must be public to be used in WebView
     *
     * @param uiStateString the ui state as string
     */
    @JavascriptInterface
    override fun updateViewState(uiStateString: String)

    /**
     * JavascriptInterface
     *
     * Refresh the token
     * Must be public to be used in WebView
     */
    @JavascriptInterface
    override fun refreshToken()

    /**
     * JavascriptInterface
     *
     * Show an android Toast message
     * Must be public to be used in WebView
     */
    @JavascriptInterface
    override fun showToast(message: String)

    /**
     * JavascriptInterface
     *
     * Log an event
     * Must be public to be used in WebView
     */
    @JavascriptInterface
    override fun logEvent(bundle: String)
}
