/*
 * A Koin factory: each call asks the scope for the Retrofit named MUSIC_AUTHENTICATED_RETROFIT and
 * creates the ArtistApi service on it.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import retrofit2.Retrofit

/** ArtistApi, on the authenticated music client. */
object ArtistApiFactory : (Scope, ParametersHolder) -> ArtistApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ArtistApi =
        scope.get<Retrofit>(named("MUSIC_AUTHENTICATED_RETROFIT")).create(ArtistApi::class.java)
}
