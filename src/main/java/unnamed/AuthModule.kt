package unnamed

import org.koin.core.annotation.KoinReflectAPI
import org.koin.core.qualifier.named
import org.koin.dsl.single

/**
 * Logging in: the repository of the music and podcast accounts, on the unauthenticated music
 * client and the podcast client, and the interceptors that add each account's token to its
 * client's requests.
 */
object AuthModule {
    @OptIn(KoinReflectAPI::class)
    val module = org.koin.dsl.module {
        single {
            AuthRepository(
                get<RestClient>(named("MUSIC_UNAUTHENTICATED_RETROFIT")).create(AuthService::class.java),
                get<RestClient>(named("PODCAST_AUTHENTICATED_RETROFIT")).create(AuthService::class.java),
                get()
            )
        }
        single<AuthInterceptor>(named("MUSIC_AUTH_INTERCEPTOR"))
        single<AuthInterceptor>(named("PODCAST_AUTH_INTERCEPTOR"))
    }
}
