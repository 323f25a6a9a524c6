package unnamed

object PodcastAuthDefinition : (ModuleBuilder) -> Unit {

    override fun invoke(module: ModuleBuilder) {
        val identifier = ValueWrapper("PODCAST_AUTH_INTERCEPTOR")
        val definition = AuthInterceptorFactory
        val options = module.createOptions(false)
        val beanDefinition = ServiceDefinition(
            module.rootQualifier,
            AuthInterceptor::class,
            identifier,
            definition,
            2,
            options
        )
        // Adds the AuthInterceptor definition from AuthInterceptorFactory, named
        // PODCAST_AUTH_INTERCEPTOR, under the root qualifier.
        ModuleSupport.addDefinition(module.definitions, beanDefinition)
    }
}
