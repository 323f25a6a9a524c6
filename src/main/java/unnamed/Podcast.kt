package unnamed

/** One podcast of the user, as `podcasts` lists it. */
data class Podcast(
    @JsonName("id") val id: Long,
    @JsonName("name") val name: String?,
    @JsonName("picture") val picture: String?
)
