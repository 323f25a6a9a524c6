package unnamed

import org.koin.core.qualifier.named

/** ArtistApi, on the authenticated music client. */
object ArtistApiFactory : (Scope, InstanceContext) -> ArtistApi {
    override fun invoke(scope: Scope, parameters: InstanceContext): ArtistApi =
        scope.get<RestClient>(named("MUSIC_AUTHENTICATED_RETROFIT")).create(ArtistApi::class.java)
}
