/*
 * Koin module block that registers two Retrofit definitions in the module's scope, built by
 * MusicAuthModule and MusicUnauthModule and told apart by qualifier.
 */
package unnamed

import org.koin.core.module.Module
import retrofit2.Retrofit

object RetrofitModule : Function1<Module, Unit> {
    override fun invoke(yn: Module) {
        // Registers two Retrofit definitions, told apart only by these qualifier names:
        // authenticated and unauthenticated.
        val primary = ValueWrapper("MUSIC_AUTHENTICATED_RETROFIT")
        val instanceFactory = MusicAuthModule
        // Each definition gets its own options object, made the same way.
        val options = yn.makeOptions(false)
        val scopeQualifier = yn.scopeQualifier
        val singleInstanceFactory =
            BeanDefinition(scopeQualifier, Retrofit::class, primary, instanceFactory, 1, options)
        // Both definitions go into the same definitions collection of this module.
        val definitions = yn.definitions
        Common.addDefinition(definitions, singleInstanceFactory)
        val primary1 = ValueWrapper("MUSIC_UNAUTHENTICATED_RETROFIT")
        val instanceFactory1 = MusicUnauthModule
        val options1 = yn.makeOptions(false)
        Common.addDefinition(
            definitions,
            BeanDefinition(scopeQualifier, Retrofit::class, primary1, instanceFactory1, 1, options1)
        )
    }

}
