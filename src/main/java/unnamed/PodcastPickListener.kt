package unnamed

/** Where the picker's list sends a picked podcast. */
interface PodcastPickListener {
    fun onPodcastPicked(o: Any?)
}
