package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable

// Types of the copies of RxJava operators. ElementAtSource and SingleElementSource run on RxJava's
// own types; MappedSource observes a Single and a Maybe at once, so its Maybe side is written
// against RxJava's shapes under other names (the Maybe observer's onSuccess is onValue), given here
// with the members it uses.

/** RxJava's AbstractObservableWithUpstream (package-private in RxJava): an Observable whose operator reads [source]. */
abstract class AbstractObservable<T : Any, U : Any>(@JvmField protected val source: ObservableSource<T>) : Observable<U>()

/** io.reactivex.rxjava3.core.Maybe as MappedSource extends it: at most one value, delivered by subscribeActual. */
abstract class MaybeFlow<T> {
    abstract fun subscribeActual(observer: MaybeSubscriber<in T>)
}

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

/** The function MappedSource is built with: from the Single's value to the MaybeProvider to relay. */
fun interface ResultMapper<T, R> : Mapper<T, R>
