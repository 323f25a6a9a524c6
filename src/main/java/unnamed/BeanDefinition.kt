package unnamed

import kotlin.reflect.KClass
import org.koin.core.definition.Kind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * A definition in Koin 3.0's shape: the kind as an Int (1 single, 2 factory, 3 scoped) and its
 * options. beanDefinition is the Koin 3.1 definition it stands for.
 */
class BeanDefinition<T>(
    scopeQualifier: Qualifier,
    primaryType: KClass<*>,
    qualifier: ValueHolder?,
    definition: (Scope, ParametersHolder) -> T,
    kind: Int,
    val options: Options
) {
    val beanDefinition = org.koin.core.definition.BeanDefinition(
        scopeQualifier,
        primaryType,
        qualifier?.let { StringQualifier(it.value.toString()) },
        definition,
        Kind.values()[kind - 1]
    )
}

typealias ServiceDefinition<T> = BeanDefinition<T>
