package deezer.android.podcast.features.startup.login

import unnamed.DeepLinkUrls
import unnamed.DependencyContainer
import unnamed.Helpers

/*
 * PodcastLoginFragment resolves DeepLinkUrls lazily from the dependency container
 */
fun PodcastLoginFragment.settings(): Lazy<DeepLinkUrls> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    (Helpers.koinApplication(this).koin as DependencyContainer).rootScope().get(null, DeepLinkUrls::class, null)
}
