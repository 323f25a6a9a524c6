package deezer.android.podcast.features.podcastselection.picker

import unnamed.lm0

/**
 * One-shot screen events. ItemsLoaded is the only one carrying data.
 */
sealed class PickerState {
    object Finished : PickerState()
    object Cancelled : PickerState()
    object BackPressed : PickerState()
    object WelcomeRequested : PickerState()
    object ClaimRequested : PickerState()
    class ItemsLoaded(val item: lm0) : PickerState()
}
