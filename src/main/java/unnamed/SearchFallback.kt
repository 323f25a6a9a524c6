package unnamed

import io.reactivex.rxjava3.core.Single

/** Logs a failed artist search (the attempt's outcome), then lets the error through. */
class SearchFallback(private val viewModel: ArtistSearchViewModel) : (Throwable) -> Single<ArtistsFilterData> {
    override fun invoke(error: Throwable): Single<ArtistsFilterData> {
        val analytics = viewModel.analytics
        val bundle = Bundles.of(analytics, "eventaction", "search", "eventcategory", "artist-section")
        bundle.putString("eventlabel", "failure")
        analytics.client.logEvent(bundle, "uaevent")
        return Single.error(error)
    }
}
