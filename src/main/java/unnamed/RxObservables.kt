package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

// RxJava's Observable, its subjects and operators under the names the code uses.

/** What the Kotlin code calls an Observable. */
typealias Stream<T> = Observable<T>

/** A Maybe observer from a success and an error consumer; completing empty does nothing. */
fun <T : Any> maybeObserver(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>) =
    MaybeCallbackObserver<T>(onSuccess, onError, Functions.EMPTY_ACTION)

/** A PublishSubject: each item goes to the observers subscribed at that time. */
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
}

/** A state: its latest value, replayed to each new subscriber (a BehaviorSubject). */
class ObservableValue<T : Any> private constructor(private val subject: BehaviorSubject<T>) : Observable<T>() {

    constructor() : this(BehaviorSubject.create())

    constructor(initial: T) : this(BehaviorSubject.createDefault(initial))

    fun update(value: T) = subject.onNext(value)

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)
}

typealias EventStream<T> = EventSubject<T>
typealias LiveEvent<T> = EventSubject<T>
typealias StateStream<T> = ObservableValue<T>
