package deezer.android.podcast.features.podcastselection.welcome

import unnamed.DeepLinks2
import unnamed.DependencyContainer
import unnamed.Helpers

/*
 * WelcomeFragment resolves DeepLinks2 lazily from the dependency container
 */
fun WelcomeFragment.settings(): Lazy<DeepLinks2> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    (Helpers.koinApplication(this).koin as DependencyContainer).rootScope().get(null, DeepLinks2::class, null)
}
