package unnamed

import deezer.android.music.features.musicselection.artistreleasespicker.ArtistReleasesPickerFragment

/** Ends the release picker with result 2 (a release picked). */
class ReleasesEventHandler(fragment: ArtistReleasesPickerFragment) : PickerEventHandler(fragment, RESULT_RELEASE_SELECTED) {
    companion object {
        /** The result the music home reloads its content on. */
        const val RESULT_RELEASE_SELECTED = 2
    }
}
