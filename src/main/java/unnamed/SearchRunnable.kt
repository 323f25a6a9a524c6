package unnamed

import androidx.fragment.app.Fragment
import deezer.android.music.features.musicselection.artistpicker.ArtistsPickerFragment
import deezer.android.music.features.musicselection.artistreleasespicker.ArtistReleasesPickerFragment

/**
 * Runs a music picker's search: the items of its list whose name contains the typed text, through
 * its view model's search (BoundAction), become the shown list. Kind 4 is the artist picker, 5 the
 * release picker.
 */
class SearchRunnable(private val kind: Int, private val fragment: Fragment) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (fragment as ArtistsPickerFragment).run {
                val text = binding?.artistsEditText?.text?.toString() ?: return
                val artists = ItemSources.DEFAULT.items.filterIsInstance<Artist>()
                val found = viewModel.boundAction.apply(text).ofType(Artist::class.java).toList().blockingGet()
                viewModel.viewStates.update(ArtistSearchState.Success(ArtistsFilterData(artists, found)))
            }
            else -> (fragment as ArtistReleasesPickerFragment).run {
                val text = binding?.descriptionEditText?.text?.toString() ?: return
                val releases = ItemSources.DEFAULT.items.filterIsInstance<ArtistRelease>()
                val found = viewModel.boundAction.apply(text).ofType(ArtistRelease::class.java).toList().blockingGet()
                viewModel.uiState.update(ArtistReleasesState.Success(releases, found))
            }
        }
    }
}
