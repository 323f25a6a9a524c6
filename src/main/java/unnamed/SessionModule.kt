package unnamed

/** The session: the store of the API host and tokens the clients read. */
object SessionModule {
    val module = org.koin.dsl.module {
        single { TokenStore(AnalyticsApiSettings(get())) }
    }
}
