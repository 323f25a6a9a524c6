/*
 * A Koin factory that builds ArtistInfoDependencies, with each of its three arguments resolved
 * from the scope by type.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder

object ArtistInfoDependenciesFactory : (Scope, ParametersHolder) -> ArtistInfoDependencies {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ArtistInfoDependencies =
        ArtistInfoDependencies(scope.get(), scope.get(), scope.get())
}
