package unnamed

import com.garlemex.analytics.R
import com.google.android.material.snackbar.Snackbar
import deezer.android.music.features.musicselection.artistpicker.ArtistsPickerFragment

/**
 * Ends the artist picker once the pick is stored, with result 1 (an artist picked) for the music
 * home; shows a pick that couldn't be stored.
 */
class ArtistsEventHandler(private val fragment: ArtistsPickerFragment) : (ArtistSearchEvent) -> Unit {
    override fun invoke(event: ArtistSearchEvent) {
        when (event) {
            is ArtistSearchEvent.Selected -> fragment.activity?.run {
                setResult(RESULT_ARTIST_SELECTED)
                finish()
            }
            is ArtistSearchEvent.SelectionFailed -> fragment.view?.let {
                Snackbar.make(it, R.string.music_picker_selection_error, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        /** The result the music home reloads its content on. */
        const val RESULT_ARTIST_SELECTED = 1
    }
}
