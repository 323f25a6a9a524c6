package unnamed

/**
 * Makes the content of a music deep link the selection: stores its artist and release, then shows
 * it.
 */
class ContentLoadedHandler(private val viewModel: MusicContentViewModel) : (ArtistInfo) -> Unit {
    override fun invoke(content: ArtistInfo) {
        viewModel.repository.dependencies.storeSelection(content.artist, content.release)
        viewModel.showContent(content)
    }
}
