package unnamed

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Each call returns a SingleResult. The artistId argument replaces the {id} path placeholder.
 */
interface ArtistApi {

    @GET("users/me")
    fun getCurrentUser(): SingleResult<CurrentUser>

    @GET("artists/{id}/releases")
    fun getArtistReleases(@Path("id") artistId: String): SingleResult<List<ArtistRelease>>

    @GET("users/me/profiles")
    fun getUserProfiles(): SingleResult<List<Artist>>

    @GET("artist/{id}")
    fun getArtist(@Path("id") artistId: String): SingleResult<Artist>

}
