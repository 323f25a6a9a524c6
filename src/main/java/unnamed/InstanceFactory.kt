package unnamed

import org.koin.core.scope.Scope

/** The context an instance is resolved in: Koin's InstanceContext (koin, scope, parameters). */
typealias ResolutionContext = org.koin.core.instance.InstanceContext

/**
 * Koin's InstanceFactory in the shape its subclasses are written in: built with a resolution
 * context, answering resolve(context), and creating nothing ahead nor keeping what it creates.
 */
abstract class InstanceFactory<T>(
    resolvedContext: ResolutionContext,
    beanDefinition: BeanDefinition<T>
) : org.koin.core.instance.InstanceFactory<T>(beanDefinition.beanDefinition) {

    abstract fun resolve(resolutionContext: ResolutionContext): T

    override fun get(context: ResolutionContext): T = resolve(context)

    override fun isCreated(context: ResolutionContext?): Boolean = false

    override fun drop(scope: Scope?) {
    }

    override fun dropAll() {
    }
}
