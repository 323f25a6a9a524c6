package unnamed

/**
 * Carries the artist picked in the artist picker's list to the picker's view model, which
 * registers itself as [listener] when it is created.
 */
class ArtistNavigator {
    var listener: SelectionListener<Artist>? = null
}
