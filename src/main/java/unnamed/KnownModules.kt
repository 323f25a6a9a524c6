package unnamed

object KnownModules {

    /**
     * Includes AnalyticsModules.analyticsModule, so its definitions come with this list.
     */
    val modules: List<ModuleBuilder> = listOf(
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
