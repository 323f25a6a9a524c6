package unnamed

import java.util.concurrent.Callable

/**
 * Makes an artist the music selection: requests its releases, then stores the artist with its
 * first release. It blocks, so it runs off the main thread. The index the calls pass
 * (always 1) selects nothing.
 */
class ArtistCall(
    kind: Int,
    private val dependencies: ArtistInfoDependencies,
    private val artist: Artist,
) : Callable<Unit> {
    override fun call() {
        val releases = dependencies.repository.getArtistReleases(artist.id.toString()).blockingGet()
        dependencies.storeSelection(artist, releases.first())
    }
}
