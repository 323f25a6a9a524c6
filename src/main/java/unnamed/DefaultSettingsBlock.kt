/*
 * Koin definition that returns the DefaultSettings object, ignoring scope and parameters.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder

object DefaultSettingsBlock : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(v: Scope, av: ParametersHolder): Any? {
        return DefaultSettings
    }
}
