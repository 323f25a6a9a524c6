package unnamed

import deezer.android.music.features.musicselection.artistreleasespicker.ArtistReleasesPickerFragment

/** Searches the release picker's list once the typing pauses for the fragment's search delay. */
class ReleasesSearchTextWatcher(fragment: ArtistReleasesPickerFragment) :
    DebouncedSearchTextWatcher(fragment.handler, fragment.searchRunnable, fragment.searchDelayMillis)
