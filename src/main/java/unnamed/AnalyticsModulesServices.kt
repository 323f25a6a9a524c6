package unnamed

// The four types AnalyticsModules.analyticsModule declares besides PodcastService. Nothing in the
// app resolves them and the code tells nothing of them beyond their names: each factory gives a new
// instance of its empty class (the session one is declared a single).

class UserService

class AnalyticsService

class ArtistCatalog

class AnalyticsSession

object UserFactory : (Scope, InstanceContext) -> UserService {
    override fun invoke(scope: Scope, parameters: InstanceContext): UserService = UserService()
}

object ArtistFactory : (Scope, InstanceContext) -> AnalyticsService {
    override fun invoke(scope: Scope, parameters: InstanceContext): AnalyticsService = AnalyticsService()
}

object ArtistCatalogFactory : (Scope, InstanceContext) -> ArtistCatalog {
    override fun invoke(scope: Scope, parameters: InstanceContext): ArtistCatalog = ArtistCatalog()
}

object AnalyticsSessionFactory : (Scope, InstanceContext) -> AnalyticsSession {
    override fun invoke(scope: Scope, parameters: InstanceContext): AnalyticsSession = AnalyticsSession()
}
