/*
 * Drives ElementAtSource, SingleElementSource and MappedSource with RxJava 3 sources and checks
 * what reaches a subscriber. The first two are observed with test(). MappedSource is subscribed
 * directly through subscribeActual with a Recorder that turns each callback into a string. All
 * three MappedSource runs share one recorder, so their events add up to a single ordered list.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import org.junit.Assert.assertEquals
import org.junit.Test

/** The copies of RxJava operators. */
class RxCopiesTest {

    /** Records what reaches a MaybeSubscriber. */
    private class Recorder : MaybeSubscriber<Any> {
        val events = mutableListOf<String>()
        override fun onSubscribe(d: Disposable) {}
        override fun onValue(t: Any) { events += "value $t" }
        override fun onError(e: Throwable) { events += "error ${e.message}" }
        override fun onComplete() { events += "complete" }
    }

    @Test
    fun elementAtSourceEmitsTheIndexedItemTheDefaultOrAnError() {
        // Index 1 of 1, 2, 3 is the second item, 2.
        ElementAtSource<Int>(Observable.just(1, 2, 3), 1, null).test().assertResult(2)
        // Index 5 is past the single item, so the default 9 is emitted.
        ElementAtSource<Int>(Observable.just(1), 5, 9).test().assertResult(9)
        // With no default, running out of items fails with NoSuchElementException.
        ElementAtSource<Int>(Observable.just(1), 5, null).test().assertFailure(NoSuchElementException::class.java)
    }

    @Test
    fun singleElementSourceSucceedsCompletesOrRejectsASecondItem() {
        val disposed = mutableListOf<Boolean>()
        SingleElementSource(Observable.just(7)).test().assertResult(7)
        // An empty source completes with no value rather than failing.
        SingleElementSource(Observable.empty<Int>()).test().assertResult()
        // The second item fails the sequence and disposes the upstream, which doOnDispose records.
        SingleElementSource(Observable.just(1, 2).doOnDispose { disposed += true }).test()
            .assertFailure(IllegalArgumentException::class.java)
            .assertError { it.message == "Sequence contains more than one element!" }
        // The upstream is disposed exactly once.
        assertEquals(listOf(true), disposed)
    }

    @Test
    fun mappedSourceRelaysTheMappedMaybeOrTheMapperFailure() {
        val two = Single.just(2)
        val recorder = Recorder()
        val innerDisposed = mutableListOf<Boolean>()
        // The mapper repeats "x" count times, so 2 gives "xx".
        MappedSource<Int, String>(two, ResultMapper<Int, MaybeProvider<String>> { count ->
            MaybeProvider { observer ->
                observer.onSubscribe(Disposable.fromAction { innerDisposed += true })
                observer.onValue("x".repeat(count))
            }
        }).subscribeActual(recorder)
        // A mapper that returns null gives an error rather than a crash.
        MappedSource<Int, String>(two, ResultMapper<Int, MaybeProvider<String>?> { null }).subscribeActual(recorder)
        // An exception thrown by the mapper reaches onError with its own message.
        MappedSource<Int, String>(two, ResultMapper<Int, MaybeProvider<String>> { throw IllegalStateException("no mapping") })
            .subscribeActual(recorder)
        assertEquals(listOf("value xx", "error The mapper returned a null Publisher", "error no mapping"), recorder.events)
        // Delivering a value does not dispose the inner source's disposable.
        assertEquals(emptyList<Boolean>(), innerDisposed)
    }
}
