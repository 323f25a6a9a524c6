/*
 * Resolves ArtistUriMatcher from the root scope of the injector reached through the given
 * callbacks. MusicContentActivity matches intent URIs with it, and either cast throws if the types
 * differ.
 */
package deezer.android.music.features.content

import android.content.ComponentCallbacks
import unnamed.ArtistUriMatcher
import unnamed.DslHelpers
import unnamed.ScopeSource

class UriMatcherFactory(
        private val callbacks: ComponentCallbacks
) : () -> ArtistUriMatcher {
    override fun invoke(): ArtistUriMatcher = (DslHelpers
            .getInjector(callbacks)
            .scopes as ScopeSource)
            .rootScope()
            .get(
                    null,
                    ArtistUriMatcher::class,
                    null) as ArtistUriMatcher
}
