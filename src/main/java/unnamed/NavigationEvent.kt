package unnamed

/** Where the splash screen goes once it has read the stored session (SplashNavigationObserver). */
enum class NavigationEvent {
    /** A podcast account is stored: the podcast content. */
    Podcast,

    /** A music account is stored: the music content. */
    Music,

    /** No account is stored: the profile selection. */
    ProfileSelection
}

/** The splash view model's item: the navigation event it emits. */
typealias ItemModel = NavigationEvent
