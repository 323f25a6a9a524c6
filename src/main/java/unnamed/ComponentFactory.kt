package unnamed

object ComponentFactory : Function2<ResolutionScope, InstanceContext, Any?> {
    override fun invoke(v: ResolutionScope, av: InstanceContext): Any? {
        // Fetches each dependency by class with no qualifier, plus the Android context from the
        // scope.
        return ArtistSearchViewModel(
            v.get(null, ArtistInfoDependencies::class, null) as ArtistInfoDependencies,
            v.get(null, SchedulerProvider::class, null) as SchedulerProvider,
            androidContext(v),
            v.get(null, ArtistNavigator::class, null) as ArtistNavigator,
            v.get(null, AnalyticsContext::class, null) as AnalyticsContext
        )
    }

}
