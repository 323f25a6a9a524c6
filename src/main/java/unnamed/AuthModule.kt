package unnamed
import org.koin.core.qualifier.named
import retrofit2.Retrofit

/**
 * Logging in: the repository of the music and podcast accounts, on the unauthenticated music
 * client and the podcast client, and the interceptors that add each account's token to its
 * client's requests.
 */
object AuthModule {
    val module = org.koin.dsl.module {
        single {
            AuthRepository(
                get<Retrofit>(named("MUSIC_UNAUTHENTICATED_RETROFIT")).create(AuthService::class.java),
                get<Retrofit>(named("PODCAST_AUTHENTICATED_RETROFIT")).create(AuthService::class.java),
                get()
            )
        }
        single(named("MUSIC_AUTH_INTERCEPTOR")) { AuthInterceptor(get(), AuthenticationType.MUSIC) }
        single(named("PODCAST_AUTH_INTERCEPTOR")) { AuthInterceptor(get(), AuthenticationType.PODCAST) }
    }
}
