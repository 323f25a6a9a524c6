package unnamed

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Each call returns a Single. The artistId argument replaces the {id} path placeholder.
 */
interface ArtistApi {

    @GET("users/me")
    fun getCurrentUser(): Single<CurrentUser>

    @GET("artists/{id}/releases")
    fun getArtistReleases(@Path("id") artistId: String): Single<List<ArtistRelease>>

    @GET("users/me/profiles")
    fun getUserProfiles(): Single<List<Artist>>

    @GET("artist/{id}")
    fun getArtist(@Path("id") artistId: String): Single<Artist>

}
