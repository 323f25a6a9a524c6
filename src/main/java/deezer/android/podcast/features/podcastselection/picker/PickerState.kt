/*
 * One-shot events sent through the view model's PublishSubject; PickerStateObserver turns each
 * into finishing, navigation, a dialog or header binding.
 */
package deezer.android.podcast.features.podcastselection.picker

import unnamed.MediaHeaderModel

sealed class PickerState {
    object Finished : PickerState()
    object Cancelled : PickerState()
    object BackPressed : PickerState()
    object WelcomeRequested : PickerState()
    object ClaimRequested : PickerState()
    class ItemsLoaded(val item: MediaHeaderModel) : PickerState()
}
