/*
 * Builds PodcastService for Koin from a named Retrofit in the scope; the parameters are unused.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import retrofit2.Retrofit

/** PodcastService, on the authenticated podcast client. */
object PodcastServiceFactory : (Scope, ParametersHolder) -> PodcastService {
    /**
     * Fails unless the scope holds that named Retrofit.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PodcastService =
        scope.get<Retrofit>(named("PODCAST_AUTHENTICATED_RETROFIT")).create(PodcastService::class.java)
}
