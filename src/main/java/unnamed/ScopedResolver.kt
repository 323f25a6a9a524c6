package unnamed

class ScopedResolver<T>(resolvedContext: ResolutionContext, beanDefinition: BeanDefinition<T>): InstanceFactory<T>(resolvedContext, beanDefinition) {
    /**
     * Every call delegates to create, so nothing is cached at this level.
     */
    override fun resolve(resolutionContext: ResolutionContext): T {
        return create(resolutionContext)
    }
}
