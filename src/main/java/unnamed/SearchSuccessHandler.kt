package unnamed

/** Shows the loaded artists, and keeps them as the list the search runs over. */
class SearchSuccessHandler(private val viewModel: ArtistSearchViewModel) : (ArtistsFilterData) -> Unit {
    override fun invoke(data: ArtistsFilterData) {
        ItemSources.DEFAULT.items = data.artistList
        viewModel.viewStates.update(ArtistSearchState.Success(data))
    }
}
