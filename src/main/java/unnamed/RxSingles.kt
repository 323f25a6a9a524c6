package unnamed

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.internal.observers.BiConsumerSingleObserver
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.completable.CompletableToSingle
import io.reactivex.rxjava3.internal.operators.single.SingleDelay
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleHide
import io.reactivex.rxjava3.internal.operators.single.SingleJust
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

// RxJava's Single operators under the names the code builds them by. Where a name's shape matches
// the operator class it is an alias; the others are small Singles delegating to the operator.

/**
 * A Single with the operator names some callers use: runOn (subscribeOn), deliverOn (observeOn),
 * deliverTo (subscribe). [zip] is Single.zip under this name.
 */
abstract class SingleTask<T : Any> : Single<T>() {

    fun runOn(scheduler: Scheduler): SingleTask<T> = DelegatingSingle(subscribeOn(scheduler))

    fun deliverOn(scheduler: Scheduler): SingleTask<T> = ObserveOnSource(this, scheduler)

    fun deliverTo(observer: SingleObserver<in T>) = subscribe(observer)

    companion object {
        fun <T1 : Any, T2 : Any, T3 : Any, R : Any> zip(
            first: SingleSource<out T1>,
            second: SingleSource<out T2>,
            third: SingleSource<out T3>,
            zipper: Function3<in T1, in T2, in T3, out R>
        ): Single<R> = Single.zip(first, second, third, zipper)
    }
}

/** Passes the source through, hiding its identity (Single.hide()). */
class DelegatingSingle<T : Any>(source: SingleSource<out T>) : SingleTask<T>() {
    private val source = SingleHide(source)

    override fun subscribeActual(observer: SingleObserver<in T>) = source.subscribe(observer)
}

/** Single.fromCallable: each subscriber gets the callable's result, or its error. */
class CallableSingle<T : Any>(callable: Callable<out T>) : SingleTask<T>() {
    private val source = SingleFromCallable(callable)

    override fun subscribeActual(observer: SingleObserver<in T>) = source.subscribe(observer)
}

/** Single.observeOn: the result and the error arrive on the scheduler. */
class ObserveOnSource<T : Any>(source: SingleSource<T>, scheduler: Scheduler) : SingleTask<T>() {
    private val source = SingleObserveOn(source, scheduler)

    override fun subscribeActual(observer: SingleObserver<in T>) = source.subscribe(observer)
}

/** Single.doOnError. */
class ErrorHook<T : Any>(source: SingleSource<T>, onError: Consumer<in Throwable>) : SingleTask<T>() {
    private val source = SingleDoOnError(source, onError)

    override fun subscribeActual(observer: SingleObserver<in T>) = source.subscribe(observer)
}

/** Single.onErrorResumeNext: an error is replaced by the Single the fallback maps it to. */
class FallbackCall<T : Any>(
    source: SingleSource<out T>,
    fallback: Function<in Throwable, out SingleSource<out T>>
) : SingleTask<T>() {
    private val source = SingleResumeNext(source, fallback)

    override fun subscribeActual(observer: SingleObserver<in T>) = source.subscribe(observer)
}

/**
 * Single.delay by [DELAY] of the given unit on the scheduler; an error is not delayed. The one
 * caller, the splash screen, gives the unit and the scheduler but no amount: the splash holds its
 * loaded data for one second before it routes.
 */
class DelayedSingle<T : Any>(source: SingleSource<out T>, unit: TimeUnit, scheduler: Scheduler) : SingleTask<T>() {
    private val source = SingleDelay(source, unit.convert(DELAY, TimeUnit.MILLISECONDS), unit, scheduler, false)

    override fun subscribeActual(observer: SingleObserver<in T>) = source.subscribe(observer)

    companion object {
        /** The splash delay, in milliseconds. */
        const val DELAY = 1000L
    }
}

/** Completable.toSingleDefault: succeeds with [value] when the source completes. */
class CompletionValue<T : Any>(source: CompletableSource, value: T) : SingleTask<T>() {
    private val source = CompletableToSingle(source, null, value)

    override fun subscribeActual(observer: SingleObserver<in T>) = source.subscribe(observer)
}

/** Single.just under its call name. */
object Sources {
    @JvmStatic
    fun <T : Any> of(value: T): Single<T> = Single.just(value)
}

/** Single.zip of two sources under its call name. */
object AsyncCall {
    @JvmStatic
    fun <T1 : Any, T2 : Any, R : Any> combine(
        first: SingleSource<out T1>,
        second: SingleSource<out T2>,
        zipper: BiFunction<in T1, in T2, out R>
    ): Single<R> = Single.zip(first, second, zipper)
}

/**
 * A SingleObserver built either from a success and an error consumer, or from one callback taking
 * (value, error) with the other null. The consumers' value type is not checked against the
 * Single's, because callers hand it lambdas that name no type.
 */
class ResultObserver private constructor(private val observer: SingleObserver<Any>) :
    SingleObserver<Any> by observer, Disposable by (observer as Disposable) {

    @Suppress("UNCHECKED_CAST")
    constructor(onSuccess: Consumer<out Any>, onError: Consumer<in Throwable>) :
        this(ConsumerSingleObserver<Any>(onSuccess as Consumer<Any>, onError))

    @Suppress("UNCHECKED_CAST")
    constructor(callback: BiConsumer<out Any, in Throwable>) :
        this(BiConsumerSingleObserver<Any>(callback as BiConsumer<Any, Throwable>))
}

typealias CallableTask<T> = CallableSingle<T>
typealias FromCallableTask<T> = CallableSingle<T>
typealias ObserveOnTask<T> = ObserveOnSource<T>
typealias ObservedTask<T> = ObserveOnSource<T>
typealias SchedulerHandoffSingle<T> = ObserveOnSource<T>
typealias ObserveOnSingle<T> = ObserveOnSource<T>
typealias MappedSingle<T, R> = SingleMap<T, R>
typealias MapTask<T, R> = SingleMap<T, R>
typealias MapSingle<T, R> = SingleMap<T, R>
typealias FlatMapTask<T, R> = SingleFlatMap<T, R>
typealias SubscribeOnSingle<T> = SingleSubscribeOn<T>
typealias DoOnSuccessSingle<T> = SingleDoOnSuccess<T>
typealias SuccessHook<T> = SingleDoOnSuccess<T>
typealias SideEffectSingle<T> = SingleDoOnSubscribe<T>
typealias JustSingle<T> = SingleJust<T>
typealias CallbackSingle<T> = SingleFlatMapCompletable<T>
typealias DeferredCall = CompletableFromCallable
typealias DeferredSource = CompletableFromCallable
typealias CombinedSource<T> = SingleDelayWithCompletable<T>
typealias CallbackObserver<T> = ConsumerSingleObserver<T>
typealias CallbackTaskObserver<T> = ConsumerSingleObserver<T>
typealias CallObserver<T> = ConsumerSingleObserver<T>
