/*
 * A two-argument lambda that ignores its scope and parameters and always returns the one
 * SharedInstance object.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder

object UnitCallback : ArityLambda(2), Function2<Scope, ParametersHolder, SharedInstance> {
    override fun invoke(
        resolver: Scope,
        instanceContext: ParametersHolder,
    ): SharedInstance {
        return SharedInstance
    }
}
