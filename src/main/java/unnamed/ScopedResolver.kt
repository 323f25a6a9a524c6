/*
 * An instance factory that passes every resolve call straight to create with the given context.
 */
package unnamed

import org.koin.core.instance.InstanceContext

class ScopedResolver<T>(resolvedContext: InstanceContext, beanDefinition: BeanDefinition<T>): InstanceFactory<T>(resolvedContext, beanDefinition) {
    override fun resolve(resolutionContext: InstanceContext): T {
        return create(resolutionContext)
    }
}
