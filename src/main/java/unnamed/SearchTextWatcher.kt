package unnamed

import android.text.Editable
import android.text.TextWatcher
import deezer.android.music.features.musicselection.artistpicker.ArtistsPickerFragment

/** Searches the artist picker's list once the typing pauses for the fragment's search delay. */
class SearchTextWatcher(private val fragment: ArtistsPickerFragment) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(text: Editable?) {
        fragment.handler.removeCallbacks(fragment.searchRunnable)
        fragment.handler.postDelayed(fragment.searchRunnable, fragment.searchDebouncer.delayMillis)
    }
}
