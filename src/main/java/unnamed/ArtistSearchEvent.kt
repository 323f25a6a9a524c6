package unnamed

/** What a music picker tells its screen once an item is picked. */
sealed class ArtistSearchEvent {
    /** The pick is stored: the picker returns it. */
    object Selected : ArtistSearchEvent()

    /** The pick couldn't be stored. */
    object SelectionFailed : ArtistSearchEvent()
}
