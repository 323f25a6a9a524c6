/*
 * Groups the screens' Koin definitions into four modules, which modules exposes as one list for a
 * Koin start to load. The viewModel entries are created through Koin's view model support and kept
 * per view model owner. The single entries give one shared instance per container, and the factory
 * entry gives a new one on each request. Every get() is resolved by type from the modules loaded
 * alongside these, and androidContext() needs the Android context to have been registered when
 * Koin started.
 */
package unnamed

import deezer.android.podcast.features.content.web.AnalyticsViewModel as PodcastAnalyticsViewModel
import deezer.android.podcast.features.content.web.AudienceViewModel as PodcastAudienceViewModel
import deezer.android.podcast.features.podcastselection.picker.PickerViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.annotation.KoinReflectAPI
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.factory
import org.koin.dsl.single
import retrofit2.Retrofit

/** The view models of the screens, with the helpers only they use. */
object FeatureModules {

    /** Splash, login, signup and password reset. */
    @OptIn(KoinReflectAPI::class)
    private val startup = org.koin.dsl.module {
        viewModel { ListViewModel(get(), get()) }
        viewModel { MusicLoginViewModel(androidContext(), get(), get(), get(), get(), get(), get()) }
        viewModel { PodcastLoginViewModel(get()) }
        viewModel { SignupViewModel(get(), androidContext()) }
        viewModel { AppViewModel(get(), get(), androidContext()) }
        single { ItemMapper() }
        single { SettingsStore() }
        // The name must match the qualifier the authenticated Retrofit is registered under, or
        // resolving AppRepository fails when it is first created; Retrofit.create then builds the
        // AuthService implementation that the repository receives.
        single { AppRepository(get<Retrofit>(named("PODCAST_AUTHENTICATED_RETROFIT")).create(AuthService::class.java)) }
    }

    /** The music home and its web tabs. */
    private val music = org.koin.dsl.module {
        // ArtistInfoSource is built inline rather than registered, so each MusicContentViewModel
        // gets its own instance wrapping the resolved dependency.
        viewModel { MusicContentViewModel(ArtistInfoSource(get()), get()) }
        viewModel { AnalyticsViewModel(get(), get(), get()) }
        viewModel { AudienceViewModel(get(), get(), get()) }
        single { ArtistUriMatcher(androidContext()) }
    }

    /** The podcast home, its web tabs, the podcast picker and the claim screen. */
    private val podcast = org.koin.dsl.module {
        viewModel { PodcastContentViewModel(get(), get()) }
        viewModel { PodcastAnalyticsViewModel(get(), get(), get(), get(), get(), get(), androidContext(), get()) }
        viewModel { PodcastAudienceViewModel(get(), get(), get(), get(), get(), get(), androidContext(), get()) }
        // The base URL source and its settings are built inline, once, because the enclosing
        // definition is single.
        single { WebConfig(WebBaseUrlSource(AnalyticsApiSettings(get()))) }
        single { UserRepository(get(), get()) }
        viewModel { PickerViewModel(get(), get(), androidContext(), get(), get()) }
        // Takes a definition object instead of a lambda, so PodcastClaimDefinition decides which
        // arguments the claim view model receives.
        viewModel(definition = PodcastClaimDefinition)
        single { ClaimDependencies(get()) }
        // factory, not single: each request builds a new router with the application context.
        factory { PodcastPickerRouter(androidContext()) }
    }

    /** Settings and the debug menu. */
    private val settings = org.koin.dsl.module {
        viewModel { SettingsScreen(get(), androidContext(), get()) }
        viewModel { DebugMenuViewModel(get(), get(), androidContext()) }
    }

    /**
     * Every get() in these four modules has to be satisfied by some module loaded together with
     * this list.
     */
    val modules: List<Module> = listOf(startup, music, podcast, settings)
}
