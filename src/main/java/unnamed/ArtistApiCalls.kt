package unnamed

import io.reactivex.rxjava3.core.Single

/** The artist API itself, as the artist search reaches it through its dependencies. */
fun ArtistApi.client(): ArtistApi = this

/** The artists the user may look at: the user's profiles. */
fun ArtistApi.loadArtists(): Single<List<Artist>> = getUserProfiles()
