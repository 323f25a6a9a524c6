package unnamed

/** The app's analytics are declared by AnalyticsModule: this module declares nothing. */
object TelemetryModule {
    val module = org.koin.dsl.module { }
}
