package unnamed

/** The app plays nothing: the module declares nothing. */
object PlayerModule {
    val module = org.koin.dsl.module { }
}
