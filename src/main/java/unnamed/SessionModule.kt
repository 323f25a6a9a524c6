package unnamed

import org.koin.core.annotation.KoinReflectAPI
import org.koin.dsl.single

/** The session: the store of the API host and tokens the clients read. */
object SessionModule {
    @OptIn(KoinReflectAPI::class)
    val module = org.koin.dsl.module {
        single<TokenStore>()
    }
}
