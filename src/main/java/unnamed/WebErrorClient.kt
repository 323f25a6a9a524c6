/*
 * WebView client that runs the default error handling and then reports every resource load error
 * to the handler as a lost network.
 */
package unnamed

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebErrorClient(private val errorCallback: WebErrorHandler) : WebViewClient() {

    override fun onReceivedError(
        view: WebView, request: WebResourceRequest, error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)

        errorCallback.onNetworkLost()
    }
}
