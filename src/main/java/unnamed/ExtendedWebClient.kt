package unnamed

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** The web client of a music web tab: a page that can't be fetched is the tab's error. */
class ExtendedWebClient(private val viewModel: MusicViewModel) : WebViewClient() {

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Only the page itself: a missing picture of the page still leaves the page.
        if (request.isForMainFrame) {
            viewModel.onError()
        }
    }
}
