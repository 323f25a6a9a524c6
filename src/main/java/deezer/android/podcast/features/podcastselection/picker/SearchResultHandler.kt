package deezer.android.podcast.features.podcastselection.picker

import android.view.View
import unnamed.g51
import unnamed.lm0
import unnamed.mc0
import unnamed.rv0

/**
 * Only g51.b produces a state. g51.a is ignored, so the screen keeps its current content.
 */
class SearchResultHandler(private val viewModel: PickerViewModel) : (g51) -> Unit {

    override fun invoke(searchResult: g51) {
        when (searchResult) {
            is g51.b -> returnSearchResult(searchResult.a)
            is g51.a -> {
            }
        }
    }

    private fun returnSearchResult(searchResult: rv0) = viewModel.run {
        // Every loaded item shares one clickListener, created on the first success.
        stateSubject.onNext(PickerState.ItemsLoaded(lm0(searchResult.c(), mc0(searchResult.d(), 1, 1), true).apply {
            d = viewModel.clickListener.value as View.OnClickListener
        }))
    }

}
