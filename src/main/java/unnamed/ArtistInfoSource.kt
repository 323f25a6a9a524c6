package unnamed

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Single

/**
 * The music home's source of artist info: the artist and the releases of a deep link, requested
 * from the backend through [service], next to the stored selection ([dependencies]) and the stored
 * token ([preferences], read as the stored-token kind of RepositoryCallable).
 */
class ArtistInfoSource(val dependencies: ArtistInfoDependencies) {

    @JvmField
    val preferences: SharedPreferences = dependencies.preferences

    /** The requests of the music home, made by this source. */
    val service: ArtistInfoSource
        get() = this

    fun requestArtist(artistId: String): Single<Artist> = dependencies.repository.getArtist(artistId)

    fun requestContent(artistId: String): Single<List<ArtistRelease>> =
        dependencies.repository.getArtistReleases(artistId)
}
