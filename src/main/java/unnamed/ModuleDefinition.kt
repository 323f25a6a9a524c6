/*
 * Registers two root-scope bean definitions into a Koin module: ArtistApi made by
 * ArtistApiFactory, and ArtistInfoDependencies made by ArtistInfoDependenciesFactory.
 */
package unnamed

import org.koin.core.module.Module

object ModuleDefinition : (Module) -> Unit {

    override fun invoke(moduleBuilder: Module) {
        val apiOptions = moduleBuilder.makeOptions(false)
        val rootScope = moduleBuilder.rootScope
        val apiDefinition = BeanDefinition(rootScope, ArtistApi::class, null, ArtistApiFactory, 1, apiOptions)
        val definitions = moduleBuilder.definitions
        addDefinition(definitions, apiDefinition)

        // The second definition gets its own options object instead of reusing apiOptions, and it
        // goes into the same definitions collection.
        val dependenciesOptions = moduleBuilder.makeOptions(false)
        addDefinition(
            definitions,
            BeanDefinition(rootScope, ArtistInfoDependencies::class, null, ArtistInfoDependenciesFactory, 1, dependenciesOptions)
        )
    }
}
