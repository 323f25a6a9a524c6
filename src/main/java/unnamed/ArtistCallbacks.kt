package unnamed

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer

/**
 * The artist search's callbacks: the loaded artists (with the time the search started) become the
 * picker's list, none filtered yet; a stored pick tells the screen it is done.
 */
class ArtistCallbacks(private val viewModel: ArtistSearchViewModel) :
    BiFunction<List<Artist>, Long, ArtistsFilterData>, Consumer<Boolean> {

    override fun apply(artists: List<Artist>, startTime: Long): ArtistsFilterData =
        ArtistsFilterData(artists, artists)

    override fun accept(stored: Boolean) {
        viewModel.events.onNext(ArtistSearchEvent.Selected)
    }
}
