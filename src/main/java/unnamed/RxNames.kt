package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable

// Types of the copies of RxJava operators. ElementAtSource and SingleElementSource run on RxJava's
// own types; MappedSource is written against RxJava's shapes under other names (it observes a
// Single and a Maybe at once, so the Maybe's onSuccess is onValue), given here with the members it
// uses.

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
    fun onSubscribe(d: Disposable)

    fun onValue(t: T)

    fun onError(e: Throwable)

    fun onComplete()
}

/** io.reactivex.rxjava3.core.SingleObserver as MappedSource implements it. */
interface SingleSubscriber<T> {
    fun onSubscribe(d: Disposable)

    fun onSuccess(t: T)

    fun onError(e: Throwable)
}

/** The function MappedSource is built with: from the Single's value to the MaybeProvider to relay. */
fun interface ResultMapper<T, R> : Mapper<T, R>
