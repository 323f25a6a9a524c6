package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel

/** The music pickers: the artist search (ComponentFactory), the release search, their navigator. */
object SearchModule {
    val module = org.koin.dsl.module {
        viewModel { parameters -> ComponentFactory(this, parameters) as ArtistSearchViewModel }
        viewModel { ArtistReleasesSearchViewModel(get(), get()) }
        single { ArtistNavigator(androidContext()) }
    }
}
