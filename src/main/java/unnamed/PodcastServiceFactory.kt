package unnamed

import org.koin.core.qualifier.named

/** PodcastService, on the authenticated podcast client. */
object PodcastServiceFactory : (Scope, InstanceContext) -> PodcastService {
    override fun invoke(scope: Scope, parameters: InstanceContext): PodcastService =
        scope.get<RestClient>(named("PODCAST_AUTHENTICATED_RETROFIT")).create(PodcastService::class.java)
}
