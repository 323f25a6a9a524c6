package unnamed

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.reactivestreams.Publisher

/**
 * The music home: the content it shows ([stateSubject], the latest kept for a new subscriber) and
 * where it asks to go ([eventPublisher]). The default content is the stored selection; a deep link
 * loads its own through [repository] and stores it (ContentLoadedHandler).
 */
class MusicContentViewModel(
    val repository: ArtistInfoSource,
    private val authRepository: AuthRepository,
) : BaseViewModel() {

    val stateSubject: BehaviorSubject<ArtistInfo> = BehaviorSubject.create()

    private val navigation = PublishSubject.create<MusicContentNavigation>()

    val eventPublisher: Publisher<MusicContentNavigation> = navigation.toFlowable(BackpressureStrategy.BUFFER)

    val disposables = DisposableBag(0)

    /**
     * Shows the stored selection, read off the main thread; with no artist stored, asks for the
     * music selection. The result arrives on the main thread, after the screen's observers are in
     * place.
     */
    fun loadDefaultContent() {
        disposables.add(
            Maybe.fromCallable { storedContent() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { showContent(it) },
                    { ArtistInfoErrorLogger(it) },
                    { navigation.onNext(MusicContentNavigation.GO_TO_MUSIC_SELECTION) }
                )
        )
    }

    /** Shows the content, and has the web tabs load it again for the account's token. */
    fun showContent(content: ArtistInfo) {
        stateSubject.onNext(content)
        AccountEvents.subject.onNext(content.token)
    }

    /** The stored artist with its release and the stored token; null when no artist is stored. */
    private fun storedContent(): ArtistInfo? {
        val dependencies = repository.dependencies
        val artist = dependencies.selectedArtist() ?: return null
        val selection = ArtistReleaseMapper(artist.id.toString()).invoke(dependencies.selectedRelease()) as ArtistReleaseModel
        return ArtistInfo(ParameterizedCallable(1, authRepository).call() as String, artist, selection.release)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
