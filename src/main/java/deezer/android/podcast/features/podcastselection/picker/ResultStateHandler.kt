/*
 * Turns the repository read made on back press into a screen state: a loaded podcast finishes the
 * picker as Cancelled, while an empty result raises the BackPressed confirmation.
 */
package deezer.android.podcast.features.podcastselection.picker

import unnamed.PodcastResult

/**
 * Back-press outcome. Other PodcastResult subtypes emit nothing.
 */
class ResultStateHandler(private val viewModel: PickerViewModel) : (PodcastResult) -> Unit {
    override fun invoke(searchResult: PodcastResult) {
        when (searchResult) {
            is PodcastResult.Loaded -> viewModel.stateSubject.onNext(PickerState.Cancelled)
            else -> if (searchResult is PodcastResult.Empty) {
                viewModel.stateSubject.onNext(PickerState.BackPressed)
            }
        }
    }
}
