package unnamed

/**
 * The artist of a music deep link as the home keeps it: the backend's artist is the model the home
 * shows and stores, so it passes as it is.
 */
class ArtistMapper(private val viewModel: MusicContentViewModel) : (Artist) -> Artist {
    override fun invoke(artist: Artist): Artist = artist
}
