package unnamed

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import deezer.android.music.features.musicselection.artistpicker.ArtistsPickerFragment

/** Runs a picker's [search] once the typing pauses for [delayMillis]. */
open class DebouncedSearchTextWatcher(
    private val handler: Handler,
    private val search: Runnable,
    private val delayMillis: Long,
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(text: Editable?) {
        handler.removeCallbacks(search)
        handler.postDelayed(search, delayMillis)
    }
}

/** Searches the artist picker's list once the typing pauses for the fragment's search delay. */
class SearchTextWatcher(fragment: ArtistsPickerFragment) :
    DebouncedSearchTextWatcher(fragment.handler, fragment.searchRunnable, fragment.searchDelayMillis)
