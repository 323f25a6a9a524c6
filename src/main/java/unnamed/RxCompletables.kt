package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn

// RxJava's Completable operators under their obfuscated names.

/** A Completable with the obfuscated e (subscribeOn) and b (subscribe). */
abstract class ml : Completable() {

    fun e(scheduler: Scheduler): Completable = subscribeOn(scheduler)

    fun b(observer: CompletableObserver) = subscribe(observer)
}

/** Completable.fromAction. */
class ol(action: Action) : ml() {
    private val source = CompletableFromAction(action)

    override fun subscribeActual(observer: CompletableObserver) = source.subscribe(observer)
}

/** Completable.observeOn: completion and error arrive on the scheduler. */
class sl(source: CompletableSource, scheduler: Scheduler) : ml() {
    private val source = CompletableObserveOn(source, scheduler)

    override fun subscribeActual(observer: CompletableObserver) = source.subscribe(observer)
}

/** A completion observer running the action; an error goes to RxJava's error handler. */
fun vh(onComplete: Action) = CallbackCompletableObserver(Functions.ON_ERROR_MISSING, onComplete)

/** A completion observer with the action first, then the error consumer. */
fun vh(onComplete: Action, onError: Consumer<in Throwable>) = CallbackCompletableObserver(onError, onComplete)

typealias ConsumerObserver = CallbackCompletableObserver
