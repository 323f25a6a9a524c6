package unnamed

import org.koin.core.module.Module

/**
 * The app's data: KnownModules (accounts, podcasts, storage, ...), the music API (AppModules) and
 * the music clients (RetrofitFactory.retrofitLazy).
 */
object DataModules {
    val modules: List<Module> = KnownModules.modules + AppModules.module + RetrofitFactory.retrofitLazy
}
