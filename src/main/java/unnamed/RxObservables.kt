package unnamed

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import io.reactivex.rxjava3.internal.operators.observable.ObservableSkip
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

// RxJava's Observable, its subjects and operators under the names the code uses.

/** What the Kotlin code calls an Observable. */
typealias Stream<T> = Observable<T>

/**
 * An Observable with the obfuscated operator names i (subscribeOn), f (observeOn), g (subscribe
 * with a consumer) and the readable runOn/deliverOn; [e] is Observable.combineLatest of two
 * sources.
 */
abstract class ts0<T : Any> : Observable<T>() {

    fun i(scheduler: Scheduler): ts0<T> = ObservableWrapper(subscribeOn(scheduler))

    fun f(scheduler: Scheduler): ts0<T> = ObservableWrapper(observeOn(scheduler))

    fun g(onNext: Consumer<in T>): Disposable = subscribe(onNext)

    fun runOn(scheduler: Scheduler): ts0<T> = i(scheduler)

    fun deliverOn(scheduler: Scheduler): ts0<T> = f(scheduler)

    companion object {
        @JvmStatic
        fun <T1 : Any, T2 : Any, R : Any> e(
            first: ObservableSource<out T1>,
            second: ObservableSource<out T2>,
            combiner: BiFunction<in T1, in T2, out R>
        ): ts0<R> = ObservableWrapper(Observable.combineLatest(first, second, combiner))
    }
}

/** Observable.hide(): the source's items, with its identity hidden. */
class ObservableWrapper<T : Any>(source: ObservableSource<T>) : ts0<T>() {
    private val source = ObservableHide(source)

    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)
}

/** Observable.skip(1): the source without its first item, the value a subject already holds. */
class ht0<T : Any>(source: ObservableSource<T>) : ts0<T>() {
    private val source = ObservableSkip(source, 1)

    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)
}

/**
 * Observable.singleElement(): succeeds with the source's only item, completes when it has none,
 * fails when it has more; [c] is the obfuscated subscribe.
 */
class vs0<T : Any>(source: ObservableSource<T>) : Maybe<T>() {
    private val source = Observable.wrap(source).singleElement()

    override fun subscribeActual(observer: MaybeObserver<in T>) = source.subscribe(observer)

    fun c(observer: MaybeObserver<in T>) = subscribe(observer)
}

/** A Maybe observer from a success and an error consumer; completing empty does nothing. */
fun <T : Any> kh0(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>) =
    MaybeCallbackObserver<T>(onSuccess, onError, Functions.EMPTY_ACTION)

/** A PublishSubject: each item goes to the observers subscribed at that time; [d] is onNext. */
open class EventSubject<T : Any> : Subject<T>() {
    private val subject = PublishSubject.create<T>()

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)

    override fun onSubscribe(disposable: Disposable) = subject.onSubscribe(disposable)

    override fun onNext(value: T) = subject.onNext(value)

    override fun onError(error: Throwable) = subject.onError(error)

    override fun onComplete() = subject.onComplete()

    override fun hasObservers(): Boolean = subject.hasObservers()

    override fun hasThrowable(): Boolean = subject.hasThrowable()

    override fun hasComplete(): Boolean = subject.hasComplete()

    override fun getThrowable(): Throwable? = subject.throwable

    fun d(value: T) = onNext(value)
}

/** A state: its latest value, replayed to each new subscriber (a BehaviorSubject). */
class ObservableValue<T : Any> private constructor(private val subject: BehaviorSubject<T>) : Observable<T>() {

    constructor() : this(BehaviorSubject.create())

    constructor(initial: T) : this(BehaviorSubject.createDefault(initial))

    fun update(value: T) = subject.onNext(value)

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)
}

typealias HiddenObservable<T> = ObservableWrapper<T>
typealias WrappedEventStream<T> = ObservableWrapper<T>
typealias StateObservable<T> = ObservableWrapper<T>
typealias SourceObservable<T> = ObservableWrapper<T>
typealias HiddenStream<T> = ObservableWrapper<T>
typealias ObservableView<T> = ObservableWrapper<T>
typealias ys0<T> = ObservableWrapper<T>
typealias EventStream<T> = EventSubject<T>
typealias LiveEvent<T> = EventSubject<T>
typealias ny0<T> = EventSubject<T>
typealias StateStream<T> = ObservableValue<T>
