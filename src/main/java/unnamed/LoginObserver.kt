package unnamed

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

/**
 * The logins' observers. Built from a consumer (the music login's view model), it is a Single's
 * observer that hands the value to the consumer; an error goes to RxJava's error handler.
 */
class LoginObserver private constructor(
    private val singleObserver: ConsumerSingleObserver<Any>?
) : SingleObserver<Any>, Disposable {

    @Suppress("UNCHECKED_CAST")
    constructor(onSuccess: Consumer<out Any>) :
        this(ConsumerSingleObserver<Any>(onSuccess as Consumer<Any>, Functions.ON_ERROR_MISSING))

    // The podcast login's (fragment, kind) form (part W1B) goes here.

    override fun onSubscribe(disposable: Disposable) = singleObserver!!.onSubscribe(disposable)

    override fun onSuccess(value: Any) = singleObserver!!.onSuccess(value)

    override fun onError(error: Throwable) = singleObserver!!.onError(error)

    override fun dispose() = singleObserver!!.dispose()

    override fun isDisposed(): Boolean = singleObserver!!.isDisposed
}
