/*
 * A WebViewModel whose only change is reporting ANALYTICS as its screen type.
 */
package unnamed

/** The music analytics tab. */
class AnalyticsViewModel(
    dependencies: ArtistInfoDependencies,
    authRepository: AuthRepository,
    tracker: AnalyticsContext,
) : WebViewModel(dependencies, authRepository, tracker) {
    override fun screenType() = ContentType.ANALYTICS
}
