package deezer.android.podcast.features.podcastselection.welcome

import unnamed.DeepLinkUrls
import unnamed.DependencyContainer
import unnamed.Helpers

/*
 * WelcomeFragment resolves DeepLinkUrls lazily from the dependency container
 */
fun WelcomeFragment.settings(): Lazy<DeepLinkUrls> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    (Helpers.koinApplication(this).koin as DependencyContainer).rootScope().get(null, DeepLinkUrls::class, null)
}
