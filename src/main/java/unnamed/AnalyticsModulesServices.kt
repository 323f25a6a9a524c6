package unnamed

import org.koin.core.parameter.ParametersHolder

// The four types AnalyticsModules.analyticsModule declares besides PodcastService. Nothing in the
// app resolves them and the code tells nothing of them beyond their names: each factory gives a new
// instance of its empty class (the session one is declared a single).

class UserService

class AnalyticsService

class ArtistCatalog

class AnalyticsSession

object UserFactory : (Scope, ParametersHolder) -> UserService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserService = UserService()
}

object ArtistFactory : (Scope, ParametersHolder) -> AnalyticsService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsService = AnalyticsService()
}

object ArtistCatalogFactory : (Scope, ParametersHolder) -> ArtistCatalog {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ArtistCatalog = ArtistCatalog()
}

object AnalyticsSessionFactory : (Scope, ParametersHolder) -> AnalyticsSession {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsSession = AnalyticsSession()
}
