package unnamed

/** Receives the item picked in a music picker's list. */
interface SelectionListener<T> {
    fun onArtistSelected(artist: T)
}
