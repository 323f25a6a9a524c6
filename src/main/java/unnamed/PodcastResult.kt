package unnamed

/** The stored podcast selection: the podcast, or none. */
sealed class PodcastResult {
    object Empty : PodcastResult()

    data class Loaded(val podcast: Podcast) : PodcastResult()
}
