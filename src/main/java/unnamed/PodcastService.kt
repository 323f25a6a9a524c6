/*
 * Retrofit API: GET podcasts, emitted once as a Single list.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

interface PodcastService {
    @GET("podcasts")
    fun getPodcasts(): Single<List<Podcast>>
}
