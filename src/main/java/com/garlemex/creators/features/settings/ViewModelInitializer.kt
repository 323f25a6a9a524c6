package com.garlemex.creators.features.settings

import unnamed.BaseActivity
import unnamed.DslHelpers
import unnamed.SettingsScreen

class ViewModelInitializer(
    private val activity: BaseActivity,
    private val provider: () -> Any
) : () -> SettingsScreen {

    /**
     * Resolves SettingsScreen from the activity's scope, using the store from provider.
     */
    override fun invoke(): SettingsScreen =
        DslHelpers.resolve(DslHelpers.scopeOf(activity), null, provider, SettingsScreen::class, null)
}
