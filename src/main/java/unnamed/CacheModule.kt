package unnamed

/** No cache is resolved by the app: the module declares nothing. */
object CacheModule {
    val module = org.koin.dsl.module { }
}
