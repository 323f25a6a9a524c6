package unnamed

import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.DisposableHandle
import org.junit.Assert.assertEquals
import org.junit.Test

/** The copies of RxJava operators. */
class RxCopiesTest {

    /** Records what reaches a MaybeStreamObserver or a MaybeSubscriber. */
    private class Recorder : MaybeStreamObserver<Any>, MaybeSubscriber<Any> {
        val events = mutableListOf<String>()
        override fun onSubscribe(d: StreamHandle) {}
        override fun onSubscribe(d: DisposableHandle) {}
        override fun onSuccess(t: Any) { events += "success $t" }
        override fun onValue(t: Any) { events += "value $t" }
        override fun onError(e: Throwable) { events += "error ${e.message}" }
        override fun onComplete() { events += "complete" }
    }

    private fun items(vararg items: Int, disposed: MutableList<Boolean> = mutableListOf()) = StreamSource<Int> { observer ->
        observer.onSubscribe { disposed += true }
        items.forEach { observer.onNext(it) }
        observer.onComplete()
    }

    @Test
    fun elementAtSourceEmitsTheIndexedItemTheDefaultOrAnError() {
        ElementAtSource<Int>(Observable.just(1, 2, 3), 1, null).test().assertResult(2)
        ElementAtSource<Int>(Observable.just(1), 5, 9).test().assertResult(9)
        ElementAtSource<Int>(Observable.just(1), 5, null).test().assertFailure(NoSuchElementException::class.java)
    }

    @Test
    fun singleElementSourceSucceedsCompletesOrRejectsASecondItem() {
        val disposed = mutableListOf<Boolean>()
        val recorder = Recorder()
        SingleElementSource(items(7)).subscribeActual(recorder)
        SingleElementSource(items()).subscribeActual(recorder)
        SingleElementSource(items(1, 2, disposed = disposed)).subscribeActual(recorder)
        assertEquals(listOf("success 7", "complete", "error Sequence contains more than one element!"), recorder.events)
        assertEquals(listOf(true), disposed)
    }

    @Test
    fun mappedSourceRelaysTheMappedMaybeOrTheMapperFailure() {
        val two = SingleCall<Int> { observer ->
            observer.onSubscribe { }
            observer.onSuccess(2)
        }
        val recorder = Recorder()
        val innerDisposed = mutableListOf<Boolean>()
        MappedSource<Int, String>(two, ResultMapper<Int, MaybeProvider<String>> { count ->
            MaybeProvider { observer ->
                observer.onSubscribe { innerDisposed += true }
                observer.onValue("x".repeat(count))
            }
        }).subscribeActual(recorder)
        MappedSource<Int, String>(two, ResultMapper<Int, MaybeProvider<String>?> { null }).subscribeActual(recorder)
        MappedSource<Int, String>(two, ResultMapper<Int, MaybeProvider<String>> { throw IllegalStateException("no mapping") })
            .subscribeActual(recorder)
        assertEquals(listOf("value xx", "error The mapper returned a null Publisher", "error no mapping"), recorder.events)
        assertEquals(emptyList<Boolean>(), innerDisposed)
    }
}
