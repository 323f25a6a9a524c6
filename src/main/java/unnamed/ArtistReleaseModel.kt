package unnamed

/** A stored music selection: the id of the artist and its release. */
data class ArtistReleaseModel(val artistId: String, val release: ArtistRelease)
