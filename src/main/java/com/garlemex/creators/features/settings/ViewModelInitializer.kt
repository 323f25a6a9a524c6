/*
 * Lazy factory for the SettingsScreen view model, resolved through DslHelpers in the activity's
 * scope, using the supplied store provider.
 */
package com.garlemex.creators.features.settings

import androidx.appcompat.app.AppCompatActivity
import unnamed.DslHelpers
import unnamed.SettingsScreen

class ViewModelInitializer(
    private val activity: AppCompatActivity,
    private val provider: () -> Any
) : () -> SettingsScreen {

    override fun invoke(): SettingsScreen =
        DslHelpers.resolve(DslHelpers.scopeOf(activity), null, provider, SettingsScreen::class, null)
}
