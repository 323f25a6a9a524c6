package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * Maps whether a podcast account is stored to the [TokenState] a web tab hands its page: the
 * account's token and, once a podcast is selected, the tab's page of that podcast with the token.
 * The kind the call passes (4) selects nothing.
 */
class BridgeMapper(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val bridge: WebBridge
) : Function<Boolean, TokenState> {

    override fun apply(isConnected: Boolean): TokenState {
        val user = bridge.userRepository
        val token = user.token
        val selection = BridgeCallable(2, bridge.podcastDataSource).call()
        val pageUrl = (selection as? PodcastResult.Loaded)?.let {
            PageBuilder.buildUrl(
                "podcast/${it.podcast.id}/${bridge.contentType.name.lowercase()}",
                user.webConfig.baseUrlSource.get(),
                "token" to token
            )
        }
        return TokenState(token, isConnected, pageUrl)
    }
}
