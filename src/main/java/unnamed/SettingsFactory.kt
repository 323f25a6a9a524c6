/*
 * Builds SettingsDependencies from three values taken from the scope; the parameters are never
 * read.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder

object SettingsFactory : (Scope, ParametersHolder) -> SettingsDependencies {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsDependencies =
        SettingsDependencies(scope.get(), scope.get(), scope.get())
}
