/*
 * Koin factory that builds an ArtistSearchViewModel from the scope's artist dependencies,
 * scheduler provider, navigator and analytics context, plus the context from androidContext; the
 * parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder

object ComponentFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(v: Scope, av: ParametersHolder): Any? {
        return ArtistSearchViewModel(
            v.get(null, ArtistInfoDependencies::class, null) as ArtistInfoDependencies,
            v.get(null, SchedulerProvider::class, null) as SchedulerProvider,
            androidContext(v),
            v.get(null, ArtistNavigator::class, null) as ArtistNavigator,
            v.get(null, AnalyticsContext::class, null) as AnalyticsContext
        )
    }

}
