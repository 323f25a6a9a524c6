/*
 * Runs as the body of a Koin module. It wraps the qualifier name in a ValueWrapper and adds one
 * Retrofit ServiceDefinition to the module's definition list. PodcastModule passes it to
 * ModuleSupport.define.
 */
package unnamed

import org.koin.core.module.Module
import retrofit2.Retrofit

object PodcastAuthDefinition : (Module) -> Unit {

    override fun invoke(module: Module) {
        val identifier = ValueWrapper("PODCAST_AUTHENTICATED_RETROFIT")
        val definition = AuthInterceptorFactory
        val options = module.createOptions(false)
        val beanDefinition = ServiceDefinition(
            module.rootQualifier,
            Retrofit::class,
            identifier,
            definition,
            2,
            options
        )
        // Adds the podcast client definition from AuthInterceptorFactory, named
        // PODCAST_AUTHENTICATED_RETROFIT, under the root qualifier.
        ModuleSupport.addDefinition(module.definitions, beanDefinition)
    }
}
