/*
 * Adds two definitions to a Koin module's definitions, both in the root scope with no qualifier:
 * first PodcastService, made by PodcastServiceFactory, then SettingsDependencies, made by
 * SettingsFactory. Each one gets the same kind argument and module.options(false).
 */
package unnamed

import org.koin.core.module.Module

object ModuleRegistryInit : ArityLambda(1), Function1<Module, Unit> {
    override fun invoke(module: Module): Unit {
        val podcastServiceFactory = PodcastServiceFactory
        val podcastServiceDefinition = BeanDefinition<PodcastService>(module.rootScopeQualifier, PodcastService::class, null, podcastServiceFactory, 1, module.options(false))
        val definitions = module.definitions
        addDefinition(definitions, podcastServiceDefinition)
        val settingsFactory = SettingsFactory
        val settingsDefinition = BeanDefinition<SettingsDependencies>(module.rootScopeQualifier, SettingsDependencies::class, null, settingsFactory, 1, module.options(false))
        addDefinition(definitions, settingsDefinition)
    }
}
