/*
 * Resolves SettingsConfig from the root scope of the injector reached through the given callbacks.
 * MusicContentActivity uses it as a lazy initializer, and either cast throws if the types differ.
 */
package deezer.android.music.features.content

import android.content.ComponentCallbacks
import unnamed.DslHelpers
import unnamed.ScopeSource
import unnamed.SettingsConfig

class SettingsConfigFactory(
        private val callbacks: ComponentCallbacks
) : () -> SettingsConfig {
    override fun invoke(): SettingsConfig = (DslHelpers
            .getInjector(callbacks)
            .scopes as ScopeSource)
            .rootScope()
            .get(
                    null,
                    SettingsConfig::class,
                    null) as SettingsConfig
}
