package deezer.android.podcast.features.podcastselection.picker

import android.view.View
import unnamed.ImageData
import unnamed.MediaHeaderModel
import unnamed.PickerSelection
import unnamed.Podcast

/**
 * Only PickerSelection.Selected produces a state. PickerSelection.None is ignored, so the screen keeps its current content.
 */
class SearchResultHandler(private val viewModel: PickerViewModel) : (PickerSelection) -> Unit {

    override fun invoke(searchResult: PickerSelection) {
        when (searchResult) {
            is PickerSelection.Selected -> returnSearchResult(searchResult.podcast)
            is PickerSelection.None -> {
            }
        }
    }

    private fun returnSearchResult(searchResult: Podcast) = viewModel.run {
        // Every loaded item shares one clickListener, created on the first success.
        stateSubject.onNext(PickerState.ItemsLoaded(MediaHeaderModel(searchResult.name.orEmpty(), ImageData(searchResult.picture.orEmpty(), 1), true).apply {
            clickListener = viewModel.clickListener.value as View.OnClickListener
        }))
    }

}
