package deezer.android.podcast.features.startup.login

import unnamed.DeepLinks2
import unnamed.DependencyContainer
import unnamed.Helpers

/*
 * PodcastLoginFragment resolves DeepLinks2 lazily from the dependency container
 */
fun PodcastLoginFragment.settings(): Lazy<DeepLinks2> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    (Helpers.koinApplication(this).koin as DependencyContainer).rootScope().get(null, DeepLinks2::class, null)
}
