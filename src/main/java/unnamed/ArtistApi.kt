package unnamed

/**
 * Each call returns a SingleResult. The artistId argument replaces the {id} path placeholder.
 */
interface ArtistApi {

    @Endpoint("users/me")
    fun getCurrentUser(): SingleResult<CurrentUser>

    @Endpoint("artists/{id}/releases")
    fun getArtistReleases(@PathParam("id") artistId: String): SingleResult<List<ArtistRelease>>

    @Endpoint("users/me/profiles")
    fun getUserProfiles(): SingleResult<List<Artist>>

    @Endpoint("artist/{id}")
    fun getArtist(@PathParam("id") artistId: String): SingleResult<Artist>

}
