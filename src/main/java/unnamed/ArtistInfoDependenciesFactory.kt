package unnamed

object ArtistInfoDependenciesFactory : (Scope, InstanceContext) -> ArtistInfoDependencies {
    override fun invoke(scope: Scope, parameters: InstanceContext): ArtistInfoDependencies =
        ArtistInfoDependencies(scope.get(), scope.get(), scope.get())
}
