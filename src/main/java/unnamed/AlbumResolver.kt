package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * Picks the release of a music deep link among the artist's releases: the one of [albumId], or the
 * first one when the link names none (as picking an artist selects its first release). A release
 * the artist doesn't have, or an artist without releases, fails the load.
 */
class AlbumResolver(
    private val albumId: String?,
    private val viewModel: MusicContentViewModel,
) : (List<ArtistRelease>) -> Single<ArtistRelease> {
    override fun invoke(releases: List<ArtistRelease>): Single<ArtistRelease> {
        val release = if (albumId == null) {
            releases.firstOrNull()
        } else {
            releases.firstOrNull { it.id.toString() == albumId }
        }
        return if (release != null) {
            Single.just(release)
        } else {
            Single.error(NoSuchElementException("No release $albumId among the artist's releases"))
        }
    }
}
