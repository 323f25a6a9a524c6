/*
 * Gathers six Koin modules into a fixed list, with the session module first and the telemetry
 * module last.
 */
package unnamed

import org.koin.core.module.Module

object ModuleList {

    val modules: List<Module> = listOf(
        SessionModule.module,
        ConfigModule.module,
        CacheModule.module,
        AnalyticsModule.module,
        LoggingModule.module,
        TelemetryModule.module
    )

}
