package unnamed

import org.koin.core.annotation.KoinReflectAPI
import org.koin.core.module.Module
import org.koin.dsl.single

/** The app's core: ModuleList (session, links, analytics, ...) and the schedulers the screens use. */
object CoreModules {
    @OptIn(KoinReflectAPI::class)
    val modules: List<Module> = ModuleList.modules + org.koin.dsl.module {
        single<SchedulerProvider>()
    }
}
