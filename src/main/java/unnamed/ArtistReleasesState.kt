package unnamed

/** What the release picker shows. */
sealed class ArtistReleasesState {
    object Loading : ArtistReleasesState()

    /** The artist's releases, and those the search keeps. */
    data class Success(val releases: List<ArtistRelease>, val filteredReleases: List<ArtistRelease>) : ArtistReleasesState()

    /** The releases couldn't be loaded. */
    object Failed : ArtistReleasesState()
}
