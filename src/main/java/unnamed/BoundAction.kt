package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The search of a music picker, bound to its view model: the items of the picker's list (held by
 * [ItemSources.DEFAULT]) whose name contains the text. It is ApiKeyEndpoint's apply(String) role.
 * The index the call passes selects nothing.
 */
class BoundAction(kind: Int, private val target: Any) : Function<String, Observable<Any>> {
    override fun apply(text: String): Observable<Any> =
        FilteredStream(StreamWrapper(BufferStream(ItemSources.DEFAULT)), MatcherPredicate(StringMatcher(text), 15))
}
