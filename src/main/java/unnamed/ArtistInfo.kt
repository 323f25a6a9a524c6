package unnamed

/** What the music home shows: the selected artist and release, for the account of the token. */
data class ArtistInfo(val token: String, val artist: Artist, val release: ArtistRelease)
