package unnamed

/** One release of an artist, as `artists/{id}/releases` lists it; also stored as the selection. */
data class ArtistRelease(
    @JsonName("id") val id: Long,
    @JsonName("title") val title: String?,
    @JsonName("cover") val cover: String?
)
