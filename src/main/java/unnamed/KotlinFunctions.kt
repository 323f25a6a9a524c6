package unnamed

// Kotlin's function-adapter interfaces under the names the code uses.

/**
 * Base of the function classes the code writes by hand, as the compiler's kotlin.jvm.internal.Lambda
 * is the base of lambdas: it records the arity. It is not itself a function type, because each
 * subclass already names its own FunctionN.
 */
abstract class ArityLambda(val arity: Int)

/** A SAM adapter's wrapped function, read for equality (kotlin.jvm.internal.FunctionAdapter). */
interface FunctionAdapter {
    val functionDelegate: Function<*>
}

/** The same, under the member name the observer adapters use. */
interface FunctionWrapper {
    fun function(): Function<*>
}
