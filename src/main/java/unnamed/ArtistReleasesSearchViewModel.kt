package unnamed

import android.util.Log
import android.view.View
import androidx.navigation.Navigation
import com.garlemex.analytics.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The release picker: the selected artist as its header ([releaseState]; a tap on it goes to the
 * artist picker), the artist's releases from the backend ([uiState]), and the pick, stored as the
 * selected release.
 */
class ArtistReleasesSearchViewModel(
    private val dataSource: ArtistInfoDependencies,
    val analytics: AnalyticsContext,
) : BaseViewModel() {

    private val disposables = DisposableBag(0)

    val events: EventStream<ArtistSearchEvent> = EventStream()

    val uiState: StateStream<ArtistReleasesState> = StateStream()

    val releaseState: StateStream<MediaHeaderModel> = StateStream()

    /** Created on first access, not at construction. */
    val boundAction by lazy { BoundAction(7, this) }

    /** Shows the selected artist, then loads its releases. */
    fun start() {
        uiState.update(ArtistReleasesState.Loading)
        disposables.add(
            Single.fromCallable { dataSource.selectedArtist()!! }
                .flatMap { artist ->
                    dataSource.repository.getArtistReleases(artist.id.toString()).map { artist to it }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (artist, releases) ->
                    releaseState.update(header(artist))
                    ItemSources.DEFAULT.items = releases
                    uiState.update(ArtistReleasesState.Success(releases, releases))
                }, { error ->
                    Log.e("ArtistReleasesViewModel", "error on loading the releases", error)
                    uiState.update(ArtistReleasesState.Failed)
                })
        )
    }

    /** Stores the picked release as the selected one, then tells the screen. */
    fun onReleaseSelected(release: ArtistRelease) {
        disposables.add(
            Completable.fromAction { dataSource.storeRelease(release) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { events.onNext(ArtistSearchEvent.Selected) },
                    { events.onNext(ArtistSearchEvent.SelectionFailed) }
                )
        )
    }

    private fun header(artist: Artist) =
        MediaHeaderModel(artist.name.orEmpty(), ImageData(artist.picture.orEmpty(), 2), true).apply {
            clickListener = View.OnClickListener {
                Navigation.findNavController(it).navigate(R.id.artistsPickerFragment)
            }
        }

    override fun onCleared() {
        disposables.clear()
    }
}
