package unnamed

/** No logger is resolved by the app: the module declares nothing. */
object LoggingModule {
    val module = org.koin.dsl.module { }
}
