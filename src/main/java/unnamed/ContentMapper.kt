package unnamed

/**
 * The release of a music deep link as the home keeps it: the backend's release is the model the
 * home shows and stores, so it passes as it is.
 */
class ContentMapper(private val viewModel: MusicContentViewModel) : (ArtistRelease) -> ArtistRelease {
    override fun invoke(release: ArtistRelease): ArtistRelease = release
}
