/*
 * A WebViewModel that differs only in reporting ContentType.AUDIENCE as its screen type.
 */
package unnamed

/** The music audience tab. */
class AudienceViewModel(
    dependencies: ArtistInfoDependencies,
    authRepository: AuthRepository,
    tracker: AnalyticsContext,
) : WebViewModel(dependencies, authRepository, tracker) {
    override fun screenType() = ContentType.AUDIENCE
}
