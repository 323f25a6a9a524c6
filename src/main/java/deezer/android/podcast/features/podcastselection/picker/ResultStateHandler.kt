package deezer.android.podcast.features.podcastselection.picker

import unnamed.g51

/**
 * Back-press outcome. Other g51 subtypes emit nothing.
 */
class ResultStateHandler(private val viewModel: PickerViewModel) : (g51) -> Unit {
    override fun invoke(searchResult: g51) {
        when (searchResult) {
            is g51.b -> viewModel.stateSubject.onNext(PickerState.Cancelled)
            else -> if (searchResult is g51.a) {
                viewModel.stateSubject.onNext(PickerState.BackPressed)
            }
        }
    }
}
