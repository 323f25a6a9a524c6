/*
 * Gathers nine Koin modules into one fixed list in the order written, including the analytics
 * module built in AnalyticsModules.
 */
package unnamed

import org.koin.core.module.Module

object KnownModules {

    val modules: List<Module> = listOf(
        AuthModule.module,
        PodcastModule.podcastAuthInterceptor,
        PlayerModule.module,
        AnalyticsModules.analyticsModule,
        ModuleRegistry.moduleLazy,
        NetworkModule.module,
        StorageModule.module,
        ImageModule.module,
        SearchModule.module
    )

}
