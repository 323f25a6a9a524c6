/*
 * Maps an artist to a CombinedSource: the artist itself now, plus a deferred ArtistCall built from
 * the source's dependencies.
 */
package unnamed

class MediaRequestMapper(val source: ArtistInfoSource) : (Artist) -> Any {
    override fun invoke(artist: Artist): Any {
        val dependencies = source.dependencies
        val call = ArtistCall(1, dependencies, artist)
        val deferred = DeferredSource(call)
        val current = Sources.of(artist)
        return CombinedSource(current, deferred)
    }
}
