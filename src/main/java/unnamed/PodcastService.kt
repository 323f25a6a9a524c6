package unnamed

interface PodcastService {
    /**
     * Relative path, resolved against the client's base URL; the whole list is emitted once.
     */
    @GET("podcasts")
    fun getPodcasts(): Single<List<Podcast>>
}
