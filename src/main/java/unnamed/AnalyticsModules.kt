package unnamed

import org.koin.core.module.Module

object AnalyticsModules {

    val analyticsModule = DslHelpers.createModule { module: Module ->
        // Each definition is added to the module's definition set; kind 2 for the first three, kind 1 for the last
        val userOptions = module.options(false)
        val rootQualifier = module.rootQualifier
        val userDefinition = ServiceDefinition(rootQualifier, UserService::class, null, UserFactory, 2, userOptions)
        val definitions = module.definitions
        DslHelpers.register(definitions, userDefinition)
        // Only the user and artist definitions are passed to declareBean. The catalog and session
        // definitions are only registered.
        DslHelpers.declareBean(userDefinition)

        val artistOptions = module.options(false)
        val artistDefinition =
            ServiceDefinition(rootQualifier, AnalyticsService::class, null, ArtistFactory, 2, artistOptions)
        DslHelpers.register(definitions, artistDefinition)
        DslHelpers.declareBean(artistDefinition)

        val catalogOptions = module.options(false)
        DslHelpers.register(
            definitions,
            ServiceDefinition(rootQualifier, ArtistCatalog::class, null, ArtistCatalogFactory, 2, catalogOptions)
        )

        val sessionOptions = module.options(false)
        DslHelpers.register(
            definitions,
            ServiceDefinition(rootQualifier, AnalyticsSession::class, null, AnalyticsSessionFactory, 1, sessionOptions)
        )
    }

}
