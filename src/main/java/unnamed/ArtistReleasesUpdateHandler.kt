/*
 * Callback that makes the picker fragment's content visible, binds the new header model and
 * refreshes the binding; it throws if the binding is null.
 */
package unnamed

import android.view.View

import deezer.android.music.features.musicselection.artistreleasespicker.ArtistReleasesPickerFragment

class ArtistReleasesUpdateHandler(val fragment: ArtistReleasesPickerFragment) : (MediaHeaderModel) -> Unit {
    override fun invoke(lm: MediaHeaderModel) {
        with (fragment) {
            binding!!.content.visibility = View.VISIBLE

            binding!!.setModel(lm)
            binding!!.refresh()
        }
    }
}
