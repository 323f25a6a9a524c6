package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.annotation.KoinReflectAPI
import org.koin.dsl.single

/** The music pickers: the artist search (ComponentFactory), the release search, their navigator. */
object SearchModule {
    @OptIn(KoinReflectAPI::class)
    val module = org.koin.dsl.module {
        viewModel { parameters -> ComponentFactory(this, parameters) as ArtistSearchViewModel }
        viewModel<ArtistReleasesSearchViewModel>()
        single<ArtistNavigator>()
    }
}
