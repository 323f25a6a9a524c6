package unnamed

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver

// Observers for RxJava's Completable.

/** A completion observer running the action; an error goes to RxJava's error handler. */
fun completionObserver(onComplete: Action) =
    CallbackCompletableObserver(Functions.ON_ERROR_MISSING, onComplete)

/** A completion observer with the action first, then the error consumer. */
fun completionObserver(onComplete: Action, onError: Consumer<in Throwable>) =
    CallbackCompletableObserver(onError, onComplete)

typealias ConsumerObserver = CallbackCompletableObserver
