package unnamed

/** Shows the app's state of a music web tab: its page loading, or not fetched. */
class AppStateRenderer(private val fragment: MusicContentFragment) : (WebContentState) -> Unit {
    override fun invoke(state: WebContentState) = fragment.showState(state)
}
