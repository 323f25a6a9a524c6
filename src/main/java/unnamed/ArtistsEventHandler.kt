package unnamed

import androidx.fragment.app.Fragment
import com.garlemex.analytics.R
import com.google.android.material.snackbar.Snackbar
import deezer.android.music.features.musicselection.artistpicker.ArtistsPickerFragment

/**
 * Ends a music picker once the pick is stored, with its [result] for the music home; shows a pick
 * that couldn't be stored.
 */
open class PickerEventHandler(private val fragment: Fragment, private val result: Int) : (ArtistSearchEvent) -> Unit {
    override fun invoke(event: ArtistSearchEvent) {
        when (event) {
            is ArtistSearchEvent.Selected -> fragment.activity?.run {
                setResult(result)
                finish()
            }
            is ArtistSearchEvent.SelectionFailed -> fragment.view?.let {
                Snackbar.make(it, R.string.music_picker_selection_error, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}

/** Ends the artist picker with result 1 (an artist picked). */
class ArtistsEventHandler(fragment: ArtistsPickerFragment) : PickerEventHandler(fragment, RESULT_ARTIST_SELECTED) {
    companion object {
        /** The result the music home reloads its content on. */
        const val RESULT_ARTIST_SELECTED = 1
    }
}
