/*
 * Turns a loaded podcast into an ItemsLoaded header state on the view model's subject, which
 * PickerStateObserver binds into the fragment.
 */
package deezer.android.podcast.features.podcastselection.picker

import android.view.View
import unnamed.ImageData
import unnamed.MediaHeaderModel
import unnamed.Podcast
import unnamed.PodcastResult

/**
 * Only PodcastResult.Loaded produces a state. PodcastResult.Empty is ignored, so the screen keeps its current content.
 */
class SearchResultHandler(private val viewModel: PickerViewModel) : (PodcastResult) -> Unit {

    override fun invoke(searchResult: PodcastResult) {
        when (searchResult) {
            is PodcastResult.Loaded -> returnSearchResult(searchResult.podcast)
            is PodcastResult.Empty -> {
            }
        }
    }

    private fun returnSearchResult(searchResult: Podcast) = viewModel.run {
        // A null name or picture becomes an empty string. The header gets the view model's single
        // lazy click listener, and the cast throws if that listener is not a View.OnClickListener.
        stateSubject.onNext(PickerState.ItemsLoaded(MediaHeaderModel(searchResult.name.orEmpty(), ImageData(searchResult.picture.orEmpty(), 1), true).apply {
            clickListener = viewModel.clickListener.value as View.OnClickListener
        }))
    }

}
