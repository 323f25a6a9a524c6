package unnamed

/** Tells the artist picker's screen that the pick couldn't be stored. */
class SelectionErrorHandler(private val viewModel: ArtistSearchViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.events.onNext(ArtistSearchEvent.SelectionFailed)
    }
}
