package deezer.android.podcast.features.podcastselection.picker

import unnamed.PickerSelection

/**
 * Back-press outcome. Other PickerSelection subtypes emit nothing.
 */
class ResultStateHandler(private val viewModel: PickerViewModel) : (PickerSelection) -> Unit {
    override fun invoke(searchResult: PickerSelection) {
        when (searchResult) {
            is PickerSelection.Selected -> viewModel.stateSubject.onNext(PickerState.Cancelled)
            else -> if (searchResult is PickerSelection.None) {
                viewModel.stateSubject.onNext(PickerState.BackPressed)
            }
        }
    }
}
