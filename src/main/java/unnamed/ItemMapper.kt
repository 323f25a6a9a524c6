package unnamed

/** Maps the stored session to the splash screen's navigation event. */
class ItemMapper {

    /**
     * A stored music token opens the music content; otherwise a stored podcast account opens the
     * podcast content; with neither, the profile selection. Reads the stored values, so it runs
     * off the main thread.
     */
    fun map(musicToken: String, repository: AuthRepository): NavigationEvent = when {
        musicToken.isNotEmpty() -> NavigationEvent.Music
        repository.createAuthStateFlow(AuthenticationType.PODCAST).blockingGet() -> NavigationEvent.Podcast
        else -> NavigationEvent.ProfileSelection
    }
}
