/*
 * Holds the Koin module built from the analytics definition callback.
 */
package unnamed

object AnalyticsModule {
    @JvmField
    val module = DslHelpers.buildModule(AnalyticsModuleDefinition)
}
