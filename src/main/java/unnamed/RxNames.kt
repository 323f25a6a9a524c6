package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.exceptions.ProtocolViolationException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.DisposableHandle

// Types of the copies of RxJava operators. ElementAtSource and SingleElementSource run on RxJava's
// own types; MappedSource is written against RxJava's shapes under other names (its handle has
// dispose only, and it observes a Single and a Maybe at once, so the Maybe's onSuccess is onValue),
// given here with the members it uses.

/** RxJava's AbstractObservableWithUpstream (package-private in RxJava): an Observable whose operator reads [source]. */
abstract class AbstractObservable<T : Any, U : Any>(@JvmField protected val source: ObservableSource<T>) : Observable<U>()

/** io.reactivex.rxjava3.core.Maybe as MappedSource extends it: at most one value, delivered by subscribeActual. */
abstract class MaybeFlow<T> {
    abstract fun subscribeActual(observer: MaybeSubscriber<in T>)
}

/** io.reactivex.rxjava3.core.SingleSource as MappedSource reads it. */
fun interface SingleProvider<T> {
    fun subscribe(observer: SingleSubscriber<in T>)
}

/** io.reactivex.rxjava3.core.Single, the SingleProvider MappedSource is built on. */
fun interface SingleCall<T> : SingleProvider<T>

/** io.reactivex.rxjava3.core.MaybeSource as MappedSource subscribes to it. */
fun interface MaybeProvider<T> {
    fun subscribe(observer: MaybeSubscriber<in T>)
}

/** io.reactivex.rxjava3.core.MaybeObserver as MappedSource calls it, its onSuccess named onValue. */
interface MaybeSubscriber<T> {
    fun onSubscribe(d: DisposableHandle)

    fun onValue(t: T)

    fun onError(e: Throwable)

    fun onComplete()
}

/** io.reactivex.rxjava3.core.SingleObserver as MappedSource implements it. */
interface SingleSubscriber<T> {
    fun onSubscribe(d: DisposableHandle)

    fun onSuccess(t: T)

    fun onError(e: Throwable)
}

/** The function MappedSource is built with: from the Single's value to the MaybeProvider to relay. */
fun interface ResultMapper<T, R> : Mapper<T, R>

/** RxJava's DisposableHelper for a reference holding a [DisposableHandle]. */
object DisposableHandles {
    /** What a disposed reference holds. */
    private val DISPOSED = DisposableHandle { }

    /** Disposes the handle [field] holds and marks it disposed; false when it already was. */
    @JvmStatic
    fun dispose(field: AtomicReference<DisposableHandle>): Boolean {
        if (field.get() !== DISPOSED) {
            val current = field.getAndSet(DISPOSED)
            if (current !== DISPOSED) {
                current?.dispose()
                return true
            }
        }
        return false
    }

    /** Sets [d] in place of the handle [field] holds, without disposing that one; disposes [d] when [field] was disposed. */
    @JvmStatic
    fun replace(field: AtomicReference<DisposableHandle>, d: DisposableHandle): Boolean {
        while (true) {
            val current = field.get()
            if (current === DISPOSED) {
                d.dispose()
                return false
            }
            if (field.compareAndSet(current, d)) {
                return true
            }
        }
    }

    /** Sets [d] when [field] holds nothing yet; otherwise disposes [d] and, unless [field] was disposed, reports the violation. */
    @JvmStatic
    fun setOnce(field: AtomicReference<DisposableHandle>, d: DisposableHandle): Boolean {
        if (!field.compareAndSet(null, d)) {
            d.dispose()
            if (field.get() !== DISPOSED) {
                RxJavaPlugins.onError(ProtocolViolationException("Disposable already set!"))
            }
            return false
        }
        return true
    }
}
