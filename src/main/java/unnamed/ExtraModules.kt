package unnamed

import org.koin.core.module.Module

/** The share sheet: its handler of the chosen option (ServiceFactory) and what that one uses. */
object ExtraModules {
    val modules: List<Module> = listOf(
        org.koin.dsl.module {
            factory { parameters -> ServiceFactory(this, parameters) as ShareMenuHandler }
            single { AlternateShareTarget(get<StoryStickerFactory>()) }
            single { ShareRepository() }
            single { ShareTracker() }
            single { ShareResources() }
            single { ShareFormatter() }
            single { ShareStrings() }
        }
    )
}
