package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import deezer.android.music.features.musicselection.artistpicker.ArtistsPickerFragment
import deezer.android.music.features.musicselection.artistreleasespicker.ArtistReleasesPickerFragment

/**
 * The IME search action of a music picker's search field: searches at once instead of after the
 * typing delay. Kind 0 is the artist picker, 1 the release picker.
 */
class EditorActionListener(private val kind: Int, private val fragment: Fragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false
        }
        when (kind) {
            0 -> (fragment as ArtistsPickerFragment).run {
                handler.removeCallbacks(searchRunnable)
                searchRunnable.run()
            }
            else -> (fragment as ArtistReleasesPickerFragment).run {
                handler.removeCallbacks(searchRunnable)
                searchRunnable.run()
            }
        }
        return true
    }
}
