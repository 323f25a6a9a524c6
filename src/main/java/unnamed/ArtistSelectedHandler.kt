package unnamed

/** Logs the artist picked in the artist picker, once it is stored. */
class ArtistSelectedHandler(
    private val viewModel: ArtistSearchViewModel,
    private val artist: Artist,
) : (Boolean) -> Unit {
    override fun invoke(stored: Boolean) {
        val analytics = viewModel.analytics
        val bundle = Bundles.of(analytics, "eventaction", "select", "eventcategory", "artist-section")
        bundle.putString("eventlabel", artist.name)
        analytics.tracker.logEvent(bundle, "uaevent")
    }
}
