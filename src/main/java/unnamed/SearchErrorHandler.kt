package unnamed

import android.util.Log

/** Shows that the artists couldn't be loaded. */
class SearchErrorHandler(private val viewModel: ArtistSearchViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e("ArtistPickerViewModel", "error on loading the artists", error)
        viewModel.viewStates.update(ArtistSearchState.Failed)
    }
}
