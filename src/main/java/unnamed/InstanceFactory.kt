package unnamed

import org.koin.core.instance.InstanceContext
import org.koin.core.scope.Scope

/**
 * Koin's InstanceFactory in the shape its subclasses are written in: built with a resolution
 * context, answering resolve(context), and creating nothing ahead nor keeping what it creates.
 */
abstract class InstanceFactory<T>(
    resolvedContext: InstanceContext,
    beanDefinition: BeanDefinition<T>
) : org.koin.core.instance.InstanceFactory<T>(beanDefinition.beanDefinition) {

    abstract fun resolve(resolutionContext: InstanceContext): T

    override fun get(context: InstanceContext): T = resolve(context)

    override fun isCreated(context: InstanceContext?): Boolean = false

    override fun drop(scope: Scope?) {
    }

    override fun dropAll() {
    }
}
