package unnamed

import io.reactivex.rxjava3.functions.Function3

/**
 * Combines the stored token, the artist and the release of a music deep link into the content the
 * home shows. The index the call passes selects nothing.
 */
class TaggedCombiner(kind: Int) : Function3<Any, Artist, ArtistRelease, ArtistInfo> {
    override fun apply(token: Any, artist: Artist, release: ArtistRelease): ArtistInfo =
        ArtistInfo(token as String, artist, release)
}
