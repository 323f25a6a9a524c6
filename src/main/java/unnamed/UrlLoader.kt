/*
 * Loads each given URL into the web view in the fragment's binding.
 */
package unnamed

class UrlLoader(val webHost: MusicContentFragment) : ArityLambda(1), Function1<String, Unit> {
    override fun invoke(url: String): Unit {
        webHost.binding!!.webView.loadUrl(url)
    }
}
