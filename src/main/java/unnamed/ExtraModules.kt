package unnamed

import org.koin.core.annotation.KoinReflectAPI
import org.koin.core.module.Module
import org.koin.dsl.factory
import org.koin.dsl.single

/** The share sheet: its handler of the chosen option (ServiceFactory) and what that one uses. */
object ExtraModules {
    @OptIn(KoinReflectAPI::class)
    val modules: List<Module> = listOf(
        org.koin.dsl.module {
            factory { parameters -> ServiceFactory(this, parameters) as ShareMenuHandler }
            single<AlternateShareTarget>()
            single<ShareRepository>()
            single<ShareTracker>()
            single<ShareResources>()
            single<ShareFormatter>()
        }
    )
}
