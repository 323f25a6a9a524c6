package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromIterable
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide

// The search of the music pickers: the items of the shown list, held in a buffer, streamed and
// kept when their name contains the typed text (ApiKeyEndpoint and BoundAction build this chain).

/** The items a search runs over. */
class ItemBuffer {
    @Volatile
    var items: List<Any> = emptyList()
}

object ItemSources {
    /** The buffer of the shown picker's list: it holds the list the picker loaded last. */
    @JvmField
    val DEFAULT = ItemBuffer()
}

/** The items a buffer holds when it is subscribed. */
class BufferStream(private val buffer: ItemBuffer) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) =
        ObservableFromIterable(buffer.items).subscribe(observer)
}

/** A stream with its identity hidden (Observable.hide()). */
class StreamWrapper(source: ObservableSource<Any>) : Observable<Any>() {
    private val source = ObservableHide(source)

    override fun subscribeActual(observer: Observer<in Any>) = source.subscribe(observer)
}

/** Matches a name against the typed text: it contains the text, whatever the case. */
class StringMatcher(private val text: String) {
    fun matches(name: String?): Boolean = name.orEmpty().contains(text.trim(), ignoreCase = true)
}

/**
 * Keeps the items whose name the matcher matches: an artist's name, a release's title. The index
 * the call passes selects nothing.
 */
class MatcherPredicate(private val matcher: StringMatcher, kind: Int) : Predicate<Any> {
    override fun test(item: Any): Boolean = matcher.matches(
        when (item) {
            is Artist -> item.name
            is ArtistRelease -> item.title
            else -> item.toString()
        }
    )
}

/** The items of a stream that the predicate keeps (Observable.filter). */
class FilteredStream(source: ObservableSource<Any>, predicate: Predicate<Any>) : Observable<Any>() {
    private val source = ObservableFilter(source, predicate)

    override fun subscribeActual(observer: Observer<in Any>) = source.subscribe(observer)
}
