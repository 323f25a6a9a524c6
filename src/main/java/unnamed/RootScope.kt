package unnamed

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition

/** A container's root scope, looked up as get(parameters, clazz, qualifier). */
class RootScope(private val scope: org.koin.core.scope.Scope) {
    fun <T : Any> get(parameters: ParametersDefinition?, clazz: KClass<T>, qualifier: ValueHolder?): T =
        scope.get(parameters, clazz, qualifier)
}
