package unnamed

/**
 * Carries the artist picked in the artist picker's list to the picker's view model, which
 * registers itself as its listener when it is created: ServiceHolder, under the name its callers use.
 */
typealias ArtistNavigator = ServiceHolder

/** The entries of the artist picker's list. */
typealias ListEntry = Artist

/** The settings ServiceHolder is created with. */
class ListSettings(val enabled: Boolean)
