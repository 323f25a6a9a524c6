package unnamed

/** What the artist picker shows. */
sealed class ArtistSearchState {
    object Loading : ArtistSearchState()

    /** The user's artists, and those the search keeps. */
    data class Success(val data: ArtistsFilterData) : ArtistSearchState()

    /** The artists couldn't be loaded. */
    object Failed : ArtistSearchState()
}
