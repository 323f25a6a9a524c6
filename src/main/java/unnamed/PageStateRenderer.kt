package unnamed

/** Shows the state a music web tab's page reports: its content, or its error. */
class PageStateRenderer(private val fragment: MusicContentFragment) : (WebContentState) -> Unit {
    override fun invoke(state: WebContentState) = fragment.showState(state)
}
