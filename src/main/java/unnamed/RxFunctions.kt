package unnamed

import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions

// Kotlin functions handed to RxJava as its functional interfaces. Each call passes an Int index
// with the function; every adapter wraps its own function, so the index selects nothing.

/** A one-argument Kotlin function as an RxJava Consumer (its result dropped) or Function. */
class TaggedFunctionAdapter<T : Any, R : Any>(private val function: (T) -> R, kind: Int) :
    Consumer<T>, Function<T, R> {

    override fun accept(value: T) {
        function(value)
    }

    override fun apply(value: T): R = function(value)
}

typealias StateConsumer<T, R> = TaggedFunctionAdapter<T, R>
typealias EventConsumer<T, R> = TaggedFunctionAdapter<T, R>
typealias CallbackConsumer<T, R> = TaggedFunctionAdapter<T, R>
typealias ResultConsumer<T, R> = TaggedFunctionAdapter<T, R>
typealias ConsumerAdapter<T, R> = TaggedFunctionAdapter<T, R>
typealias TaggedCallbackAdapter<T, R> = TaggedFunctionAdapter<T, R>
typealias CallbackAdapter<T, R> = TaggedFunctionAdapter<T, R>
typealias ValueAdapter<T, R> = TaggedFunctionAdapter<T, R>
typealias ErrorAdapter<T, R> = TaggedFunctionAdapter<T, R>
typealias HandlerCallback<T, R> = TaggedFunctionAdapter<T, R>

/** A one-argument function as a Consumer or Function. */
fun <T : Any, R : Any> FunctionConsumer(function: (T) -> R, kind: Int) = TaggedFunctionAdapter(function, kind)

/** A (value, error) function as a BiConsumer. */
fun <T : Any, U : Any> FunctionConsumer(function: (T, U) -> Unit, kind: Int): BiConsumer<T, U> =
    ValueOrErrorConsumer(function)

/** A (value, error) function as a BiConsumer. */
fun <T : Any, U : Any> LambdaConsumer(function: (T, U) -> Unit, kind: Int): BiConsumer<T, U> =
    ValueOrErrorConsumer(function)

/** The Consumer adapter [ConsumerWrapper], built with the index the calls pass. */
fun <T : Any> ConsumerWrapper(function: (T) -> Unit, kind: Int): ConsumerWrapper<T> = ConsumerWrapper(function)

/** RxJava's error consumer for a subscriber that gives none: the error goes to RxJavaPlugins. */
object FunctionDefaults {
    @JvmField
    val defaultErrorHandler: Consumer<Throwable> = Functions.ON_ERROR_MISSING
}
