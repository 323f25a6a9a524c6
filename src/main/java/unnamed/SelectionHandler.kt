package unnamed

import com.garlemex.analytics.R
import com.google.android.material.snackbar.Snackbar
import deezer.android.music.features.musicselection.artistreleasespicker.ArtistReleasesPickerFragment

/**
 * Shows the release picker's state: the releases the search keeps in the list, an empty list while
 * they load, and a failed load with a Retry.
 */
class SelectionHandler(private val fragment: ArtistReleasesPickerFragment) : (ArtistReleasesState) -> Unit {
    override fun invoke(state: ArtistReleasesState) {
        when (state) {
            is ArtistReleasesState.Loading -> fragment.adapter.itemStream.onNext(LegoData(emptyList()))
            is ArtistReleasesState.Success -> {
                val cells = state.filteredReleases.map { ArtistReleaseCellModel(it, fragment.viewModel) }
                fragment.adapter.itemStream.onNext(LegoData(listOf(Section(cells, SpanConfig(1)))))
            }
            is ArtistReleasesState.Failed -> fragment.view?.let {
                Snackbar.make(it, R.string.music_picker_load_error, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.music_content_retry) { fragment.viewModel.start() }
                    .show()
            }
        }
    }
}
