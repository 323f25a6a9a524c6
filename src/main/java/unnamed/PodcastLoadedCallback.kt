package unnamed

import io.reactivex.rxjava3.functions.Consumer

/** Hands the loaded [TokenState] to the web tab's page. */
class PodcastLoadedCallback(private val bridge: WebBridge) : Consumer<TokenState> {
    override fun accept(state: TokenState) {
        bridge.tokenState.value = state
    }
}

/** A failed load shows the offline placeholder, whose retry loads again. */
class PodcastErrorCallback(private val bridge: WebBridge) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        bridge.showOfflineError()
    }
}
