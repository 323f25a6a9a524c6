package unnamed

import com.garlemex.analytics.R
import com.google.android.material.snackbar.Snackbar
import deezer.android.music.features.musicselection.artistpicker.ArtistsPickerFragment
import org.koin.android.ext.android.get

/**
 * Shows the artist picker's state: the artists the search keeps in the list (a tap goes through
 * the ArtistNavigator to the view model), an empty list while they load, and a failed load with a
 * Retry.
 */
class UiStateObserver(private val fragment: ArtistsPickerFragment) : (ArtistSearchState) -> Unit {
    override fun invoke(state: ArtistSearchState) {
        when (state) {
            is ArtistSearchState.Loading -> fragment.adapter.itemStream.onNext(LegoData(emptyList()))
            is ArtistSearchState.Success -> {
                val navigator = fragment.get<ArtistNavigator>()
                val cells = state.data.filteredList.map { ArtistCellModel(it, navigator) }
                fragment.adapter.itemStream.onNext(LegoData(listOf(Section(cells, SpanConfig(1)))))
            }
            is ArtistSearchState.Failed -> fragment.view?.let {
                Snackbar.make(it, R.string.music_picker_load_error, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.music_content_retry) { fragment.viewModel.requestSearch() }
                    .show()
            }
        }
    }
}
